/*
 * Binds each absence record to a card row in a list. The adapter inflates the row layout, and each
 * holder caches the row's views once and fills them on every bind. The card's background colour
 * follows the justification state.
 */
package absence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseListAdapter;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.Absence;

public class AbsenceAdapter extends BaseListAdapter<Absence> {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves the attaching to the RecyclerView, which adds the
        // row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_absence, parent, false);

        return new AbsenceViewHolder(view);
    }


    private static class AbsenceViewHolder extends BaseListAdapter.BaseViewHolder<Absence> {

        private CardView cardView;
        private TextView dayView;
        private TextView timeView;
        private TextView stateView;
        private TextView textView;

        public AbsenceViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder so that bind, which runs on every recycle, only
            // sets text and colour.
            cardView = itemView.findViewById(R.id.absence_card);
            dayView = itemView.findViewById(R.id.absence_day);
            timeView = itemView.findViewById(R.id.absence_time);
            stateView = itemView.findViewById(R.id.absence_state);
            textView = itemView.findViewById(R.id.absence_text);
        }

        /**
         * Matches the state case-insensitively, so "Pendente" lowers to "pendente" and gets the
         * pending colour. Any other text falls back to the secondary text colour. The state must
         * not be null, since toLowerCase is called on it.
         */
        private int colorForState(View view, String state) {
            switch (state.toLowerCase()) {
                case "aprovado":
                    return ContextCompat.getColor(view.getContext(), R.color.absence_approved);
                case "pendente":
                    return ContextCompat.getColor(view.getContext(), R.color.absence_pending);
                case "rejeitado":
                    return ContextCompat.getColor(view.getContext(), R.color.absence_rejected);
            }

            return ContextCompat.getColor(view.getContext(), R.color.secondary_text);
        }

        @Override
        protected void bind(Absence absence, View view) {
            dayView.setText(absence.getDia());

            // The time range is built from the start and end values through a format string read
            // from the application context, not the row's context.
            String time = App.getAppContext().getString(R.string.time_range, absence.getInicio(), absence.getFim());
            timeView.setText(time);
            stateView.setText(absence.getJustificacao().getEstado());
            textView.setText(absence.getJustificacao().getTexto());

            int color = colorForState(view, absence.getJustificacao().getEstado());
            cardView.setCardBackgroundColor(color);

        }
    }
}
