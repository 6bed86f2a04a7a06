package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pt.fenbevio.grid.data.model.Notification;

/**
 * Room-style DAO for the Notification table, keyed by id.
 */
public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase __db;

  private final e1.g_2<Notification> __insertionAdapterOfNotification;

  private final e1.f_2<Notification> __deletionAdapterOfNotification;

  private final e1.f_2<Notification> __updateAdapterOfNotification;

  private final e1.m_2 __preparedStmtOfDeleteMany;

  private final e1.m_2 __preparedStmtOfUpdateRead;

  private final e1.m_2 __preparedStmtOfDeleteById;

  private final e1.m_2 __preparedStmtOfDeleteAll;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotification = new e1.g_2<Notification>(__db) {
      @Override
      public String d() {
        // REPLACE overwrites an existing notification with the same id, read flag included.
        return "INSERT OR REPLACE INTO `Notification` (`id`,`title`,`message`,`read`,`tipo`,`data`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(h1.n_2 stmt, Notification value) {
        if (value.getId() == null) {
          stmt.C(1);
        } else {
          stmt.t(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.C(2);
        } else {
          stmt.t(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.C(3);
        } else {
          stmt.t(3, value.getMessage());
        }
        final int _tmp;
        // read is stored as 1 or 0.
        _tmp = value.isRead() ? 1 : 0;
        stmt.T(4, _tmp);
        if (value.getTipo() == null) {
          stmt.C(5);
        } else {
          stmt.t(5, value.getTipo());
        }
        if (value.getData() == null) {
          stmt.C(6);
        } else {
          stmt.t(6, value.getData());
        }
      }
    };
    this.__deletionAdapterOfNotification = new e1.f_2<Notification>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Notification` WHERE `id` = ?";
      }

      @Override
      public void g(h1.n_2 stmt, Notification value) {
        if (value.getId() == null) {
          stmt.C(1);
        } else {
          stmt.t(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfNotification = new e1.f_2<Notification>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Notification` SET `id` = ?,`title` = ?,`message` = ?,`read` = ?,`tipo` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void g(h1.n_2 stmt, Notification value) {
        if (value.getId() == null) {
          stmt.C(1);
        } else {
          stmt.t(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.C(2);
        } else {
          stmt.t(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.C(3);
        } else {
          stmt.t(3, value.getMessage());
        }
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.T(4, _tmp);
        if (value.getTipo() == null) {
          stmt.C(5);
        } else {
          stmt.t(5, value.getTipo());
        }
        if (value.getData() == null) {
          stmt.C(6);
        } else {
          stmt.t(6, value.getData());
        }
        // Placeholder 7 is the WHERE id, bound from the same getter as the SET id.
        if (value.getId() == null) {
          stmt.C(7);
        } else {
          stmt.t(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteMany = new e1.m_2(__db) {
      @Override
      public String d() {
        // This statement has a single placeholder, so at most one id can be excluded; it is not
        // used by any method shown here.
        final String _query = "DELETE FROM Notification WHERE id NOT IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRead = new e1.m_2(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE Notification SET read = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new e1.m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM Notification WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new e1.m_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM Notification";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<Notification> notifications) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotification.h(notifications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMany(final List<Notification> ids) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotification.i(ids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final h1.n_2 _stmt = __preparedStmtOfDeleteById.a();
    int _argIndex = 1;
    if (id == null) {
      _stmt.C(_argIndex);
    } else {
      _stmt.t(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.u();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.f(_stmt);
    }
  }

  @Override
  public void updateRead(final boolean read, final String id) {
    __db.assertNotSuspendingTransaction();
    final h1.n_2 _stmt = __preparedStmtOfUpdateRead.a();
    int _argIndex = 1;
    final int _tmp;
    // The read flag is stored as 1 or 0, the same form the insert uses.
    _tmp = read ? 1 : 0;
    _stmt.T(_argIndex, _tmp);
    _argIndex = 2;
    if (id == null) {
      _stmt.C(_argIndex);
    } else {
      _stmt.t(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.u();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRead.f(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final h1.n_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.beginTransaction();
    try {
      _stmt.u();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }

  @Override
  public List<Notification> getAll() {
    final String _sql = "SELECT * FROM Notification";
    final e1.l_2 _statement = e1.l_2.h(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = g1.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = g1.b_2.e(_cursor, "id");
      final int _cursorIndexOfTitle = g1.b_2.e(_cursor, "title");
      final int _cursorIndexOfMessage = g1.b_2.e(_cursor, "message");
      final int _cursorIndexOfRead = g1.b_2.e(_cursor, "read");
      final int _cursorIndexOfTipo = g1.b_2.e(_cursor, "tipo");
      final int _cursorIndexOfData = g1.b_2.e(_cursor, "data");
      // Rows come back in table order, because the query has no ORDER BY.
      final List<Notification> _result = new ArrayList<Notification>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Notification _item;
        _item = new Notification();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpMessage);
        final boolean _tmpRead;
        final int _tmp;
        // A NULL read column comes back as 0 and so as unread.
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final String _tmpTipo;
        if (_cursor.isNull(_cursorIndexOfTipo)) {
          _tmpTipo = null;
        } else {
          _tmpTipo = _cursor.getString(_cursorIndexOfTipo);
        }
        _item.setTipo(_tmpTipo);
        final String _tmpData;
        if (_cursor.isNull(_cursorIndexOfData)) {
          _tmpData = null;
        } else {
          _tmpData = _cursor.getString(_cursorIndexOfData);
        }
        _item.setData(_tmpData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.w();
    }
  }
}
