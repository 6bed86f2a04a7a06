/*
 * Shows attachment rows, each with a thumbnail image and a delete button. A tap on the delete
 * button passes the row's item to the item click listener. The root view of the row gets no click
 * handler. Items already uploaded take their thumbnail from the server document. Local items use
 * the thumbnail Uri stored on the item.
 */
package app.absence;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.util.ImageUrls;

import base.BaseListAdapter;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.DocumentoPending;

public class PendingDocumentAdapter extends BaseListAdapter<DocumentoPending> {
    public PendingDocumentAdapter() {
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.row_documento_pending, parent, false);
        return new PendingDocumentViewHolder(view);
    }

    private static class PendingDocumentViewHolder extends BaseListAdapter.BaseViewHolder<DocumentoPending> {
        private ImageView thumbImage;
        private ImageView deleteButton;

        protected PendingDocumentViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.row_documento_image);
            deleteButton = itemView.findViewById(R.id.row_documento_delete);
        }

        @Override
        protected void bind(DocumentoPending item, View layout) {
            Uri thumbUri = resolveThumb(item);

            // The accent colour shows while the image loads, and the placeholder drawable shows if
            // the load fails.
            Picasso.get()
                    .load(thumbUri)
                    .placeholder(R.color.colorAccent)
                    .error(R.drawable.placeholder)
                    .into(thumbImage);

            // Removes any click listener on the root view of the row, so only the delete button
            // reports the item.
            rootView.setOnClickListener(null);
            // The lambda captures this bind's item. Rebinding a recycled holder replaces the
            // listener, so a tap always reports the item shown now.
            deleteButton.setOnClickListener((view) -> {
                onDeleteClicked(item, view);
            });
        }

        /**
         * Uploaded items parse the thumb string of the server document through ImageUrls. Other
         * items return their own thumbnail Uri.
         */
        private Uri resolveThumb(DocumentoPending item) {
            if (item.isUploaded()) {
                return ImageUrls.parseUri(item.getDocumento().getThumb());
            }
            return item.getThumbUri();
        }

        private void onDeleteClicked(DocumentoPending item, View view) {
            // With no listener set the tap does nothing; the fragment only sets it in onResume.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        }
    }
}
