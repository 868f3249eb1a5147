/*
 * Reads, writes and deletes enquiry_category rows through Room, storing UUIDs as strings via
 * TypeConverters and the two flags as 0 or 1. Both selects return Observables that rerun their
 * query whenever a table they name changes, and they map each row to a RalriRa from the same
 * columns that insertionAdapter binds. selectAllForContract reaches categories through their link
 * rows. The writers follow the same pattern: each asserts it is not inside a suspending Room
 * transaction and runs one statement in a transaction of its own.
 */
package category;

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

import de.miritra.brarator.enquiry.category.RalriRa;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import ralrira.RalriRaDao;

/**
 * Room DAO for enquiry categories; the categories a contract offers come through enquiry_category_contract.
 */
public final class EnquiryCategoryDaoImpl implements RalriRaDao {
    private final RoomDatabase database;
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<RalriRa> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public EnquiryCategoryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RalriRa>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE: a category whose id is already stored has its row replaced instead
                // of the insert failing.
                return "INSERT OR REPLACE INTO `enquiry_category` (`id`,`label`,`icon`,`info`,`autofill`,`infoOnly`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RalriRa ralriRa) {
                // Bind order matches createQuery's columns, 1-based: id, label, icon, info,
                // autofill, infoOnly; each absent text value is bound as SQL NULL.
                String idValue = converters.uuidToString(ralriRa.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (ralriRa.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, ralriRa.getLabel());
                }
                if (ralriRa.getIcon() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, ralriRa.getIcon());
                }
                if (ralriRa.getInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, ralriRa.getInfo());
                }
                // SQLite has no boolean type, so the flags are stored as 1 for true and 0 for
                // false; the readers turn any non-zero value back into true.
                statement.bindLong(5, ralriRa.getAutofill() ? 1L : 0L);
                statement.bindLong(6, ralriRa.getInfoOnly() ? 1L : 0L);
            }
        };
        // One compiled DELETE reused by clear, which must release it after every use.
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM enquiry_category";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Observable<RalriRa> selectOne(final UUID id) {
        // Taken from Room's query pool with one argument slot; it is bound once here and reused by
        // every rerun of call.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT c.* FROM enquiry_category c WHERE c.id = ?", 1);
        String idValue = converters.uuidToString(id);
        if (idValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, idValue);
        }
        // Emits call's result on subscribe and again whenever enquiry_category changes; false
        // means the query is not wrapped in a transaction. Room skips the emission when call
        // returns null, so an unknown id emits nothing instead of failing.
        return RxRoom.createObservable(database, false, new String[]{"enquiry_category"}, new Callable<RalriRa>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public RalriRa call() {
                // Each run opens a new cursor and closes it in finally, even if reading a column
                // throws.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int autofillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autofill");
                    int infoOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "infoOnly");
                    RalriRa result = null;
                    // Only the first row is read; when there are no rows, the result stays null.
                    if (cursor.moveToFirst()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                        String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                        boolean autofill = cursor.getInt(autofillIndex) != 0;
                        boolean infoOnly = cursor.getInt(infoOnlyIndex) != 0;
                        RalriRa item = new RalriRa(id, label, icon, info, autofill, infoOnly);
                        result = item;
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<List<RalriRa>> selectAllForContract(final UUID contractId) {
        // The join yields one row per link, so DISTINCT folds a category that two link rows tie to
        // the same contract into one; e.g. links L1 and L2 that both pair category C with contract
        // K yield C once. SQLite sorts NULL lowest, so categories without a label come first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT c.* FROM enquiry_category c INNER JOIN enquiry_category_contract cc ON c.id = cc.categoryId WHERE cc.contractId = ? ORDER BY c.label ASC", 1);
        String contractIdValue = converters.uuidToString(contractId);
        if (contractIdValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contractIdValue);
        }
        // Both tables are watched, so adding or removing a link reruns the query, just as a change
        // to a category does.
        return RxRoom.createObservable(database, false, new String[]{"enquiry_category", "enquiry_category_contract"}, new Callable<List<RalriRa>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<RalriRa> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int autofillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autofill");
                    int infoOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "infoOnly");
                    // Sized to the row count. moveToNext starts before the first row, so every row
                    // is visited, and an empty result gives an empty list, never null.
                    List<RalriRa> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String icon = cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex);
                        String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                        boolean autofill = cursor.getInt(autofillIndex) != 0;
                        boolean infoOnly = cursor.getInt(infoOnlyIndex) != 0;
                        RalriRa item = new RalriRa(id, label, icon, info, autofill, infoOnly);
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
        // Runs the default softDeleteAll of RalriRaDao with this DAO as receiver.
        RalriRaDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        // One placeholder per UUID, e.g. three UUIDs give IN (?,?,?) bound at indices 1 to 3 in
        // list order; the statement is compiled on each call because that count changes.
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM enquiry_category WHERE id IN (");
        StringUtil.appendPlaceholders(stringBuilder, uuids.size());
        stringBuilder.append(")");
        SupportSQLiteStatement statement = database.compileStatement(stringBuilder.toString());
        int index = 1;
        for (UUID uuid : uuids) {
            String value = converters.uuidToString(uuid);
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, value);
            }
            index++;
        }
        // Binding happens before the transaction opens; if the delete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // The shared statement is released in finally after endTransaction, so it is returned even
        // when the delete throws.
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
    public void insertAll(final List<RalriRa> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One transaction covers every insert: if a row fails, the rows inserted earlier in
            // this call are rolled back too.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
