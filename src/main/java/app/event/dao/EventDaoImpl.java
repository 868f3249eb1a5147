/*
 * Stores Event rows in an SQLite table named event through Room and exposes its reads as RxJava
 * streams. The constructor prepares one insertion adapter and four reusable shared statements
 * against the given database. The synchronous writes each run inside a database transaction, while
 * cancel and participate wrap the same acquire, bind, execute and release steps in a Completable
 * that does nothing until subscribed. Each query method acquires a RoomSQLiteQuery, binds its
 * arguments at call time and hands a Callable to RxRoom, which runs it again for observables
 * whenever the event table changes. UUIDs and Dates are converted to strings and long timestamps
 * by one shared TypeConverters instance, and booleans are stored as 1 or 0.
 */
package app.event.dao;

import io.reactivex.Completable;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import io.reactivex.Observable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Single;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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




public final class EventDaoImpl implements EventDao {
  /**
   * Database that every statement, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Event rows with INSERT OR REPLACE, so an insert that conflicts with an existing
   * row replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  /**
   * One converter instance is used both when binding and when reading, so ids and dates are
   * written and read back in the same form.
   */
  private final TypeConverters __typeConverters = new TypeConverters();

  /**
   * Each shared statement is compiled once and reused; every acquire must be matched by a release,
   * which the methods below do in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  private final SharedSQLiteStatement __preparedStmtOfParticipate;

  private final SharedSQLiteStatement __preparedStmtOfCancel;

  public EventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // The eight placeholders are in the same column order as the bind indexes 1 to 8 used in
        // bind below, so adding a column means changing both.
        return "INSERT OR REPLACE INTO `event` (`id`,`title`,`description`,`start`,`end`,`picture`,`isNew`,`participating`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
        // The UUID is stored as its string form; if the converter yields null, SQL NULL is bound
        // instead.
        final String _tmp = __typeConverters.uuidToString(value.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        // Dates are stored as long timestamps, and a null date becomes SQL NULL. This is what lets
        // selectUpcoming compare `end` against a bound long.
        final Long _tmp_1 = __typeConverters.dateToTimestamp(value.getStart());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        final Long _tmp_2 = __typeConverters.dateToTimestamp(value.getEnd());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        if (value.getPicture() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPicture());
        }
        // Both flags are always bound as 1 or 0 and never as NULL, which the isNew = 1 and
        // participating = 0 or 1 conditions in the queries rely on.
        final int _tmp_3 = value.isNew() ? 1 : 0;
        stmt.bindLong(7, _tmp_3);
        final int _tmp_4 = value.getParticipating() ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM event";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The extra isNew = 1 condition makes this update match nothing for a row that is already
        // read, so calling markRead twice changes the row only once.
        final String _query = "UPDATE event SET isNew = 0 WHERE id = ? AND isNew = 1";
        return _query;
      }
    };
    this.__preparedStmtOfParticipate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only flips participating from 0 to 1; a row already participating is left untouched.
        final String _query = "UPDATE event SET participating = 1 WHERE id = ? AND participating = 0";
        return _query;
      }
    };
    this.__preparedStmtOfCancel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The reverse of participate: only flips participating from 1 to 0.
        final String _query = "UPDATE event SET participating = 0 WHERE id = ? AND participating = 1";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<Event> events) {
    // __db.assertNotSuspendingTransaction() runs before any statement is prepared or executed; every synchronous method here
    // begins the same way.
    __db.assertNotSuspendingTransaction();
    // All events are inserted in one transaction. If any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back the whole batch, so the list is stored completely
    // or not at all.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void softDeleteAll() {
    // Delegates to the interface's default implementation.
    EventDao.DefaultImpls.softDeleteAll(this);
  }

  /**
   * The statement is built lazily inside the returned Completable, so nothing runs until it is subscribed.
   */
  @Override
  public Completable cancel(final UUID uuid) {
    // The callable returns null because a Completable only signals completion or error and
    // discards any value.
    return Completable.fromCallable(() -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfCancel.acquire();
      final String _tmp = __typeConverters.uuidToString(uuid);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, _tmp);
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
        // The release sits in finally after endTransaction, so the shared statement is returned
        // even when the update throws.
        __preparedStmtOfCancel.release(_stmt);
      }
      return null;
    });
  }

  @Override
  public void removeByUuids(List<UUID> uuids) {
    __db.assertNotSuspendingTransaction();
    // Builds one placeholder per UUID. For three ids the SQL becomes DELETE FROM event WHERE id IN
    // (?,?,?); for an empty list no placeholders are appended.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM event WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, uuids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // This statement is compiled fresh on every call because the number of placeholders depends on
    // the list size, so it cannot be one of the shared statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Bind indexes start at 1 and advance once per UUID in list order, matching the placeholders
    // appended above.
    int _argIndex = 1;
    for (UUID _item : uuids) {
      final String _tmp = __typeConverters.uuidToString(_item);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Deletes every row unconditionally, inside a transaction like the other writes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Observable<Integer> count() {
    // COUNT(id) counts only rows whose id is not NULL.
    final String _sql = "SELECT COUNT(id) FROM event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names event, so RxRoom re-runs the callable and emits a new count whenever
    // that table is invalidated.
    return RxRoom.createObservable(__db, false, new String[] {"event"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An aggregate query always returns exactly one row, so the null branches only matter if
          // the cursor unexpectedly has no row or the value is NULL.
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

      // The query stays acquired for as long as the observable may run again, and it is released
      // only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<Integer> countEvents() {
    // Counts only rows still flagged new, so each successful markRead lowers the value this
    // observable emits by one.
    final String _sql = "SELECT COUNT(id) FROM event WHERE isNew = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[] {"event"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
        _statement.release();
      }
    });
  }

  @Override
  public void markRead(final UUID eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    final String _tmp = __typeConverters.uuidToString(eventId);
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }

  @Override
  public Completable participate(final UUID uuid) {
    // Same shape as cancel, but flips participating the other way through its own shared
    // statement.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfParticipate.acquire();
        final String _tmp = __typeConverters.uuidToString(uuid);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfParticipate.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Observable<Event> selectOne(final UUID uuid) {
    final String _sql = "SELECT * FROM event WHERE id = ?";
    // The id is bound once here, so every re-emission after a table change looks up the same
    // event.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __typeConverters.uuidToString(uuid);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    return RxRoom.createObservable(__db, false, new String[] {"event"}, new Callable<Event>() {
      @Override
      public Event call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name on every run and throw if a column is missing, so
          // SELECT * tolerates column order changes but not renames.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfParticipating = CursorUtil.getColumnIndexOrThrow(_cursor, "participating");
          final Event _result;
          // Only the first matching row is read. If no row matches, the result is null.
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
            // Flags are read as ints, and any nonzero value becomes true.
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_4 != 0;
            final boolean _tmpParticipating;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfParticipating);
            _tmpParticipating = _tmp_5 != 0;
            // The constructor arguments follow the same field order as the insert columns: id,
            // title, description, start, end, picture, isNew, participating.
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
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<Event>> selectUpcoming(final Date threshold) {
    // The comparison is strict and the result is sorted by start. With a threshold of 1000 and
    // rows ending at 999, 1000 and 1001, only the row ending at 1001 is returned.
    final String _sql = "SELECT * FROM event WHERE `end` > ? ORDER BY start ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Long _tmp = __typeConverters.dateToTimestamp(threshold);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return RxRoom.createObservable(__db, false, new String[] {"event"}, new Callable<List<Event>>() {
      @Override
      public List<Event> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfParticipating = CursorUtil.getColumnIndexOrThrow(_cursor, "participating");
          // Presizes the list to the row count so that filling it does not grow the backing array.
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
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<InformationListItem>> selectRecent(final Date threshold,
      final int maxCount) {
    // The inner select reshapes event rows into the columns of an InformationListItem: description
    // becomes text, start becomes date, position is the constant -1 and stringType is the literal
    // 'EVENT'. The outer select then orders by date and applies the limit.
    final String _sql = "SELECT id, title, text, date, picture, position, stringType, isNew FROM (SELECT id, title, description AS text, start AS date, picture, -1 AS position, 'EVENT' AS stringType, isNew FROM event WHERE `end` > ?) ORDER BY date ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __typeConverters.dateToTimestamp(threshold);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    // maxCount is bound as the second argument. With maxCount 5, at most the five
    // earliest-starting events that have not ended are emitted. SQLite treats a negative LIMIT as
    // no limit.
    _statement.bindLong(_argIndex, maxCount);
    return RxRoom.createObservable(__db, false, new String[] {"event"}, new Callable<List<InformationListItem>>() {
      @Override
      public List<InformationListItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are read by position 0 to 7, in the order of the outer select list, so
          // reordering that list would silently shift every field.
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
            // Position is read as a nullable Integer, although this query always supplies -1.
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
            // Builds the item from the eight values in outer select order, with isNew turned into
            // a boolean from its 0 or 1 value.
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
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<InformationListItem>> selectUpcomingIds(final Date threshold) {
    // Same reshaping query as selectRecent but without a LIMIT, so every event whose end is after
    // the threshold is emitted, earliest start first.
    final String _sql = "SELECT id, title, text, date, picture, position, stringType, isNew FROM (SELECT id, title, description AS text, start AS date, picture, -1 AS position, 'EVENT' AS stringType, isNew FROM event WHERE `end` > ?) ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Long _tmp = __typeConverters.dateToTimestamp(threshold);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return RxRoom.createObservable(__db, false, new String[] {"event"}, new Callable<List<InformationListItem>>() {
      @Override
      public List<InformationListItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Rows are mapped by column position exactly as in selectRecent, so the two select lists
          // must stay in the same order.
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
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<UUID>> selectAllIds() {
    // Unlike the observables above, createSingle runs the query once per subscription and does not
    // watch the table for later changes.
    final String _sql = "SELECT id FROM event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<UUID>>() {
      @Override
      public List<UUID> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            // Each stored id string is converted back to a UUID; a NULL id is passed to the
            // converter as null.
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
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are reported for this DAO.
    return Collections.emptyList();
  }
}
