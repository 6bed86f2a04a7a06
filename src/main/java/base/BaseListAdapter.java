/*
 * Keeps its own copy of the items and binds each row through a BaseViewHolder subclass. At each
 * bind it wires the tap on the row's root view to the adapter's click listener, then calls the
 * holder's bind. The add, remove and clear calls change the list and tell the RecyclerView which
 * rows changed.
 */
package base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its items; a tap on a row goes to the item click listener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }

    /**
     * A row that shows one item.
     */
    public abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        /**
         * Same view as itemView; the adapter sets the row's tap listener on it.
         */
        protected final View rootView;

        /**
         * A copy of the adapter's listener taken at bind time, so it changes only when the row is
         * bound again.
         */
        protected ItemClickListener<T> itemClickListener;

        protected BaseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        protected abstract void bind(T item, View itemView);
    }

    /**
     * setItems replaces this list with a copy, so the caller's list is never changed through the
     * adapter.
     */
    protected List<T> items = new ArrayList<>();

    protected ItemClickListener<T> listener;

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders made by a subclass must extend BaseViewHolder, or this cast throws
        // ClassCastException.
        BaseViewHolder<T> viewHolder = (BaseViewHolder<T>) holder;
        T item = items.get(position);
        viewHolder.itemClickListener = listener;
        // The row listener is set before bind, so a row can replace it.
        viewHolder.rootView.setOnClickListener(view -> {
            // The adapter's listener is read when the tap happens, so setting or removing it takes
            // effect without a rebind; with none, taps do nothing.
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
        viewHolder.bind(item, viewHolder.itemView);
    }

    @Override
    public int getItemCount() {
        // A subclass that sets items to null shows zero rows.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<T> items) {
        // Null gives an empty list. The copy means later edits to the caller's list don't reach
        // the adapter unannounced.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void addItem(T item) {
        items.add(item);
        // The item goes last: with 3 items the size becomes 4 and position 3 is reported inserted.
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(T item) {
        // indexOf matches by equals and removes only the first match; an item not in the list
        // changes nothing and sends no notice.
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setListener(ItemClickListener<T> listener) {
        setItemClickListener(listener);
    }

    public void setClickListener(ItemClickListener<T> listener) {
        setItemClickListener(listener);
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        setItemClickListener(listener);
    }

    /**
     * The aliases below all end here. Rows keep their copied listener until they are bound again.
     */
    public void removeItemClickListener() {
        this.listener = null;
    }

    public void removeListener() {
        removeItemClickListener();
    }

    public void clearListener() {
        removeItemClickListener();
    }

    public void clearItemClickListener() {
        removeItemClickListener();
    }

    public void release() {
        removeItemClickListener();
    }
}
