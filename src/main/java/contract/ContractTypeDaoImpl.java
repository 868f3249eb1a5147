/*
 * Stores contract_type rows (id, label, title and an enquiries flag) and exposes them as RxJava
 * Observables: selectAll lists every type sorted by label, and selectOne looks up a single type by
 * id. Room re-runs each query whenever contract_type is invalidated, so subscribers get new
 * results after insertAll, removeByUuids or clear commit. Each write runs in its own transaction.
 * UUIDs are converted to and from their stored text through the TypeConverters field.
 */
package contract;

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

import app.contract.dao.ContractTypeDao;
import app.converter.TypeConverters;

import de.miritra.brarator.contract.ContractType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room DAO for contract types.
 */
public final class ContractTypeDaoImpl implements ContractTypeDao {
    private final RoomDatabase database;
    /**
     * Converts UUIDs to the text bound as parameters, and back again when reading id columns.
     */
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<ContractType> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public ContractTypeDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ContractType>(database) {
            @Override
            public String createQuery() {
                // Four placeholders in column order; a conflicting row is replaced.
                return "INSERT OR REPLACE INTO `contract_type` (`id`,`label`,`title`,`enquiries`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContractType contractType) {
                String idValue = converters.uuidToString(contractType.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (contractType.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contractType.getLabel());
                }
                if (contractType.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contractType.getTitle());
                }
                // enquiries is stored as 1 or 0 and read back as true for any nonzero value.
                statement.bindLong(4, contractType.getEnquiries() ? 1L : 0L);
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM contract_type";
            }
        };
    }

    /**
     * Returns an empty list, so this DAO asks for no additional converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Observable<List<ContractType>> selectAll() {
        // Takes no parameters (count 0); rows come back in ascending label order, with NULL labels
        // first.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contract_type ORDER BY `label`", 0);
        // Re-queried whenever contract_type changes; each run emits a new list.
        return RxRoom.createObservable(database, false, new String[]{"contract_type"}, new Callable<List<ContractType>>() {
            @Override
            protected void finalize() {
                // Returns the pooled query only when the callable is garbage-collected, since
                // call() runs again on every change.
                query.release();
            }

            @Override
            public List<ContractType> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Columns from SELECT * are found by name, so a renamed column throws here
                    // rather than misreading data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int enquiriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enquiries");
                    // Presized to the row count; an empty table yields an empty list.
                    List<ContractType> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        boolean enquiries = cursor.getInt(enquiriesIndex) != 0;
                        ContractType item = new ContractType(id, label, title, enquiries);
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
    public Observable<ContractType> selectOne(final UUID id) {
        // LIMIT 1 stops after the first matching row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM contract_type WHERE id = ? LIMIT 1", 1);
        String idValue = converters.uuidToString(id);
        if (idValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, idValue);
        }
        // Uses the same change tracking as selectAll, but the callable produces one ContractType
        // per run.
        return RxRoom.createObservable(database, false, new String[]{"contract_type"}, new Callable<ContractType>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public ContractType call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int enquiriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "enquiries");
                    // Stays null when no row matches the id, for example after the type has been
                    // removed.
                    ContractType result = null;
                    // moveToFirst is false on an empty cursor, so a row is read only when one
                    // exists.
                    if (cursor.moveToFirst()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        boolean enquiries = cursor.getInt(enquiriesIndex) != 0;
                        ContractType item = new ContractType(id, label, title, enquiries);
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
    public void softDeleteAll() {
        // Delegates to the default implementation on ContractTypeDao.
        ContractTypeDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM contract_type WHERE id IN (");
        // n ids give n placeholders; three ids build "IN (?,?,?)", bound at indexes 1 to 3 in list
        // order.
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
        // Compiled and bound before the transaction; the delete commits only when
        // executeUpdateDelete returns normally.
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
        // The shared statement is acquired here and released in finally after endTransaction, so
        // the next call can reuse it.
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
    public void insertAll(final List<ContractType> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each model is bound and run in list order; an exception rolls back the whole batch.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
