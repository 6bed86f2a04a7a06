/*
 * Shows access-log entries as colored cards in a RecyclerView. onCreateViewHolder inflates the row
 * layout into a view holder that looks up its card, time and direction views once. bind then
 * chooses the card color and direction icon from whether the entry's direction equals "Entrada"
 * (ignoring case), and fills in the formatted timestamp.
 */
package app.accesslog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseListAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.AccessLog;

import app.util.DateUtil;

public class AccessLogAdapter extends BaseListAdapter<AccessLog> {


    public AccessLogAdapter() {
        // Starts with an empty list, so the adapter has a list to work with before the first
        // setItems call.
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // Passes false for attachToRoot because RecyclerView attaches the row view itself.
        View v = inflater.inflate(R.layout.row_access_log, parent, false);
        return new AccessLogViewHolder(v);
    }

    private static class AccessLogViewHolder extends BaseViewHolder<AccessLog> {

        private CardView cardView;
        private TextView timeView;
        private ImageView directionView;

        public AccessLogViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.access_log_card);
            timeView = itemView.findViewById(R.id.access_log_time);
            directionView = itemView.findViewById(R.id.access_log_direction);
        }

        @Override
        protected void bind(AccessLog entity, View v) {
            // A direction other than "Entrada" counts as an exit, and a null direction throws
            // NullPointerException.
            boolean inEntrance = entity.getDirection().equalsIgnoreCase("Entrada");
            int colorResId = inEntrance ? R.color.accesslog_in : R.color.accesslog_out;
            int color = ContextCompat.getColor(v.getContext(), colorResId);

            int directionRes = entity.getDirection().equalsIgnoreCase("Entrada") ?
                    R.drawable.access_log_enter : R.drawable.access_log_exit;

            // The drawable loads asynchronously: the accent color shows until it loads, and
            // icon_error shows if loading fails.
            Picasso.get()
                    .load(directionRes)
                    .placeholder(R.color.colorAccent)
                    .error(R.drawable.icon_error)
                    .into(directionView);
            cardView.setCardBackgroundColor(color);

            timeView.setText(DateUtil.formatDateTime(entity.getTimestamp()));
        }
    }

}
