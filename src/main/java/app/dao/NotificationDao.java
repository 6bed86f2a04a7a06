/*
 * Declares Notification storage operations added to BaseDao: listing, clearing, deleting by id,
 * marking read.
 */
package app.dao;

import java.util.List;

import pt.fenbevio.grid.data.model.Notification;

public interface NotificationDao extends BaseDao<Notification> {

    List<Notification> getAll();

    void deleteAll();

    void deleteById(String id);

    void updateRead(boolean read, String id);
}
