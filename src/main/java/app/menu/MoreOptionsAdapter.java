/*
 * Binds grid menu entries into rows that show an icon and a description, for the list in
 * MoreOptionsFragment. Entries with an id above 20 load their icon as a remote jpg URL built from
 * the resource name. Other entries resolve the resource name to a bundled drawable. Both paths
 * fall back to the error icon when loading fails.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.config.GridMenuItem;

import app.util.ImageUrls;

import base.BaseListAdapter;

public class MoreOptionsAdapter extends BaseListAdapter<GridMenuItem> {
    /**
     * Stores the click listener and the list in the inherited fields; the list is kept as passed.
     */
    public MoreOptionsAdapter(ItemClickListener<GridMenuItem> itemClickListener, List<GridMenuItem> items) {
        this.listener = itemClickListener;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_more_options, parent, false);
        return new ViewHolder(v);
    }

    static class ViewHolder extends BaseViewHolder<GridMenuItem> {

        private ImageView icon;
        private TextView title;

        protected ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.more_options_icon);
            title = itemView.findViewById(R.id.more_options_title);
        }

        private void bindRemoteIcon(GridMenuItem item, View itemView) {
            String resourceUrl = ImageUrls.buildJpgUrl(item.getResourceName());
            Glide
                    .with(itemView)
                    .load(resourceUrl)
                    .error(R.drawable.icon_error)
                    .into(icon);
            title.setText(item.getDescription());
        }

        private void bindLocalIcon(GridMenuItem item, View itemView) {
            int resourceId = getDrawableId(item.getResourceName(), R.drawable.icon_error);
            Glide
                    .with(itemView)
                    .load(resourceId)
                    .error(R.drawable.icon_error)
                    .into(icon);
            title.setText(item.getDescription());
        }

        /**
         * Looks up a drawable by name in the app's package. getIdentifier returns 0 when no
         * drawable has that name, so an unknown name yields the placeholder, which here is the
         * error icon.
         */
        protected int getDrawableId(String icon, int placeholder) {
            Context context = App.getAppContext();
            String packageName = context.getPackageName();
            Resources resources = context.getResources();
            int id = resources.getIdentifier(icon, "drawable", packageName);

            if (id == 0) {
                id = placeholder;
            }

            return id;
        }

        @Override
        protected void bind(GridMenuItem item, View itemView) {
            // The threshold of 20 matches MoreOptionsFragment.onItemClick: id 21 gets a remote
            // icon and opens a web page, while id 20 gets a local icon and navigates inside the
            // app.
            if(item.getId() > 20) {
                bindRemoteIcon(item, itemView);
            } else {
                bindLocalIcon(item, itemView);
            }
        }
    }
}
