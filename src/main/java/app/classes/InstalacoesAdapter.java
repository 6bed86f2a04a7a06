/*
 * Binds facility rows, each showing the facility name and a picture loaded by Glide. The primary
 * colour stands in for the picture while it loads and when the load fails. When the picture loads,
 * the request listener dims it to 30 percent opacity. Taps reach InstalacoesFragment only while it
 * is set as the listener, between its onResume and onStop.
 */
package app.classes;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageUrls;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import base.BaseListAdapter;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Instalacoes;

public class InstalacoesAdapter extends BaseListAdapter<Instalacoes> {

    public InstalacoesAdapter(ArrayList<Instalacoes> instalacoes) {
        this.items = instalacoes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_equipamento, parent, false);
        return new InstalacoesViewHolder(itemView);
    }

    static class InstalacoesViewHolder extends BaseViewHolder<Instalacoes> {

        private TextView nameText;
        private ImageView image;

        protected InstalacoesViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.class_equipamento);
            image = view.findViewById(R.id.class_card_facility_image);
        }

        @Override
        protected void bind(Instalacoes instalacoes, View holderView) {
            // getValue supplies the displayed name, while InstalacoesFragment uses getKey as the
            // facility id.
            nameText.setText(instalacoes.getValue());

            String imageUrl = ImageUrls.buildUrl(instalacoes.getImagemapp());

            // The listener only watches the request: both of its methods return false, so Glide
            // still puts the loaded drawable or the error colour into the image view itself.
            Glide.with(holderView)
                    .load(imageUrl)
                    .placeholder(R.color.colorPrimary)
                    .error(R.color.colorPrimary)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Alpha is lowered only on success, so a failed load leaves the view's
                            // alpha unchanged.
                            image.setAlpha(0.3f);
                            return false;
                        }
                    })
                    .into(image);
        }
    }
}
