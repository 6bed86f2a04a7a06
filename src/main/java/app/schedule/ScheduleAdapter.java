/*
 * Turns Schedule items into rows of a RecyclerView list. The adapter inflates the row layout for
 * each new holder. Each holder looks up its six child views once and fills them from one Schedule
 * on bind: the short date and weekday come from the timestamp, the card colour from a colour
 * string, and the title, time range and description from text fields. The item list and click
 * listener live in BaseListAdapter; this class only seeds them.
 */
package app.schedule;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import base.BaseListAdapter;
import app.util.DateUtil;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.App;
import pt.fenbevio.grid.data.model.Schedule;

public class ScheduleAdapter extends BaseListAdapter<Schedule> {

    /**
     * Starting with an empty list lets the adapter be attached before setItems supplies data.
     */
    public ScheduleAdapter(ItemClickListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. Passing the parent
        // still lets the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_schedule_item, parent, false);
        return new ScheduleViewHolder(view);
    }

    static class ScheduleViewHolder extends BaseListAdapter.BaseViewHolder<Schedule> {
        private TextView weekdayView;
        private TextView dayView;
        private CardView cardView;
        private TextView titleView;
        private TextView timeRangeView;
        private TextView descriptionView;

        /**
         * Child views are found once per holder, so repeated binds of recycled rows skip the
         * lookups.
         */
        protected ScheduleViewHolder(View itemView) {
            super(itemView);
            this.weekdayView = itemView.findViewById(R.id.row_schedule_weekday);
            this.dayView = itemView.findViewById(R.id.row_schedule_day);
            this.cardView = itemView.findViewById(R.id.row_schedule_card);
            this.titleView = itemView.findViewById(R.id.row_schedule_title);
            this.timeRangeView = itemView.findViewById(R.id.row_schedule_time_range);
            this.descriptionView = itemView.findViewById(R.id.row_schedule_description);
        }

        @Override
        protected void bind(Schedule item, View view) {
            // The date and the weekday both come from the same timestamp, so the two labels always
            // agree.
            String dateStr = DateUtil.formatShortDate(item.getTimestamp());
            this.dayView.setText(dateStr);
            String weekdayStr = DateUtil.formatWeekdayShort(item.getTimestamp());
            this.weekdayView.setText(weekdayStr);
            // Color.parseColor throws IllegalArgumentException if the colour string is not one it
            // can parse, so bad data here fails the bind.
            cardView.setBackgroundColor(Color.parseColor(item.getCor()));
            titleView.setText(item.getTexto1());
            // The start and end values fill the time_range string's format arguments. The string
            // is read through the application context, not the row's context.
            String timeRange = App.getAppContext().getString(R.string.time_range, item.getInicio(), item.getFim());
            timeRangeView.setText(timeRange);
            descriptionView.setText(item.getTexto2());
        }
    }
}
