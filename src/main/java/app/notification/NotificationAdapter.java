/*
 * Binds notifications to swipeable rows. Each row has a background layer and a foreground layer,
 * and the foreground is the one that moves on swipe and carries the read or unread colour. The
 * adapter works on the base class's items list. Its id helpers return an empty id rather than
 * reading past the end, so callers can pass positions that no longer exist. Binding sets each
 * style field in both the read and the unread branch, so a recycled row never keeps the look of
 * the notification it showed before.
 */
package app.notification;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import base.BaseListAdapter;
import app.util.DateUtil;
import pt.fenbevio.cdup.R;
import pt.fenbevio.grid.data.model.Notification;

public class NotificationAdapter extends BaseListAdapter<Notification> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    /**
     * Returns "" for a position at or past the end, and callers treat that as no id; with three
     * items, position 3 gives "".
     */
    public String getIdAt(int position) {
        // IndexOutOfBounds
        return position < items.size() ? items.get(position).getId() : "";
    }

    /**
     * Like getIdAt, but it also gives "" when the slot holds null, so a caller can safely go on to
     * getItem at the same index only when the id is non-empty.
     */
    public String getIdOrEmpty(int position){
        // IndexOutOfBounds
        return position < items.size() && items.get(position) != null
                ? items.get(position).getId() : "";
    }

    /**
     * Removes the row and announces only that position, so RecyclerView animates just that row
     * out; the position must lie inside the list.
     */
    public void removeAt(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void insertAt(Notification notification, int position) {
        // A null notification is ignored, so nothing is inserted and nothing is announced.
        if (notification == null) return;
        items.add(position, notification);
        notifyItemInserted(position);
    }

    public static class NotificationViewHolder extends BaseListAdapter.BaseViewHolder<Notification> {

        /**
         * Public so that SwipeCallback can move only the foreground layer and leave the background
         * in place beneath it.
         */
        public RelativeLayout backgroundView, foregroundView;
        private TextView titleView;
        private TextView messageView;
        private TextView timeView;
        private ImageView typeIconView;

        public NotificationViewHolder(View view) {
            super(view);
            backgroundView = view.findViewById(R.id.view_background);
            foregroundView = view.findViewById(R.id.view_foreground);
            titleView = view.findViewById(R.id.notification_title);
            messageView = view.findViewById(R.id.notification_message);
            timeView = view.findViewById(R.id.notification_time);
            typeIconView = view.findViewById(R.id.notification_type_icon);
        }

        /**
         * Maps the type to an icon, ignoring case: "PROMO" gives promo, while an empty type,
         * "alerta" and any unknown value all fall back to alert.
         */
        private int iconForType(String type) {
            if (TextUtils.isEmpty(type)) return R.drawable.alert;
            switch (type.toLowerCase()) {
                case "info": return R.drawable.info;
                case "promo": return R.drawable.promo;
                case "alerta":
                default: return R.drawable.alert;
            }
        }

        /**
         * Clearing the click listener stops a recycled row from carrying a listener set on it
         * earlier.
         */
        @Override
        protected void bind(Notification notification, View itemView) {
            // Click listener
            rootView.setOnClickListener(null);

            // Set contents
            titleView.setText(notification.getTitle());
            messageView.setText(notification.getMessage());

            // Gets parsed date, and relative time between now and notification
            CharSequence relativeTime =
                    DateUtils.getRelativeTimeSpanString(DateUtil.parseDateTime(notification.getData()));
            timeView.setText(relativeTime);

            // Set style according to status
            boolean isRead = notification.isRead();
            // Read rows use NORMAL and unread rows use BOLD. The same style goes to both title and
            // message, and each typeface is rebuilt from the view's current one.
            int typeface = isRead ? Typeface.NORMAL : Typeface.BOLD;

            // Bold text when not read
            titleView.setTypeface(Typeface.create(titleView.getTypeface(), typeface), typeface);
            messageView.setTypeface(Typeface.create(messageView.getTypeface(), typeface), typeface);

            // The background is set on the foreground layer, because that is the layer that covers
            // the row and slides during a swipe.
            int backgroundColor = isRead ? R.color.white : R.color.notification_unread;
            foregroundView.setBackgroundColor(
                    ContextCompat.getColor(itemView.getContext(), backgroundColor));

            int typeIconResource = iconForType(notification.getTipo());
            // Icons are drawable resources loaded through Picasso, and the alert icon shows until
            // the load finishes.
            Picasso.get()
                    .load(typeIconResource)
                    .placeholder(R.drawable.alert)
                    .into(typeIconView);
        }
    }
}
