/*
 * Lists plan days as rows. The selected day's row is expanded to show its image, description and
 * duration at a taller height, and all other rows are collapsed. The selection is resolved on the
 * first bind to today's row or to the initial position. After that it changes only when a row
 * other than the selected one is tapped, and both the old and the new row are then rebound. A tap
 * on the selected row goes to the item click listener instead.
 */
package app.training;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import base.BaseListAdapter;
import app.util.DateUtil;
import app.util.HtmlUtil;
import app.util.ImageUrls;

import java.util.ArrayList;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.PlanDay;

public class PlanDayAdapter extends BaseListAdapter<PlanDay> {

  /**
   * Starts at -1, so the first bind searches for today; without today it falls back to the initial
   * position.
   */
  private int selectedPosition = -1;
  /**
   * Used only when no day matches today; it is taken as given, so a value outside the list leaves
   * no row expanded.
   */
  private int initialPosition;

  public PlanDayAdapter(ArrayList<PlanDay> list, int initialPosition) {
    super();
    this.items = list;
    this.initialPosition = initialPosition;
  }

  /**
   * When the position is -1 the loop keeps the last day matching today; if none matches it takes
   * the initial position.
   */
  private int findSelectedIndex() {
    if (selectedPosition == -1) {
      for (PlanDay item : items) {
        if (DateUtil.isToday(item.getDia())) {
          selectedPosition = items.indexOf(item);
        }
      }
      if (selectedPosition == -1) selectedPosition = initialPosition;
    }
    return selectedPosition;
  }

  /**
   * Example: with row 2 selected, tapping row 4 sets the position to 4 and notifies rows 2 and 4,
   * so row 2 rebinds collapsed and row 4 expanded. The old position is saved first because the
   * assignment overwrites it.
   */
  private void selectDay(int position) {
    int previous = selectedPosition;
    selectedPosition = position;
    notifyItemChanged(previous);
    notifyItemChanged(selectedPosition);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    PlanDayHolder viewHolder = (PlanDayHolder) holder;
    // Each holder keeps its own position and this bind's selected index for onDayClick. Rows that
    // are not rebound keep an older selected index; this matters only for the row that used to be
    // selected, and selectDay always rebinds that one.
    viewHolder.bindSelection(position, findSelectedIndex(), index -> selectDay(index));
    // Collapsing every unselected row also resets a recycled holder that was last shown expanded.
    viewHolder.setExpanded(findSelectedIndex() == position, false);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_plan_day, parent, false);
    return new PlanDayHolder(view);
  }

  private static class PlanDayHolder extends BaseListAdapter.BaseViewHolder<PlanDay> {

    private ImageView weekdayImage;
    private TextView weekdayText;
    private TextView numberText;
    private TextView dateText;
    private TextView titleText;
    private TextView descriptionText;
    private TextView durationText;
    private View overlayView;
    private int position;
    private int selectedPos;
    private DaySelectionListener listener;

    protected PlanDayHolder(View view) {
      super(view);
      weekdayImage = view.findViewById(R.id.training_weekday_image);
      overlayView = view.findViewById(R.id.training_weekday_overlay);
      weekdayText = view.findViewById(R.id.training_weekday);
      numberText = view.findViewById(R.id.training_number);
      dateText = view.findViewById(R.id.training_date);
      titleText = view.findViewById(R.id.training_plan_title);
      descriptionText = view.findViewById(R.id.training_description);
      durationText = view.findViewById(R.id.training_duration);
    }

    /**
     * A selected row gets the image overlay colour; any other row gets the highlight or the plain
     * item background, depending on highlight.
     */
    private int overlayColor(boolean selected, boolean highlight) {
      if (selected) {
        return androidx.core.content.ContextCompat.getColor(rootView.getContext(), R.color.image_overlay);
      } else {
        int color = highlight ? R.color.plan_day_highlight : R.color.training_plan_item_background;
        return androidx.core.content.ContextCompat.getColor(rootView.getContext(), color);
      }
    }

    // a click on the selected day opens it, any other click selects that day
    private void onDayClick(PlanDay item, View view) {
      if (selectedPos == position) {
        if (itemClickListener != null) {
          itemClickListener.onItemClick(item);
        }
      } else if (listener != null) {
        listener.onDaySelected(position);
      }
    }

    @Override protected void bind(PlanDay item, View itemView) {
      weekdayText.setText(DateUtil.formatWeekdayShort(item.getTimestamp()));
      dateText.setText(DateUtil.formatShortDate(item.getTimestamp()));
      titleText.setText(item.getDesignacao());
      numberText.setText(String.valueOf(item.getValor()));
      // The duration is cleared first: setFormattedHtmlOrHide leaves an empty value's old text.
      durationText.setText("");
      descriptionText.setText(item.getDescr());
      HtmlUtil.setFormattedHtmlOrHide(durationText, item.getDuracao(), R.string.training_plan_duracao);

      String imageUrl = ImageUrls.buildUrl(item.getImagem());
      Picasso.get().load(imageUrl)
          .placeholder(R.color.colorAccent)
          .error(R.drawable.placeholder)
          .into(weekdayImage);

      // Set on each bind so a recycled row reports the item it now shows.
      rootView.setOnClickListener(view -> onDayClick(item, view));
    }

    public void bindSelection(int position, int selectedPos, DaySelectionListener listener) {
      this.position = position;
      this.selectedPos = selectedPos;
      this.listener = listener;
    }

    /**
     * Visibility, colours and height are all written on each call, so a recycled row carries
     * nothing over. The overlay stays visible in both states and only its colour changes. The
     * height, taken from the expanded or collapsed dimension, goes into the row's layout params,
     * which the cast requires to be RecyclerView params.
     */
    public void setExpanded(boolean expanded, boolean highlight) {
      descriptionText.setVisibility(expanded ? View.VISIBLE : View.GONE);
      durationText.setVisibility(expanded ? View.VISIBLE : View.GONE);
      weekdayImage.setVisibility(expanded ? View.VISIBLE : View.GONE);
      overlayView.setVisibility(View.VISIBLE);
      int colorRes = expanded || highlight ? R.color.training_plan_item_highlight : R.color.training_plan_item;
      int textColor = androidx.core.content.ContextCompat.getColor(rootView.getContext(), colorRes);
      titleText.setTextColor(textColor);
      weekdayText.setTextColor(textColor);
      dateText.setTextColor(textColor);
      overlayView.setBackgroundColor(overlayColor(expanded, highlight));

      int height = rootView.getContext().getResources().getDimensionPixelOffset(expanded ? R.dimen.training_plan_day_expanded : R.dimen.training_plan_day_collapsed);
      ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) rootView.getLayoutParams();
      layoutParams.height = height;
      rootView.setLayoutParams(layoutParams);
    }
  }

  /**
   * Receives the adapter position of a tapped row that is not the selected one.
   */
  public interface DaySelectionListener {
    void onDaySelected(int position);
  }
}
