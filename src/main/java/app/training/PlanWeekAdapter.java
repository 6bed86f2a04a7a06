/*
 * Lists plan weeks. Each row shows the week's name and its start and end dates, and the current
 * week's row gets a highlight background and text colour. Items and the click listener come
 * through the inherited setItems and setOnItemClickListener, which TrainingPlanFragment calls.
 */
package app.training;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseListAdapter;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.PlanWeek;
import app.util.DateUtil;

class PlanWeekAdapter extends BaseListAdapter<PlanWeek> {

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_plan_week, parent, false);
    return new PlanWeekHolder(view);
  }

  private static class PlanWeekHolder extends BaseListAdapter.BaseViewHolder<PlanWeek> {

    private TextView titleView;
    private TextView rangeView;

    public PlanWeekHolder(View view) {
      super(view);
      titleView = view.findViewById(R.id.training_plan_week_title);
      rangeView = view.findViewById(R.id.training_plan_week_range);
    }

    /**
     * Joins the short-formatted start and end timestamps with " - ", start first.
     */
    private String formatRange(PlanWeek item) {
      String from = DateUtil.formatShortDate(item.getStartTimestamp());
      String to = DateUtil.formatShortDate(item.getEndTimestamp());
      return from + " - " + to;
    }

    @Override protected void bind(PlanWeek item, View itemView) {
      titleView.setText(item.getDesignacao());
      rangeView.setText(formatRange(item));
      // The highlight is set when the week is current and reset otherwise, as holders are recycled.
      if (DateUtil.isInCurrentWeek(item.getInicio())) {
        rootView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(itemView.getContext(), R.color.plan_day_highlight));
        int color = androidx.core.content.ContextCompat.getColor(rootView.getContext(), R.color.training_plan_item_highlight);
        titleView.setTextColor(color);
        rangeView.setTextColor(color);
      } else {
        rootView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        int color = androidx.core.content.ContextCompat.getColor(rootView.getContext(), R.color.training_plan_item);
        titleView.setTextColor(color);
        rangeView.setTextColor(color);
      }
    }
  }
}
