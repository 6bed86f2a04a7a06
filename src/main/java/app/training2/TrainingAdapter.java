/*
 * Shows GridMenuItem entries as rows, each with an image loaded from a URL and a title. Callers
 * set a row height with setItemHeight before supplying items. Each view holder applies the height
 * it was given when it was created, so a later setItemHeight only affects rows created after it.
 */
package app.training2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.util.ImageUrls;

import java.util.List;

import base.BaseListAdapter;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.config.GridMenuItem;

public class TrainingAdapter extends BaseListAdapter<GridMenuItem> {
    private int itemHeight;

    /**
     * The listener and list are stored in fields inherited from BaseListAdapter, and the list is
     * kept as passed.
     */
    public TrainingAdapter(ItemClickListener clickListener, List<GridMenuItem> data) {
        this.listener = clickListener;
        this.items = data;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.row_training, parent, false);
        // Passes the current itemHeight, which is 0 until setItemHeight has been called.
        return new TrainingViewHolder(view, itemHeight);
    }

    static class TrainingViewHolder extends BaseViewHolder<GridMenuItem> {
        private ImageView imageView;
        private TextView titleView;
        private TextView subtitleView;

        protected TrainingViewHolder(final View itemView, int itemHeight) {
            super(itemView);

            imageView = itemView.findViewById(R.id.training_image);
            titleView = itemView.findViewById(R.id.training_title);
            subtitleView = itemView.findViewById(R.id.training_subtitle);

            // Each row gets a fixed height so the rows fill the list
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // The cast relies on inflate having been given the RecyclerView as parent, which
            // produces RecyclerView.LayoutParams. Calling setLayoutParams again makes the new
            // height take effect.
            params.height = itemHeight;
            itemView.setLayoutParams(params);
        }

        @Override protected void bind(final GridMenuItem menuItem, final View itemView) {
            // The image URL is built from the item's resource name. Picasso shows the accent
            // colour while loading and the placeholder drawable if loading fails.
            final String url = ImageUrls.buildJpgUrl(menuItem.getResourceName());
            Picasso.get()
                    .load(url)
                    .placeholder(R.color.colorAccent)
                    .error(R.drawable.placeholder)
                    .into(imageView);

            titleView.setText(menuItem.getDescription());
        }
    }
}
