/*
 * A ResultCallback whose onSuccess receives a list of Notification.
 */
package app.callback;

import java.util.List;

import pt.fenbevio.grid.data.model.Notification;

public interface NotificationListCallback extends ResultCallback<List<Notification>>{
}
