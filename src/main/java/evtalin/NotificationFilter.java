/*
 * Predicate that passes a Notification whose id is absent from the given id list;
 * syncNotifications deletes the stored notifications it passes.
 */
package evtalin;

import java.util.List;

import java9.util.function.Predicate;

import pt.fenbevio.grid.data.model.Notification;

public final class NotificationFilter implements Predicate {
    public final List ids;

    public NotificationFilter(List list) {
        this.ids = list;
    }

    @Override
    public final boolean test(Object obj) {
        return GridRepository.isNewNotification(this.ids, (Notification) obj);
    }
}
