/*
 * Binds class rows for a RecyclerView. Each row shows an icon loaded by Picasso, the modality name
 * and the start and end times, on a card whose colour depends on the display mode fixed at
 * construction. In mode 1 the colour follows the class status and updateItem changes one row's
 * status in place. Mode 2 refuses those updates and draws every card in the accent colour.
 */
package app.classes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.util.ImageUrls;
import base.BaseListAdapter;

import pt.fenbevio.cdup.R;
import timber.log.Timber;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.Classes;

public class ClassesAdapter extends BaseListAdapter<Classes> {

    /**
     * The same value goes into every view holder, so one adapter never mixes the two card styles.
     */
    private int displayMode;

    /**
     * The list reference is stored as given, so updateItem changes the caller's Classes objects as
     * well.
     */
    public ClassesAdapter(ArrayList<Classes> classes, int displayMode, BaseListAdapter.ItemClickListener<Classes> callback) {
        this.items = classes;
        this.displayMode = displayMode;
        this.listener = callback;
    }

    /**
     * Only the first item with a matching id is changed and redrawn, and with no match the loop
     * ends without any notification.
     */
    public void updateItem(int classId, int status) {
        if (displayMode == 2) {
            Timber.tag("ClassesAdapter").w("updateItem not supported for display mode: %s", displayMode);
            return;
        } else {
            for (Classes classes : items) {
                if (classes.getId() == classId) {
                    classes.setStatus(status);
                    // indexOf supplies the position to refresh, so only that row is rebound
                    // instead of the whole list.
                    notifyItemChanged(items.indexOf(classes));
                    break;
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_class, parent, false);
        // Every row inflates row_class whatever the second argument is, and each holder gets the
        // adapter's display mode.
        return new ClassViewHolder(itemView, displayMode);
    }

    static class ClassViewHolder extends BaseViewHolder<Classes> {

        private int displayMode;
        private TextView fimText;

        private CardView cardView;
        private ImageView classImage;
        private TextView modalidadeText;
        private TextView inicioText;

        protected ClassViewHolder(View view, int displayMode) {
            super(view);

            this.displayMode = displayMode;

            cardView = view.findViewById(R.id.class_card);
            classImage = view.findViewById(R.id.class_image);
            modalidadeText = view.findViewById(R.id.class_modalidade);
            inicioText = view.findViewById(R.id.class_inicio);
            fimText = view.findViewById(R.id.class_fim);
        }

        @Override
        protected void bind(Classes classes, View holderView) {
            String imageUrl = ImageUrls.buildIconUrl(classes.getImage());
            Picasso.get().load(imageUrl).into(classImage);

            modalidadeText.setText(classes.getModalidade());
            inicioText.setText(classes.getInicio());
            fimText.setText(classes.getFim());

            // only display mode 1 colors the card by booking status
            if (displayMode == 1) {

                int color;
                // Example: status 3 picks class_in_wait_list, while status 0 or any value outside
                // 1 to 3 falls to class_available.
                switch (classes.getStatus()) {
                    case 1:
                        color = R.color.class_booked;
                        break;
                    case 2:
                        color = R.color.class_not_available;
                        break;
                    case 3:
                        color = R.color.class_in_wait_list;
                        break;
                    default:
                        color = R.color.class_available;
                        break;
                }

                // The chosen colour resource is resolved through the application context before it
                // is applied to the card.
                cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(App.getAppContext(), color));
            } else {
                cardView.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(App.getAppContext(), R.color.colorAccent));
            }
        }
    }
}
