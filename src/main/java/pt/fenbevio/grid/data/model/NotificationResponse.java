/*
 * Gson fills the list from the "notifications" JSON array; getNotifications returns that same
 * list, or null when the answer has no such key.
 */
package pt.fenbevio.grid.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of "getnotification": the notification list.
 */
public class NotificationResponse extends BaseResponse {
    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications;

    public List<Notification> getNotifications() {
        return notifications;
    }
}
