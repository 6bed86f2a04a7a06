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

import k2.h_2;

import app.base.BaseAdapter2;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Instalacoes;

import t1.q_2;

/**
 * Facility tiles: a name plus a background image loaded with Glide.
 */
public class InstalacoesAdapter extends BaseAdapter2<Instalacoes> {

    public InstalacoesAdapter(ArrayList<Instalacoes> instalacoes) {
        this.items = instalacoes;
    }

    @Override
    public RecyclerView.e0_2 t(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_equipamento, parent, false);
        return new InstalacoesViewHolder2(itemView);
    }

    static class InstalacoesViewHolder2 extends BaseViewHolder<Instalacoes> {

        private TextView nameText;
        private ImageView image;

        protected InstalacoesViewHolder2(View view) {
            super(view);

            nameText = view.findViewById(R.id.class_equipamento);
            image = view.findViewById(R.id.class_card_facility_image);
        }

        @Override
        protected void bindItem(Instalacoes instalacoes, View holderView) {
            nameText.setText(instalacoes.getValue());

            String imageUrl = ImageUrls.buildUrl(instalacoes.getImagemapp());

            com.bumptech.glide.b_2.u(holderView)
                    .t(imageUrl)
                    .f0(R.color.colorPrimary)
                    .l(R.color.colorPrimary)
                    .I0(new j2.e_2<Drawable>() {
                        @Override
                        public boolean b(q_2 e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure and show the error
                            // color.
                            return false;
                        }

                        @Override
                        public boolean a(Drawable resource, Object model, h_2<Drawable> target, r1.a_2 dataSource, boolean isFirstResource) {
                            // Dims the image once it loads so the name text stays readable.
                            // Returning false lets Glide still set the drawable.
                            image.setAlpha(0.3f);
                            return false;
                        }
                    })
                    .G0(image);
        }
    }
}
