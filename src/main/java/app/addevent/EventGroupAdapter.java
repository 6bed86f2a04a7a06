/*
 * Feeds the group spinner: each row shows one group's name, and getEventsAt hands the fragment the
 * types under the chosen group. setGroups replaces the whole list and tells the spinner to redraw.
 */
package app.addevent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.EventGroup;
import pt.fenbevio.grid.data.model.EventType;

public class EventGroupAdapter extends BaseAdapter {

    private Context context;
    private List<EventGroup> groups;

    private static class GroupViewHolder {
        TextView label;
    }


    public EventGroupAdapter(Context context, ArrayList<EventGroup> groups) {
        this.groups = groups;
        this.context = context;
    }

    /**
     * Reuses a recycled row when given one, taking its holder from the tag, and inflates and looks
     * up the label only for a new row; the closed spinner and its drop-down share this row.
     */
    private View bindRow(int position, View view, ViewGroup viewGroup) {
        GroupViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.event_type_row, null);
            holder = new GroupViewHolder();
            holder.label = view.findViewById(R.id.event_row_item);
            view.setTag(holder);
        } else {
            holder = (GroupViewHolder) view.getTag();
        }

        EventGroup group = groups.get(position);
        holder.label.setText(group.getGroup());

        return view;
    }

    /**
     * The spinner position equals the list index, since getItemId returns the index itself.
     */
    public List<EventType> getEventsAt(int position) {
        return groups.get(position).getEvents();
    }

    public void setGroups(List<EventGroup> groups) {
        // Keeps the passed list itself, so later changes the caller makes to it show on the next
        // redraw.
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Zero for an empty list, which leaves the spinner with no choices.
        return groups.size();
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return bindRow(i, view, viewGroup);
    }

    @Override
    public Object getItem(int i) {
        return groups.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return bindRow(i, view, viewGroup);
    }
}
