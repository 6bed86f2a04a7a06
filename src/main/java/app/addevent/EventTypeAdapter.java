/*
 * Feeds the type spinner with the descriptions of the chosen group's event types, swapping in a
 * new list whenever the group spinner's handler calls setTypes. It uses the same row layout as the
 * group adapter and caches each row's label in a holder stored as the view tag.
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
import pt.fenbevio.grid.data.model.EventType;

public class EventTypeAdapter extends BaseAdapter {

    private Context context;
    private List<EventType> types;

    private static class TypeViewHolder {

        TextView label;
    }

    public EventTypeAdapter(Context context, ArrayList<EventType> types) {
        this.types = types;
        this.context = context;
    }

    /**
     * Only new rows are inflated, because recycled rows keep their holder in the tag; the label
     * shows the type's description, while the fragment reads the id from the selected item when
     * saving.
     */
    private View bindRow(int position, View view, ViewGroup viewGroup) {
        TypeViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.event_type_row, null);
            holder = new TypeViewHolder();
            holder.label = view.findViewById(R.id.event_row_item);
            view.setTag(holder);
        } else {
            holder = (TypeViewHolder) view.getTag();
        }

        EventType type = types.get(position);
        holder.label.setText(type.getDescription());

        return view;
    }

    public void setTypes(List<EventType> types) {
        // Replaces the list rather than merging into it, so the types of a previously chosen group
        // disappear.
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return bindRow(i, view, viewGroup);
    }

    @Override
    public Object getItem(int i) {
        return types.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id can point to a different type after setTypes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return bindRow(i, view, viewGroup);
    }
}
