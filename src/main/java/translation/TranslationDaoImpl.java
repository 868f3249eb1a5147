/*
 * Keeps server translations in a Room table and reads them as one-shot Singles: either all rows,
 * or the rows whose id matches a LIKE pattern. Unlike a live Observable, each Single runs its
 * query once at subscription and ignores later writes. Bulk insert-or-replace, delete by id list
 * and delete all each run in one transaction on the caller's thread, so a failure leaves the table
 * unchanged. Ids and values are bound as plain strings, with null bound as NULL.
 */
package translation;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TypeConverters;

import de.miritra.brarator.translation.Translation;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for server translations, keyed by string id.
 */
public final class TranslationDaoImpl implements TranslationDao {
    private final RoomDatabase database;
    private final TypeConverters converters = new TypeConverters();

    /**
     * Binds id and value directly as strings; translations need no UUID conversion.
     */
    private final EntityInsertionAdapter<Translation> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public TranslationDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Translation>(database) {
            @Override
            public String createQuery() {
                // A row that clashes on a unique or primary key replaces the stored one instead of
                // failing the batch.
                return "INSERT OR REPLACE INTO `translation` (`id`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Translation translation) {
                if (translation.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, translation.getId());
                }
                if (translation.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, translation.getValue());
                }
            }
        };
        // Shared delete-all statement; clear() borrows it and returns it in finally.
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM translation";
            }
        };
    }

    /**
     * Reports no extra converter classes to Room.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Single<List<Translation>> findAll() {
        // Reads the whole table with select *; the list is pre-sized to the row count and comes in
        // no set order, since no ORDER BY is given.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from translation", 0);
        return RxRoom.createSingle(new Callable<List<Translation>>() {
            @Override
            protected void finalize() {
                // The query goes back to Room's pool only when this callable is garbage-collected.
                query.release();
            }

            @Override
            public List<Translation> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Columns are found by name because the query selects *; a missing column
                    // throws instead of reading another column's data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    List<Translation> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                        Translation item = new Translation(id, value);
                        list.add(item);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Single<List<Translation>> findByPattern(final String pattern) {
        // Ids are matched with SQL LIKE: '%' matches any run of characters and '_' matches one
        // character, so 'home.%' returns every id starting with 'home.', sorted by id. SQLite's
        // LIKE ignores ASCII case by default.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from translation where id like ? order by id", 1);
        // A null pattern is bound as NULL, and 'id LIKE NULL' matches no row, so the result is an
        // empty list.
        if (pattern == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pattern);
        }
        return RxRoom.createSingle(new Callable<List<Translation>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<Translation> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    List<Translation> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                        Translation item = new Translation(id, value);
                        list.add(item);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void softDeleteAll() {
        // Delegates to the default body declared on the DAO interface.
        TranslationDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByIds(final List<String> ids) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM translation WHERE id IN (");
        // One placeholder per id, filled in list order from 1; a null entry is bound as NULL and
        // so matches no row.
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");
        SupportSQLiteStatement statement = database.compileStatement(stringBuilder.toString());
        int index = 1;
        for (String value : ids) {
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, value);
            }
            index++;
        }
        database.beginTransaction();
        try {
            // Success is marked before endTransaction so the delete commits; if it throws, the
            // transaction rolls back.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllAdapter.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllAdapter.release(statement);
        }
    }

    @Override
    public void insertAll(final List<Translation> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All translations are inserted in one transaction, so a failure on any row writes
            // none of them.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
