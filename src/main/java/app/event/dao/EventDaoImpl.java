package app.event.dao;

import android.database.Cursor;

import app.converter.TypeConverters;

import de.miritra.brarator.event.Event;
import de.miritra.brarator.information.InformationListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import m0.b0_2;
import m0.i_2;
import m0.u_2;
import m0.x_2;
import m0.y_2;

import q0.m_2;

import sa.l_2;
import sa.r_2;

public final class EventDaoImpl implements EventDao {
  private final u_2 __db;

  private final i_2<Event> __insertionAdapterOfEvent;

  private final TypeConverters __typeConverters = new TypeConverters();

  private final b0_2 __preparedStmtOfDeleteAll;

  private final b0_2 __preparedStmtOfMarkRead;

  private final b0_2 __preparedStmtOfParticipate;

  private final b0_2 __preparedStmtOfCancel;

  public EventDaoImpl(u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new i_2<Event>(__db) {
      @Override
      public String e() {
        // OR REPLACE means an incoming row whose id already exists overwrites the stored row,
        // which also resets isNew and participating to the incoming values.
        return "INSERT OR REPLACE INTO `event` (`id`,`title`,`description`,`start`,`end`,`picture`,`isNew`,`participating`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(m_2 stmt, Event value) {
        final String _tmp = __typeConverters.uuidToString(value.getId());
        if (_tmp == null) {
          stmt.X(1);
        } else {
          stmt.n(1, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.X(2);
        } else {
          stmt.n(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.X(3);
        } else {
          stmt.n(3, value.getDescription());
        }
        final Long _tmp_1 = __typeConverters.dateToTimestamp(value.getStart());
        if (_tmp_1 == null) {
          stmt.X(4);
        } else {
          stmt.A(4, _tmp_1);
        }
        final Long _tmp_2 = __typeConverters.dateToTimestamp(value.getEnd());
        if (_tmp_2 == null) {
          stmt.X(5);
        } else {
          stmt.A(5, _tmp_2);
        }
        if (value.getPicture() == null) {
          stmt.X(6);
        } else {
          stmt.n(6, value.getPicture());
        }
        // Booleans are stored as 1 or 0; the readers treat any nonzero value as true.
        final int _tmp_3 = value.isNew() ? 1 : 0;
        stmt.A(7, _tmp_3);
        final int _tmp_4 = value.getParticipating() ? 1 : 0;
        stmt.A(8, _tmp_4);
      }
    };
    this.__preparedStmtOfDeleteAll = new b0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM event";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead = new b0_2(__db) {
      @Override
      public String e() {
        // The isNew = 1 guard turns a repeat call into a no-op that changes zero rows.
        final String _query = "UPDATE event SET isNew = 0 WHERE id = ? AND isNew = 1";
        return _query;
      }
    };
    this.__preparedStmtOfParticipate = new b0_2(__db) {
      @Override
      public String e() {
        // The participating = 0 guard makes repeated participate calls change nothing after the
        // first.
        final String _query = "UPDATE event SET participating = 1 WHERE id = ? AND participating = 0";
        return _query;
      }
    };
    this.__preparedStmtOfCancel = new b0_2(__db) {
      @Override
      public String e() {
        // The participating = 1 guard makes cancel a no-op for an event that is not marked as
        // participating.
        final String _query = "UPDATE event SET participating = 0 WHERE id = ? AND participating = 1";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Event> events) {
    // __db.d() runs before any statement is prepared or executed; every synchronous method here
    // begins the same way.
    __db.d();
    __db.e();
    try {
      // The whole list is inserted inside one transaction, so a failure partway leaves none of the
      // batch committed.
      __insertionAdapterOfEvent.j(events);
      // Success is marked only after every row is written; if it is skipped, i() in the finally
      // block leaves the transaction uncommitted.
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void softDeleteAll() {
    // Delegates to the interface's default implementation.
    EventDao.Defaults.applyDefaults(this);
  }

  /**
   * The statement is built lazily inside the returned b_2, so nothing runs until it is subscribed.
   */
  @Override
  public sa.b_2 cancel(final UUID uuid) {
    return sa.b_2.t(() -> {
      final m_2 _stmt = __preparedStmtOfCancel.b();
      final String _tmp = __typeConverters.uuidToString(uuid);
      if (_tmp == null) {
        _stmt.X(1);
      } else {
        _stmt.n(1, _tmp);
      }
      __db.e();
      try {
        _stmt.r();
        __db.B();
      } finally {
        __db.i();
        // The pooled statement is handed back even when execution throws, so later calls can reuse
        // it.
        __preparedStmtOfCancel.h(_stmt);
      }
      return null;
    });
  }

  @Override
  public void removeByUuids(List<UUID> uuids) {
    __db.d();
    StringBuilder _stringBuilder = o0.d_2.b();
    _stringBuilder.append("DELETE FROM event WHERE id IN (");
    o0.d_2.a(_stringBuilder, uuids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final m_2 _stmt = __db.f(_sql);
    // SQL parameters are 1-based, so binding starts at 1 and advances once per id in list order.
    int _argIndex = 1;
    for (UUID _item : uuids) {
      final String _tmp = __typeConverters.uuidToString(_item);
      // A UUID that converts to null is bound as NULL; "id IN (NULL)" matches no row, so that
      // entry deletes nothing.
      if (_tmp == null) {
        _stmt.X(_argIndex);
      } else {
        _stmt.n(_argIndex, _tmp);
      }
      _argIndex++;
    }
    __db.e();
    try {
      _stmt.r();
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void clear() {
    __db.d();
    final m_2 _stmt = __preparedStmtOfDeleteAll.b();
    __db.e();
    try {
      _stmt.r();
      __db.B();
    } finally {
      __db.i();
      __preparedStmtOfDeleteAll.h(_stmt);
    }
  }

  @Override
  public l_2<Integer> count() {
    final String _sql = "SELECT COUNT(id) FROM event";
    final x_2 _statement = x_2.e(_sql, 0);
    return y_2.a(__db, false, new String[] {"event"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always returns one row, so the null branches exist only for the general
          // single-value read pattern.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query statement is released only when the Callable is garbage collected, because the
      // observable may run it many times.
      @Override
      protected void finalize() {
        _statement.t();
      }
    });
  }

  @Override
  public l_2<Integer> countEvents() {
    // Counts only rows still flagged new; markRead lowers this count by at most one per id.
    final String _sql = "SELECT COUNT(id) FROM event WHERE isNew = 1";
    final x_2 _statement = x_2.e(_sql, 0);
    return y_2.a(__db, false, new String[] {"event"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.t();
      }
    });
  }

  @Override
  public void markRead(final UUID eventId) {
    __db.d();
    final m_2 _stmt = __preparedStmtOfMarkRead.b();
    final String _tmp = __typeConverters.uuidToString(eventId);
    if (_tmp == null) {
      _stmt.X(1);
    } else {
      _stmt.n(1, _tmp);
    }
    __db.e();
    try {
      _stmt.r();
      __db.B();
    } finally {
      __db.i();
      __preparedStmtOfMarkRead.h(_stmt);
    }
  }

  @Override
  public sa.b_2 participate(final UUID uuid) {
    return sa.b_2.t(new Callable<Void>() {
      @Override
      public Void call() {
        final m_2 _stmt = __preparedStmtOfParticipate.b();
        final String _tmp = __typeConverters.uuidToString(uuid);
        if (_tmp == null) {
          _stmt.X(1);
        } else {
          _stmt.n(1, _tmp);
        }
        __db.e();
        try {
          _stmt.r();
          __db.B();
        } finally {
          __db.i();
          __preparedStmtOfParticipate.h(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public l_2<Event> selectOne(final UUID uuid) {
    final String _sql = "SELECT * FROM event WHERE id = ?";
    // The argument count of 1 must match the single placeholder in the SQL.
    final x_2 _statement = x_2.e(_sql, 1);
    final String _tmp = __typeConverters.uuidToString(uuid);
    if (_tmp == null) {
      _statement.X(1);
    } else {
      _statement.n(1, _tmp);
    }
    return y_2.a(__db, false, new String[] {"event"}, new Callable<Event>() {
      @Override
      public Event call() {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = o0.a_2.d(_cursor, "id");
          final int _cursorIndexOfTitle = o0.a_2.d(_cursor, "title");
          final int _cursorIndexOfDescription = o0.a_2.d(_cursor, "description");
          final int _cursorIndexOfStart = o0.a_2.d(_cursor, "start");
          final int _cursorIndexOfEnd = o0.a_2.d(_cursor, "end");
          final int _cursorIndexOfPicture = o0.a_2.d(_cursor, "picture");
          final int _cursorIndexOfIsNew = o0.a_2.d(_cursor, "isNew");
          final int _cursorIndexOfParticipating = o0.a_2.d(_cursor, "participating");
          final Event _result;
          // No matching row gives a null Event rather than an exception.
          if(_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __typeConverters.stringToUuid(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Date _tmpStart;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfStart);
            }
            _tmpStart = __typeConverters.timestampToDate(_tmp_2);
            final Date _tmpEnd;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEnd);
            }
            _tmpEnd = __typeConverters.timestampToDate(_tmp_3);
            final String _tmpPicture;
            if (_cursor.isNull(_cursorIndexOfPicture)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final boolean _tmpIsNew;
            final int _tmp_4;
            // isNew and participating are read without a null check; a NULL column is read as 0 by
            // getInt and becomes false.
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_4 != 0;
            final boolean _tmpParticipating;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfParticipating);
            _tmpParticipating = _tmp_5 != 0;
            _result = new Event(_tmpId,_tmpTitle,_tmpDescription,_tmpStart,_tmpEnd,_tmpPicture,_tmpIsNew,_tmpParticipating);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.t();
      }
    });
  }

  @Override
  public l_2<List<Event>> selectUpcoming(final Date threshold) {
    // Only events whose end is strictly after threshold are kept, so an event ending exactly at
    // threshold is excluded.
    final String _sql = "SELECT * FROM event WHERE `end` > ? ORDER BY start ASC";
    final x_2 _statement = x_2.e(_sql, 1);
    final Long _tmp = __typeConverters.dateToTimestamp(threshold);
    // A null threshold binds NULL, and "end > NULL" matches nothing, so the list comes back empty.
    if (_tmp == null) {
      _statement.X(1);
    } else {
      _statement.A(1, _tmp);
    }
    return y_2.a(__db, false, new String[] {"event"}, new Callable<List<Event>>() {
      @Override
      public List<Event> call() {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = o0.a_2.d(_cursor, "id");
          final int _cursorIndexOfTitle = o0.a_2.d(_cursor, "title");
          final int _cursorIndexOfDescription = o0.a_2.d(_cursor, "description");
          final int _cursorIndexOfStart = o0.a_2.d(_cursor, "start");
          final int _cursorIndexOfEnd = o0.a_2.d(_cursor, "end");
          final int _cursorIndexOfPicture = o0.a_2.d(_cursor, "picture");
          final int _cursorIndexOfIsNew = o0.a_2.d(_cursor, "isNew");
          final int _cursorIndexOfParticipating = o0.a_2.d(_cursor, "participating");
          // getCount() pre-sizes the list; moveToNext starts from before the first row, so every
          // row is visited.
          final List<Event> _result = new ArrayList<Event>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Event _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __typeConverters.stringToUuid(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Date _tmpStart;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStart)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfStart);
            }
            _tmpStart = __typeConverters.timestampToDate(_tmp_2);
            final Date _tmpEnd;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEnd)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEnd);
            }
            _tmpEnd = __typeConverters.timestampToDate(_tmp_3);
            final String _tmpPicture;
            if (_cursor.isNull(_cursorIndexOfPicture)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final boolean _tmpIsNew;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_4 != 0;
            final boolean _tmpParticipating;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfParticipating);
            _tmpParticipating = _tmp_5 != 0;
            _item = new Event(_tmpId,_tmpTitle,_tmpDescription,_tmpStart,_tmpEnd,_tmpPicture,_tmpIsNew,_tmpParticipating);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.t();
      }
    });
  }

  @Override
  public l_2<List<InformationListItem>> selectRecent(final Date threshold,
      final int maxCount) {
    // Events are reshaped into the InformationListItem column set: description becomes text, start
    // becomes date, position is fixed at -1, and type is the literal 'EVENT'.
    final String _sql = "SELECT id, title, text, date, picture, position, stringType, isNew FROM (SELECT id, title, description AS text, start AS date, picture, -1 AS position, 'EVENT' AS stringType, isNew FROM event WHERE `end` > ?) ORDER BY date ASC LIMIT ?";
    final x_2 _statement = x_2.e(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __typeConverters.dateToTimestamp(threshold);
    if (_tmp == null) {
      _statement.X(_argIndex);
    } else {
      _statement.A(_argIndex, _tmp);
    }
    _argIndex = 2;
    // maxCount is bound as the LIMIT; in SQLite a negative LIMIT means no limit, and 0 returns no
    // rows.
    _statement.A(_argIndex, maxCount);
    return y_2.a(__db, false, new String[] {"event"}, new Callable<List<InformationListItem>>() {
      @Override
      public List<InformationListItem> call() {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final List<InformationListItem> _result = new ArrayList<InformationListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InformationListItem _item;
            final UUID _tmpId;
            final String _tmp_1;
            // The columns are read by fixed position 0 to 7, so the order of the outer SELECT list
            // must not change without also changing these indices.
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            _tmpId = __typeConverters.stringToUuid(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpText;
            if (_cursor.isNull(2)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(2);
            }
            final Date _tmpDate;
            final Long _tmp_2;
            if (_cursor.isNull(3)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(3);
            }
            _tmpDate = __typeConverters.timestampToDate(_tmp_2);
            final String _tmpPicture;
            if (_cursor.isNull(4)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(4);
            }
            final Integer _tmpPosition;
            // The null branch does not apply here because the query always yields -1 for position.
            if (_cursor.isNull(5)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(5);
            }
            final String _tmpStringType;
            if (_cursor.isNull(6)) {
              _tmpStringType = null;
            } else {
              _tmpStringType = _cursor.getString(6);
            }
            final boolean _tmpIsNew;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(7);
            _tmpIsNew = _tmp_3 != 0;
            _item = new InformationListItem(_tmpId,_tmpTitle,_tmpText,_tmpDate,_tmpPicture,_tmpPosition,_tmpStringType,_tmpIsNew);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.t();
      }
    });
  }

  @Override
  public l_2<List<InformationListItem>> selectUpcomingIds(final Date threshold) {
    // Same projection as selectRecent but with no LIMIT; despite the name, full items are
    // returned, not only ids.
    final String _sql = "SELECT id, title, text, date, picture, position, stringType, isNew FROM (SELECT id, title, description AS text, start AS date, picture, -1 AS position, 'EVENT' AS stringType, isNew FROM event WHERE `end` > ?) ORDER BY date ASC";
    final x_2 _statement = x_2.e(_sql, 1);
    final Long _tmp = __typeConverters.dateToTimestamp(threshold);
    if (_tmp == null) {
      _statement.X(1);
    } else {
      _statement.A(1, _tmp);
    }
    return y_2.a(__db, false, new String[] {"event"}, new Callable<List<InformationListItem>>() {
      @Override
      public List<InformationListItem> call() {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final List<InformationListItem> _result = new ArrayList<InformationListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InformationListItem _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(0);
            }
            _tmpId = __typeConverters.stringToUuid(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
            }
            final String _tmpText;
            if (_cursor.isNull(2)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(2);
            }
            final Date _tmpDate;
            final Long _tmp_2;
            if (_cursor.isNull(3)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(3);
            }
            _tmpDate = __typeConverters.timestampToDate(_tmp_2);
            final String _tmpPicture;
            if (_cursor.isNull(4)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(4);
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(5)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(5);
            }
            final String _tmpStringType;
            if (_cursor.isNull(6)) {
              _tmpStringType = null;
            } else {
              _tmpStringType = _cursor.getString(6);
            }
            final boolean _tmpIsNew;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(7);
            _tmpIsNew = _tmp_3 != 0;
            _item = new InformationListItem(_tmpId,_tmpTitle,_tmpText,_tmpDate,_tmpPicture,_tmpPosition,_tmpStringType,_tmpIsNew);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.t();
      }
    });
  }

  @Override
  public r_2<List<UUID>> selectAllIds() {
    final String _sql = "SELECT id FROM event";
    final x_2 _statement = x_2.e(_sql, 0);
    // This one-shot variant is not given the table list, so it runs once and does not re-emit when
    // event rows change.
    return y_2.c(new Callable<List<UUID>>() {
      @Override
      public List<UUID> call() {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final List<UUID> _result = new ArrayList<UUID>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UUID _item;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // Ids are stored as text; a NULL id is passed to stringToUuid as null.
            _item = __typeConverters.stringToUuid(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.t();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
