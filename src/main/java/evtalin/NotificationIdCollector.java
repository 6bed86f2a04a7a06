/*
 * Stream consumer that appends each Notification's id to the list it holds; syncNotifications
 * gathers the incoming ids this way.
 */
package evtalin;

import java.util.List;

import java9.util.function.Consumer;

import pt.fenbevio.grid.data.model.Notification;

public final class NotificationIdCollector implements Consumer {
    public final List ids;

    public NotificationIdCollector(List list) {
        this.ids = list;
    }

    @Override
    public final void accept(Object obj) {
        GridRepository.addNotificationIdList(this.ids, (Notification) obj);
    }
}
