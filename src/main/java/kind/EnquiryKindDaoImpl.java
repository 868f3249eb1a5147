/*
 * Reads and writes enquiry_kind and answers which kinds a contract offers for a type, by joining
 * the links that EnquiryKindContractBindingImpl writes. Each of the three reads acquires and binds
 * its query up front, then gives RxRoom a Callable. RxRoom runs the Callable again whenever a
 * watched table changes and emits the new result. Each Callable maps cursor columns by name into
 * EnquiryKind values. The writes work like those of the link DAO: INSERT OR REPLACE in one
 * transaction, a shared delete-all statement, and an id-list delete with one placeholder per UUID.
 */
package kind;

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
import app.enquiry.kind.EnquiryKindDao;

import de.miritra.brarator.enquiry.kind.EnquiryKind;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room DAO for enquiry kinds; the kinds a contract offers come through enquiry_kind_contract.
 */
public final class EnquiryKindDaoImpl implements EnquiryKindDao {
    private final RoomDatabase database;
    /**
     * Turns UUIDs into the strings stored in the id and typeId columns, and back when reading.
     */
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<EnquiryKind> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public EnquiryKindDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EnquiryKind>(database) {
            @Override
            public String createQuery() {
                // autofill and infoOnly are stored as 1 or 0. Reads turn any nonzero value back
                // into true.
                return "INSERT OR REPLACE INTO `enquiry_kind` (`id`,`typeId`,`label`,`info`,`autofill`,`infoOnly`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EnquiryKind enquiryKind) {
                String idValue = converters.uuidToString(enquiryKind.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                String typeIdValue = converters.uuidToString(enquiryKind.getTypeId());
                if (typeIdValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, typeIdValue);
                }
                // label and info may be null, and are then bound as SQL NULL.
                if (enquiryKind.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, enquiryKind.getLabel());
                }
                if (enquiryKind.getInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, enquiryKind.getInfo());
                }
                statement.bindLong(5, enquiryKind.getAutofill() ? 1L : 0L);
                statement.bindLong(6, enquiryKind.getInfoOnly() ? 1L : 0L);
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM enquiry_kind";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Observable<List<EnquiryKind>> selectAllForType(final UUID typeId, final UUID contractId) {
        // The join keeps only kinds of the given type that are linked to the given contract,
        // ordered by the link's position. A kind linked at position 2 is listed before one linked
        // at position 5.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT ek.* FROM enquiry_kind ek JOIN enquiry_kind_contract ekc ON (ek.id = ekc.kindId) WHERE ek.typeId = ? AND ekc.contractId = ? ORDER BY ekc.position ASC", 2);
        // The arguments are bound once, before the observable exists, so every re-run queries the
        // same type and contract.
        String typeIdValue = converters.uuidToString(typeId);
        if (typeIdValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, typeIdValue);
        }
        String contractIdValue = converters.uuidToString(contractId);
        if (contractIdValue == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, contractIdValue);
        }
        // Both tables are watched because a change to the kinds or to their links can change the
        // joined result. The false argument runs the query outside a transaction.
        return RxRoom.createObservable(database, false, new String[]{"enquiry_kind", "enquiry_kind_contract"}, new Callable<List<EnquiryKind>>() {
            @Override
            protected void finalize() {
                // The query is released only when the Callable is finalized, not after one run,
                // because RxRoom may call it many times.
                query.release();
            }

            @Override
            public List<EnquiryKind> call() {
                // The cursor is closed in finally, even when a column lookup or a conversion
                // throws.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Columns are found by name. A missing column throws instead of silently
                    // reading another field.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int autofillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autofill");
                    int infoOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "infoOnly");
                    // When the join matches nothing, the loop never runs and an empty list is
                    // emitted.
                    List<EnquiryKind> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        UUID typeId = converters.stringToUuid(cursor.isNull(typeIdIndex) ? null : cursor.getString(typeIdIndex));
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                        // Any stored nonzero integer reads as true, matching the 1 or 0 written by
                        // the insertion adapter.
                        boolean autofill = cursor.getInt(autofillIndex) != 0;
                        boolean infoOnly = cursor.getInt(infoOnlyIndex) != 0;
                        EnquiryKind item = new EnquiryKind(id, typeId, label, info, autofill, infoOnly);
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
    public Observable<EnquiryKind> selectById(final UUID id) {
        // Looks up a single kind by id, and re-runs whenever enquiry_kind changes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM enquiry_kind WHERE id = ?", 1);
        String idValue = converters.uuidToString(id);
        if (idValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, idValue);
        }
        return RxRoom.createObservable(database, false, new String[]{"enquiry_kind"}, new Callable<EnquiryKind>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public EnquiryKind call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int autofillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autofill");
                    int infoOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "infoOnly");
                    // Only the first row is mapped. With no row for the id, the Callable returns
                    // null.
                    EnquiryKind result = null;
                    if (cursor.moveToFirst()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        UUID typeId = converters.stringToUuid(cursor.isNull(typeIdIndex) ? null : cursor.getString(typeIdIndex));
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                        boolean autofill = cursor.getInt(autofillIndex) != 0;
                        boolean infoOnly = cursor.getInt(infoOnlyIndex) != 0;
                        EnquiryKind item = new EnquiryKind(id, typeId, label, info, autofill, infoOnly);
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
    public Observable<Boolean> existsForType(final UUID typeId, final UUID contractId) {
        // A SELECT CASE with no FROM clause always yields one row holding 1 or 0. EXISTS stops at
        // the first match, using the same type and contract filter as selectAllForType.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT CASE WHEN EXISTS (SELECT ek.id FROM enquiry_kind ek JOIN enquiry_kind_contract ekc ON (ek.id = ekc.kindId) WHERE ek.typeId = ? AND ekc.contractId = ?) THEN 1 ELSE 0 END", 2);
        String typeIdValue = converters.uuidToString(typeId);
        if (typeIdValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, typeIdValue);
        }
        String contractIdValue = converters.uuidToString(contractId);
        if (contractIdValue == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, contractIdValue);
        }
        // Watches the same two tables as selectAllForType, so both answers change together.
        return RxRoom.createObservable(database, false, new String[]{"enquiry_kind", "enquiry_kind_contract"}, new Callable<Boolean>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public Boolean call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    Boolean result = null;
                    if (cursor.moveToFirst()) {
                        // Column 0 holds the CASE value: 1 reads as true and 0 as false.
                        result = cursor.isNull(0) ? null : cursor.getInt(0) != 0;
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
        // Delegates to the default body declared on the EnquiryKindDao interface.
        EnquiryKindDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM enquiry_kind WHERE id IN (");
        // For two ids the SQL becomes DELETE FROM enquiry_kind WHERE id IN (?,?), and the loop
        // binds indexes 1 and 2.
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
        // If the delete throws, the transaction ends without being marked successful, so it is
        // rolled back.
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
        // The shared delete-all statement is acquired here and released in finally after the
        // transaction ends.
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
    public void insertAll(final List<EnquiryKind> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list goes in within one transaction. Kinds whose rows conflict with
            // existing ones are replaced.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
