/*
 * Binds exercises to rows with an image, title, text and a check box, and passes row clicks and
 * check toggles to one ExerciseListener. The check box shows each exercise's own check flag, which
 * both setExerciseChecked and a tap on the box write. The listener is copied into each holder at
 * bind time, so a new value from setListener reaches a row only when that row is next bound.
 */
package app.training;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import base.BaseListAdapter;
import app.util.ImageUrls;

import java.util.ArrayList;
import java.util.List;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Exercicio;

public class ExerciseAdapter extends BaseListAdapter<Exercicio> {

  private ExerciseListener listener;
  private List<Exercicio> exercises = new ArrayList<>();

  public void setExerciseChecked(Exercicio exercicio, boolean checked) {
    exercicio.setCheck(checked);
  }

  public void setListener(ExerciseListener listener) {
    this.listener = listener;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ExerciseHolder viewHolder = (ExerciseHolder) holder;
    Exercicio exercicio = items.get(position);
    viewHolder.bind(exercicio, exercises.contains(exercicio), listener);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_plan_day_exercise, parent, false);
    return new ExerciseHolder(view);
  }

  private static class ExerciseHolder extends RecyclerView.ViewHolder {

    protected View itemView;
    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;
    private CheckedTextView checkBox;
    private View containerView;
    private ObservableBoolean checkedState;
    private ExerciseListener listenerRef;

    public ExerciseHolder(View itemView) {
      super(itemView);
      checkedState = new ObservableBoolean();
      this.itemView = itemView;
      imageView = itemView.findViewById(R.id.training_exercise_image);
      titleView = itemView.findViewById(R.id.training_exercise_designacao);
      contentView = itemView.findViewById(R.id.training_exercise_content);
      checkBox = itemView.findViewById(R.id.training_exercise_check);
      containerView = itemView.findViewById(R.id.training_exercise_container);
    }

    public void bind(Exercicio exercicio, boolean checked, ExerciseListener listener) {
      checkedState.set(checked);
      listenerRef = listener;

      // The click lambdas are replaced on every bind so a recycled row reports the exercise it
      // currently shows.
      containerView.setOnClickListener(v -> onContainerClick(exercicio, v));

      String imageUrl = ImageUrls.buildUrl(exercicio.getImagem());
      Picasso.get().load(imageUrl).into(imageView);

      titleView.setText(exercicio.getDesignacao());
      contentView.setText(exercicio.getTexto());

      checkBox.setOnClickListener(v -> onCheckClick(exercicio, v));
      // setChecked does not fire the click listener, so restoring the state here sends no
      // onCheckChanged.
      checkBox.setChecked(exercicio.isCheck());
    }

    /**
     * CheckedTextView does not toggle itself on click, so the box is flipped here by hand. The
     * item's flag and the listener are updated only when a listener was bound; with none, the box
     * flips while the item keeps its old flag.
     */
    private void onCheckClick(Exercicio exercicio, View v) {
      checkBox.toggle();
      boolean isChecked = checkBox.isChecked();
      if (listenerRef != null) {
        exercicio.setCheck(isChecked);
        listenerRef.onCheckChanged(exercicio, isChecked);
      }
    }

    private void onContainerClick(Exercicio item, View v) {
      if (listenerRef != null) {
        listenerRef.onItemClick(item);
      }
    }
  }

  /**
   * Adds check changes to the item click inherited from BaseListAdapter.ItemClickListener.
   */
  public interface ExerciseListener extends BaseListAdapter.ItemClickListener<Exercicio> {
    void onCheckChanged(Exercicio item, boolean checked);
  }
}
