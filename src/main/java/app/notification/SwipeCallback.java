package app.notification;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemTouchHelper callback that passes each swipe on to a SwipeListener. It applies drag,
 * selection and clear effects only to the foreground layer of a notification row. The background
 * stays in place and shows through as the foreground slides. Holders of any other type get no
 * drawing from this class.
 */
public class SwipeCallback extends ItemTouchHelper.SimpleCallback {

    private SwipeListener listener;

    public SwipeCallback(int dragDirs, int swipeDirs, SwipeListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                     RecyclerView.ViewHolder target) {
        // Every move is accepted, and nothing is reordered here.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Forwards the holder's current adapter position along with the direction.
        listener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when selection ends. The instanceof test in
        // getForegroundView then gives null, and this method returns early.
        View foreground = getForegroundView(viewHolder);
        if (foreground == null) return;
        ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(foreground);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View foreground = getForegroundView(viewHolder);
        if (foreground == null) return;
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foreground);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View foreground = getForegroundView(viewHolder);
        if (foreground == null) return;
        // Super is not called, so dX and dY move only the foreground rather than the whole item
        // view.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX,
                  float dY, int actionState, boolean isCurrentlyActive) {
        View foreground = getForegroundView(viewHolder);
        if (foreground == null) return;
        // Draws over the item with the same foreground-only treatment as onChildDraw.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDrawOver(c, recyclerView, foreground, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Returns null for any holder that is not a NotificationViewHolder, including null.
     */
    private View getForegroundView(RecyclerView.ViewHolder viewHolder) {
        View foreground = null;
        if (viewHolder instanceof NotificationAdapter.NotificationViewHolder) {
            NotificationAdapter.NotificationViewHolder holder = (NotificationAdapter.NotificationViewHolder) viewHolder;
            foreground = holder.foregroundView;
        }
        return foreground;
    }

    public interface SwipeListener {

        void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
