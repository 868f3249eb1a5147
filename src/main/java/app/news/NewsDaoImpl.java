/*
 * Stores and reads news rows in the Room table news, converting UUIDs and dates in both directions
 * through one shared TypeConverters instance. The write methods insertAll, delete, clear and
 * removeByUuids run on the caller's thread, each inside its own transaction. The read methods
 * return RxJava streams: loadIds is a Single that queries once per subscription, and the others
 * are RxRoom Observables that re-run their query whenever the news table changes. Two fixed
 * statements are pooled as SharedSQLiteStatement objects and must be released after each use. Each
 * read binds its RoomSQLiteQuery once, at call time, and releases it when its Callable is
 * finalized.
 */
package app.news;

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

import de.miritra.brarator.information.InformationListItem;
import de.miritra.brarator.news.News;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;




@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDaoImpl implements NewsRepository {
  // Database that every statement, transaction and observed query in this class runs against.
  private final RoomDatabase __db;

  // Single converter instance used by every bind and every read; whenever a conversion gives null,
  // the value is bound as SQL NULL instead.
  private final TypeConverters __converters = new TypeConverters();

  // Binds a News into the nine-placeholder INSERT OR REPLACE, so a row that clashes with an
  // existing one on a unique constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<News> __insertionAdapterOfNews;

  // Pooled statement that only clears isNew; callers acquire it, bind, execute, then release it in
  // finally so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfSoftDelete;

  // Pooled statement that removes every row of news; it has no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insertion adapter and the two pooled statements once per instance; Room compiles
  // each statement when it is first acquired.
  public NewsDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 9 used in bind below, so changing one
        // means changing the other.
        return "INSERT OR REPLACE INTO `news` (`id`,`title`,`content`,`html`,`publishedAt`,`validUntil`,`position`,`picture`,`isNew`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, News entity) {
        // Nullable fields go through bindNull because bindString and bindLong need a non-null
        // value.
        final String _tmp = __converters.uuidToString(entity.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        if (entity.getHtml() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHtml());
        }
        // Dates are stored as Long timestamps from the converter, which lets the validUntil
        // comparisons in the queries below work on plain numbers.
        final Long _tmp_1 = __converters.dateToTimestamp(entity.getPublishedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = __converters.dateToTimestamp(entity.getValidUntil());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        if (entity.getPosition() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getPosition());
        }
        if (entity.getPicture() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPicture());
        }
        // isNew is a primitive boolean, so it is never null and is always stored as 1 or 0; the
        // queries compare it with isNew = 1.
        final int _tmp_3 = entity.isNew() ? 1 : 0;
        statement.bindLong(9, _tmp_3);
      }
    };
    this.__preparedStmtOfSoftDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The extra isNew = 1 condition means that repeated calls for the same id change nothing
        // after the first one.
        final String _query = "UPDATE news SET isNew = 0 WHERE id = ? AND isNew = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM news";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<News> news) {
    // All rows go in within one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the whole batch, so the table never holds half a list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNews.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UUID id) {
    __db.assertNotSuspendingTransaction();
    // The id is bound before the transaction starts; the release in finally returns the statement
    // to the pool even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSoftDelete.acquire();
    final String _tmp = __converters.uuidToString(id);
    // A null id binds NULL, and id = NULL is never true in SQL, so no row changes.
    if (_tmp == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _tmp);
    }
    __db.beginTransaction();
    try {
      // The row stays in the table and only its isNew flag drops from 1 to 0, which takes it out
      // of the countSince total.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSoftDelete.release(_stmt);
    }
  }

  // Deletes every row; observers of news re-query once the transaction commits.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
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

  // Delegates to the interface's default implementation.
  @Override
  public void softDeleteAll() {
    NewsRepository.DefaultImpls.softDeleteAll(this);
  }

  @Override
  public Single<List<UUID>> loadIds() {
    // Only the id column is selected, and the loop reads it by index 0; a NULL id is passed to the
    // converter as null.
    final String _sql = "SELECT id FROM news";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs call once for each subscription and does not watch the table for later
    // changes.
    return RxRoom.createSingle(new Callable<List<UUID>>() {
      @Override
      public List<UUID> call() throws Exception {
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
            _item = __converters.stringToUuid(_tmp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query returns to RoomSQLiteQuery's pool only when this Callable is garbage collected,
      // so one bound statement serves every subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Removes the listed rows outright, unlike delete, which only clears isNew.
  @Override
  public void removeByUuids(final List<UUID> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM news WHERE id IN (");
    // The number of placeholders matches the list size: three ids produce DELETE FROM news WHERE
    // id IN (?,?,?), bound at indices 1, 2 and 3 in list order.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call because the SQL text changes with the list
    // size, so it cannot be one pooled SharedSQLiteStatement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite parameter indices start at 1, not 0.
    int _argIndex = 1;
    for (UUID _item : ids) {
      final String _tmp = __converters.uuidToString(_item);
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
  public Observable<List<News>> loadRelated(final UUID newsUuid) {
    final String _sql = "SELECT * FROM news WHERE id = ?";
    // The id is bound now, at call time, so every later re-query of the Observable still looks up
    // the id passed here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final String _tmp = __converters.uuidToString(newsUuid);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // The tables array names news, so any committed write to news through this database re-runs
    // call and emits a fresh list of the rows whose id matches.
    return RxRoom.createObservable(__db, false, new String[]{"news"}, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * gives no fixed order; a missing column
          // throws here instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "html");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
          final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __converters.stringToUuid(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpHtml;
            if (_cursor.isNull(_cursorIndexOfHtml)) {
              _tmpHtml = null;
            } else {
              _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
            }
            final Date _tmpPublishedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfPublishedAt);
            }
            _tmpPublishedAt = __converters.timestampToDate(_tmp_2);
            final Date _tmpValidUntil;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfValidUntil)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfValidUntil);
            }
            _tmpValidUntil = __converters.timestampToDate(_tmp_3);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpPicture;
            if (_cursor.isNull(_cursorIndexOfPicture)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final boolean _tmpIsNew;
            final int _tmp_4;
            // isNew is read without a null check, and any nonzero value counts as true.
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_4 != 0;
            // The argument order must match the News constructor: id, title, content, html,
            // publishedAt, validUntil, position, picture, isNew.
            _item = new News(_tmpId,_tmpTitle,_tmpContent,_tmpHtml,_tmpPublishedAt,_tmpValidUntil,_tmpPosition,_tmpPicture,_tmpIsNew);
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
  public Observable<News> loadLatestNews() {
    // The row chosen is the one with the smallest position, not the newest publishedAt. SQLite
    // sorts NULL before all numbers in ascending order, so a row without a position is picked
    // first.
    final String _sql = "SELECT * FROM news ORDER BY position ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"news"}, new Callable<News>() {
      @Override
      public News call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "html");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
          final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final News _result;
          // Only the first row is read; on an empty table _result is left null.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = __converters.stringToUuid(_tmp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final String _tmpHtml;
            if (_cursor.isNull(_cursorIndexOfHtml)) {
              _tmpHtml = null;
            } else {
              _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
            }
            final Date _tmpPublishedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfPublishedAt);
            }
            _tmpPublishedAt = __converters.timestampToDate(_tmp_1);
            final Date _tmpValidUntil;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfValidUntil)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfValidUntil);
            }
            _tmpValidUntil = __converters.timestampToDate(_tmp_2);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpPicture;
            if (_cursor.isNull(_cursorIndexOfPicture)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final boolean _tmpIsNew;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_3 != 0;
            _result = new News(_tmpId,_tmpTitle,_tmpContent,_tmpHtml,_tmpPublishedAt,_tmpValidUntil,_tmpPosition,_tmpPicture,_tmpIsNew);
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
  public Observable<List<InformationListItem>> loadInformation(final Date startData) {
    // The inner query renames content to text and publishedAt to date, and tags every row with the
    // constant 'NEWS' so it fits InformationListItem. A row passes when its validUntil is unset or
    // not earlier than the bound date.
    final String _sql = "SELECT id, title, text, date, picture, position, stringType, isNew FROM (SELECT id, title, content AS text, publishedAt AS date, picture, position, 'NEWS' AS stringType, isNew FROM news WHERE validUntil IS NULL OR validUntil >= ?) ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // When startData is null, the bound NULL makes validUntil >= NULL unknown, so only rows whose
    // validUntil is NULL come back.
    final Long _tmp = __converters.dateToTimestamp(startData);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return RxRoom.createObservable(__db, false, new String[]{"news"}, new Callable<List<InformationListItem>>() {
      @Override
      public List<InformationListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fields are read by positions 0 to 7, matching the outer SELECT list, so the list and
          // these indices must change together.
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
            _tmpId = __converters.stringToUuid(_tmp_1);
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
            _tmpDate = __converters.timestampToDate(_tmp_2);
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
            // The argument order follows the SELECT list: id, title, text, date, picture,
            // position, stringType, isNew.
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
  public Observable<List<InformationListItem>> loadRecentInformation(final Date date,
      final int limit) {
    // This is the same query as loadInformation, with the row count capped by a second parameter.
    final String _sql = "SELECT id, title, text, date, picture, position, stringType, isNew FROM (SELECT id, title, content AS text, publishedAt AS date, picture, position, 'NEWS' AS stringType, isNew FROM news WHERE validUntil IS NULL OR validUntil >= ?) ORDER BY position ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final Long _tmp = __converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    // The limit applies after sorting by position: with limit 3 and five valid rows, the three
    // lowest positions come back. SQLite treats a negative limit as no limit.
    _statement.bindLong(2, limit);
    return RxRoom.createObservable(__db, false, new String[]{"news"}, new Callable<List<InformationListItem>>() {
      @Override
      public List<InformationListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            _tmpId = __converters.stringToUuid(_tmp_1);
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
            _tmpDate = __converters.timestampToDate(_tmp_2);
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
  public Observable<Integer> countSince(final Date date) {
    // Counts rows still flagged isNew that have not expired by the given date; delete lowers this
    // count by clearing isNew, while the row stays.
    final String _sql = "SELECT COUNT(id) FROM news WHERE isNew = 1 AND (validUntil IS NULL OR validUntil >= ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    final Long _tmp = __converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, _tmp);
    }
    return RxRoom.createObservable(__db, false, new String[]{"news"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always yields exactly one row, so an empty table gives 0 here, not the null
          // branch.
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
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
  public Observable<Integer> count() {
    // Counts every row whatever its isNew or validUntil, so soft-deleted rows are still included.
    final String _sql = "SELECT COUNT(id) FROM news";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"news"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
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

  // Returns no converter classes; this class builds its own TypeConverters in the __converters
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
