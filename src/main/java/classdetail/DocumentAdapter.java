/*
 * Recycler adapter for document thumbnails: each row inflates row_documento and loads the
 * document's thumb URL into its image view with Picasso.
 */
package classdetail;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.util.ImageUrls;

import base.BaseListAdapter;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Documento;

public class DocumentAdapter extends BaseListAdapter<Documento> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_documento, parent, false);
        return new DocumentViewHolder(view);
    }

    /**
     * Looks up the image view once per holder and reuses it for every document bound to that
     * holder.
     */
    private static class DocumentViewHolder extends BaseViewHolder<Documento> {

        private ImageView thumbnail;

        protected DocumentViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(pt.fenbevio.cdup.R.id.row_documento_image);
        }

        @Override
        protected void bind(Documento item, View view) {
            // The accent colour shows while the thumbnail loads. Unlike teacher rows, no error
            // image is set.
            Uri uri = ImageUrls.parseUri(item.getThumb());
            Picasso.get().load(uri)
                    .placeholder(R.color.colorAccent)
                    .into(thumbnail);
        }
    }
}
