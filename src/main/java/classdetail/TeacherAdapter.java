/*
 * Recycler adapter for the class's teachers: each row_teacher row shows a name and a photo loaded
 * with Picasso from the photo URL.
 */
package classdetail;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.util.ImageUrls;

import base.BaseListAdapter;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Professor;

public class TeacherAdapter extends BaseListAdapter<Professor> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(pt.fenbevio.cdup.R.layout.row_teacher, parent, false);
        return new TeacherViewHolder(view);
    }

    private static class TeacherViewHolder extends BaseViewHolder<Professor> {

        /**
         * Both views are found once when the holder is created and reused each time it is rebound
         * to another teacher.
         */
        private TextView nameView;
        private ImageView pictureView;

        protected TeacherViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(pt.fenbevio.cdup.R.id.teacher_name);
            pictureView = itemView.findViewById(pt.fenbevio.cdup.R.id.teacher_picture);
        }

        @Override
        protected void bind(Professor item, View view) {
            nameView.setText(item.getNome());

            // Shows the accent colour while loading and a placeholder drawable if the photo fails.
            // Because Picasso sets the placeholder on each bind, a recycled row does not keep the
            // previous teacher's photo while the new one loads.
            Uri uri = ImageUrls.parseUri(item.getFoto());
            Picasso.get().load(uri)
                    .placeholder(pt.fenbevio.cdup.R.color.colorAccent)
                    .error(pt.fenbevio.cdup.R.drawable.placeholder)
                    .into(pictureView);
        }
    }

}
