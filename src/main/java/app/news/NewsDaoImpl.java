package app.news;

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

import m0.b0_2;
import m0.i_2;
import m0.u_2;
import m0.x_2;
import m0.y_2;

import q0.m_2;

import sa.l_2;
import sa.r_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDaoImpl implements NewsRepository {
  private final u_2 __db;

  private final TypeConverters __converters = new TypeConverters();

  private final i_2<News> __insertionAdapterOfNews;

  private final b0_2 __preparedStmtOfSoftDelete;

  private final b0_2 __preparedStmtOfDeleteAll;

  public NewsDaoImpl(final u_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNews = new i_2<News>(__db) {
      @Override
      public String e() {
        // INSERT OR REPLACE means a row whose id already exists is overwritten in full, including
        // isNew, so re-inserting a fetched list can flag already-read items as new again.
        return "INSERT OR REPLACE INTO `news` (`id`,`title`,`content`,`html`,`publishedAt`,`validUntil`,`position`,`picture`,`isNew`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(m_2 statement, News entity) {
        final String _tmp = __converters.uuidToString(entity.getId());
        if (_tmp == null) {
          statement.X(1);
        } else {
          statement.n(1, _tmp);
        }
        if (entity.getTitle() == null) {
          statement.X(2);
        } else {
          statement.n(2, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.X(3);
        } else {
          statement.n(3, entity.getContent());
        }
        if (entity.getHtml() == null) {
          statement.X(4);
        } else {
          statement.n(4, entity.getHtml());
        }
        final Long _tmp_1 = __converters.dateToTimestamp(entity.getPublishedAt());
        if (_tmp_1 == null) {
          statement.X(5);
        } else {
          statement.A(5, _tmp_1);
        }
        final Long _tmp_2 = __converters.dateToTimestamp(entity.getValidUntil());
        if (_tmp_2 == null) {
          statement.X(6);
        } else {
          statement.A(6, _tmp_2);
        }
        if (entity.getPosition() == null) {
          statement.X(7);
        } else {
          statement.A(7, entity.getPosition());
        }
        if (entity.getPicture() == null) {
          statement.X(8);
        } else {
          statement.n(8, entity.getPicture());
        }
        // isNew is a primitive boolean and is always bound as 1 or 0, never NULL, which the isNew
        // = 1 filters in the soft delete and countSince rely on.
        final int _tmp_3 = entity.isNew() ? 1 : 0;
        statement.A(9, _tmp_3);
      }
    };
    this.__preparedStmtOfSoftDelete = new b0_2(__db) {
      @Override
      public String e() {
        // Only rows still flagged new are touched, so the row is kept and repeating the call on an
        // already-read id changes nothing; the name says delete but the row stays in the table.
        final String _query = "UPDATE news SET isNew = 0 WHERE id = ? AND isNew = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new b0_2(__db) {
      @Override
      public String e() {
        final String _query = "DELETE FROM news";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<News> news) {
    // The insert runs inside one transaction, so either every item of the list is written or, if
    // any insert throws, none are.
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfNews.j(news);
      // The transaction is only marked successful after all inserts; the finally block ends it
      // either way, rolling back when this line was not reached.
      __db.B();
    } finally {
      __db.i();
    }
  }

  @Override
  public void delete(final UUID id) {
    __db.d();
    // The statement is taken before the transaction and handed back in the finally block, after
    // the transaction ends, so it is released even when execution throws.
    final m_2 _stmt = __preparedStmtOfSoftDelete.b();
    // A null id binds NULL, which id = ? never matches, so nothing is updated.
    final String _tmp = __converters.uuidToString(id);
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
      __preparedStmtOfSoftDelete.h(_stmt);
    }
  }

  @Override
  public void clear() {
    // Clears the whole table inside a transaction; a failed delete leaves the table unchanged.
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

  // Delegates to the interface's default implementation.
  @Override
  public void performDefault() {
    NewsRepository.DefaultImpls.performDefault(this);
  }

  @Override
  public r_2<List<UUID>> loadIds() {
    final String _sql = "SELECT id FROM news";
    final x_2 _statement = x_2.e(_sql, 0);
    // Unlike the other loaders this one is built without the table list, so it does not re-run
    // when the news table changes.
    return y_2.c(new Callable<List<UUID>>() {
      @Override
      public List<UUID> call() throws Exception {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          // The list is presized to the row count to avoid regrowing while reading.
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

      @Override
      protected void finalize() {
        // The bound query is released only when this callable is collected, since each emission
        // may run the query again.
        _statement.t();
      }
    });
  }

  @Override
  public void removeByUuids(final List<UUID> ids) {
    __db.d();
    // The IN list gets one placeholder per id, so the SQL text changes with the list size and is
    // compiled fresh on each call.
    final StringBuilder _stringBuilder = o0.d_2.b();
    _stringBuilder.append("DELETE FROM news WHERE id IN (");
    final int _inputSize = ids.size();
    // With an empty list this yields "IN ()", which SQLite accepts and matches nothing, so the
    // delete runs as a no-op.
    o0.d_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final m_2 _stmt = __db.f(_sql);
    int _argIndex = 1;
    // Bind indexes start at 1 and follow list order, matching the placeholders appended above; a
    // null id binds NULL, which IN never matches.
    for (UUID _item : ids) {
      final String _tmp = __converters.uuidToString(_item);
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
  public l_2<List<News>> loadRelated(final UUID newsUuid) {
    final String _sql = "SELECT * FROM news WHERE id = ?";
    final x_2 _statement = x_2.e(_sql, 1);
    final String _tmp = __converters.uuidToString(newsUuid);
    if (_tmp == null) {
      _statement.X(1);
    } else {
      _statement.n(1, _tmp);
    }
    // Observes the news table, so the query is re-run and a new list emitted whenever a write
    // touches it; at most one row matches since id is the inserted key.
    return y_2.a(__db, false, new String[]{"news"}, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = o0.a_2.d(_cursor, "id");
          final int _cursorIndexOfTitle = o0.a_2.d(_cursor, "title");
          final int _cursorIndexOfContent = o0.a_2.d(_cursor, "content");
          final int _cursorIndexOfHtml = o0.a_2.d(_cursor, "html");
          final int _cursorIndexOfPublishedAt = o0.a_2.d(_cursor, "publishedAt");
          final int _cursorIndexOfValidUntil = o0.a_2.d(_cursor, "validUntil");
          final int _cursorIndexOfPosition = o0.a_2.d(_cursor, "position");
          final int _cursorIndexOfPicture = o0.a_2.d(_cursor, "picture");
          final int _cursorIndexOfIsNew = o0.a_2.d(_cursor, "isNew");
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
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsNew);
            // A stored NULL in isNew reads back as 0 here, so such a row maps to false rather than
            // failing.
            _tmpIsNew = _tmp_4 != 0;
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
        _statement.t();
      }
    });
  }

  @Override
  public l_2<News> loadLatestNews() {
    // Rows with a NULL position sort first in SQLite ascending order, so such a row wins over any
    // positioned one; ties among equal positions have no fixed order.
    final String _sql = "SELECT * FROM news ORDER BY position ASC LIMIT 1";
    final x_2 _statement = x_2.e(_sql, 0);
    return y_2.a(__db, false, new String[]{"news"}, new Callable<News>() {
      @Override
      public News call() throws Exception {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = o0.a_2.d(_cursor, "id");
          final int _cursorIndexOfTitle = o0.a_2.d(_cursor, "title");
          final int _cursorIndexOfContent = o0.a_2.d(_cursor, "content");
          final int _cursorIndexOfHtml = o0.a_2.d(_cursor, "html");
          final int _cursorIndexOfPublishedAt = o0.a_2.d(_cursor, "publishedAt");
          final int _cursorIndexOfValidUntil = o0.a_2.d(_cursor, "validUntil");
          final int _cursorIndexOfPosition = o0.a_2.d(_cursor, "position");
          final int _cursorIndexOfPicture = o0.a_2.d(_cursor, "picture");
          final int _cursorIndexOfIsNew = o0.a_2.d(_cursor, "isNew");
          final News _result;
          // An empty table gives a null result rather than an exception.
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
        _statement.t();
      }
    });
  }

  @Override
  public l_2<List<InformationListItem>> loadInformation(final Date startData) {
    // The outer SELECT only reorders the inner one; the column order here must match the fixed
    // cursor indexes 0 to 7 read below, so adding or moving a column means renumbering every read
    // in this method.
    final String _sql = "SELECT id, title, text, date, picture, position, stringType, isNew FROM (SELECT id, title, content AS text, publishedAt AS date, picture, position, 'NEWS' AS stringType, isNew FROM news WHERE validUntil IS NULL OR validUntil >= ?) ORDER BY position ASC";
    final x_2 _statement = x_2.e(_sql, 1);
    // A null startData binds NULL, and validUntil >= NULL is never true, so only rows with no
    // validUntil are returned in that case.
    final Long _tmp = __converters.dateToTimestamp(startData);
    if (_tmp == null) {
      _statement.X(1);
    } else {
      _statement.A(1, _tmp);
    }
    return y_2.a(__db, false, new String[]{"news"}, new Callable<List<InformationListItem>>() {
      @Override
      public List<InformationListItem> call() throws Exception {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final List<InformationListItem> _result = new ArrayList<InformationListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InformationListItem _item;
            final UUID _tmpId;
            final String _tmp_1;
            // Columns are read by position, not by name, because the projection is fixed by the
            // query above.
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
        _statement.t();
      }
    });
  }

  @Override
  public l_2<List<InformationListItem>> loadRecentInformation(final Date date,
      final int limit) {
    // Same projection and ordering as loadInformation, with a LIMIT bound as the second parameter;
    // the cursor reads below rely on the same column order.
    final String _sql = "SELECT id, title, text, date, picture, position, stringType, isNew FROM (SELECT id, title, content AS text, publishedAt AS date, picture, position, 'NEWS' AS stringType, isNew FROM news WHERE validUntil IS NULL OR validUntil >= ?) ORDER BY position ASC LIMIT ?";
    final x_2 _statement = x_2.e(_sql, 2);
    final Long _tmp = __converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.X(1);
    } else {
      _statement.A(1, _tmp);
    }
    // A negative limit means no upper bound in SQLite, and zero returns an empty list.
    _statement.A(2, limit);
    return y_2.a(__db, false, new String[]{"news"}, new Callable<List<InformationListItem>>() {
      @Override
      public List<InformationListItem> call() throws Exception {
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
        _statement.t();
      }
    });
  }

  @Override
  public l_2<Integer> countSince(final Date date) {
    // Counts only rows still flagged new and not yet expired on the given date; a null date binds
    // NULL and so counts only rows without validUntil.
    final String _sql = "SELECT COUNT(id) FROM news WHERE isNew = 1 AND (validUntil IS NULL OR validUntil >= ?)";
    final x_2 _statement = x_2.e(_sql, 1);
    final Long _tmp = __converters.dateToTimestamp(date);
    if (_tmp == null) {
      _statement.X(1);
    } else {
      _statement.A(1, _tmp);
    }
    return y_2.a(__db, false, new String[]{"news"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always yields exactly one row, so the null branches here are defensive and the
          // usual result is a number, zero on an empty table.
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
        _statement.t();
      }
    });
  }

  @Override
  public l_2<Integer> count() {
    final String _sql = "SELECT COUNT(id) FROM news";
    final x_2 _statement = x_2.e(_sql, 0);
    return y_2.a(__db, false, new String[]{"news"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = o0.b_2.b(__db, _statement, false, null);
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
        _statement.t();
      }
    });
  }

  // This DAO needs no converters supplied from outside, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
