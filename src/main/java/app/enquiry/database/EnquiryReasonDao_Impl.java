/*
 * Data access for the enquiry_reason table, with reads exposed as RxJava Observables and writes
 * run in transactions. Each read binds its UUID arguments as strings into a pooled
 * RoomSQLiteQuery, and RxRoom.createObservable re-runs the Callable whenever one of the listed
 * tables changes, mapping cursor rows back into EnquiryReason objects. Reads that filter by kind
 * and contract join enquiry_reason_contract, so changes to either table emit again. Writes follow
 * the same pattern as the contract DAO: upsert a list, delete by ids, delete everything, each in
 * its own transaction after asserting that no suspending transaction is active.
 */
package app.enquiry.database;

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

import de.miritra.brarator.enquiry.reason.EnquiryReason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class EnquiryReasonDao_Impl implements EnquiryReasonDao {
    private final RoomDatabase database;
    /**
     * Converts UUIDs to and from the strings stored in the id and kindId columns; a null result is
     * bound or read as SQL NULL.
     */
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<EnquiryReason> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public EnquiryReasonDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EnquiryReason>(database) {
            @Override
            public String createQuery() {
                // Upsert of all six columns; a row that conflicts on a unique constraint is
                // replaced, so re-inserting a reason with the same id overwrites it.
                return "INSERT OR REPLACE INTO `enquiry_reason` (`id`,`kindId`,`label`,`info`,`autofill`,`infoOnly`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EnquiryReason reason) {
                String s = converters.uuidToString(reason.getId());
                if (s == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, s);
                }
                String kindId = converters.uuidToString(reason.getKindId());
                if (kindId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, kindId);
                }
                if (reason.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, reason.getLabel());
                }
                if (reason.getInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, reason.getInfo());
                }
                // Booleans are stored as 1 or 0; the readers below turn any nonzero value back
                // into true.
                statement.bindLong(5, reason.getAutofill() ? 1L : 0L);
                statement.bindLong(6, reason.getInfoOnly() ? 1L : 0L);
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM enquiry_reason";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Observable<List<EnquiryReason>> selectAllForKindAndContract(final UUID kindId, final UUID contractId) {
        // Only reasons of the given kind that are linked to the given contract come back, in
        // ascending link position; a reason linked twice to the same contract appears once per
        // link.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT er.* FROM enquiry_reason er JOIN enquiry_reason_contract erc ON (er.id = erc.reasonId) WHERE er.kindId = ? AND erc.contractId = ? ORDER BY erc.position ASC", 2);
        String s = converters.uuidToString(kindId);
        // Binding NULL means "er.kindId = NULL", which is never true in SQL, so a null kind yields
        // an empty list.
        if (s == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, s);
        }
        s = converters.uuidToString(contractId);
        if (s == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, s);
        }
        // Both joined tables are watched, so the list is re-queried and emitted again after a
        // change to reasons or to their contract links.
        return RxRoom.createObservable(this.database, false, new String[]{"enquiry_reason", "enquiry_reason_contract"}, new Callable<List<EnquiryReason>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<EnquiryReason> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<EnquiryReason> list;
                try {
                    // Each lookup throws if the column is missing from the result, so a table
                    // without one of these six columns fails here rather than mapping wrong data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int kindIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kindId");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int autofillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autofill");
                    int infoOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "infoOnly");
                    // Sized to the row count, so the list never has to grow while rows are added.
                    list = new ArrayList<>(cursor.getCount());

                    while(cursor.moveToNext()) {
                        String s = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        UUID id = converters.stringToUuid(s);
                        s = cursor.isNull(kindIdIndex) ? null : cursor.getString(kindIdIndex);
                        UUID kind = converters.stringToUuid(s);
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                        boolean autofill = cursor.getInt(autofillIndex) != 0;
                        boolean infoOnly = cursor.getInt(infoOnlyIndex) != 0;
                        EnquiryReason reason = new EnquiryReason(id, kind, label, info, autofill, infoOnly);
                        list.add(reason);
                    }
                } finally {
                    cursor.close();
                }

                return list;
            }
        });
    }

    @Override
    public void softDeleteAll() {
        EnquiryReasonDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public Observable<Boolean> existsForKindAndContract(final UUID kind, final UUID contract) {
        // CASE WHEN EXISTS always yields one row holding 1 or 0, so the existence check reduces to
        // reading a single integer.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT CASE WHEN EXISTS (SELECT er.id FROM enquiry_reason er JOIN enquiry_reason_contract erc ON (er.id = erc.reasonId) WHERE er.kindId = ? AND erc.contractId = ?) THEN 1 ELSE 0 END", 2);
        String s = converters.uuidToString(kind);
        if (s == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, s);
        }
        s = converters.uuidToString(contract);
        if (s == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, s);
        }
        return RxRoom.createObservable(this.database, false, new String[]{"enquiry_reason", "enquiry_reason_contract"}, new Callable<Boolean>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public Boolean call() {
                boolean defaultValue = false;
                // stays null when no row or a NULL value is returned
                Boolean exists = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        // Column 0 is the CASE result; it is read as null only if the database
                        // returned NULL there.
                        Integer value = cursor.isNull(0) ? null : cursor.getInt(0);

                        if (value != null) {
                            // Any nonzero value gives true and zero gives defaultValue, i.e.
                            // false: a result of 1 emits true, a result of 0 emits false.
                            exists = value != 0 ? true : defaultValue;
                        }
                    }

                    // This is null only if no row or a NULL value came back, which the CASE
                    // expression above does not produce.
                    return exists;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<EnquiryReason> selectById(final UUID reason) {
        // Only enquiry_reason is watched here, since the lookup reads no other table.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM enquiry_reason WHERE id = ?", 1);
        String s = converters.uuidToString(reason);
        if (s == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, s);
        }
        return RxRoom.createObservable(this.database, false, new String[]{"enquiry_reason"}, new Callable<EnquiryReason>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public EnquiryReason call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                EnquiryReason res = null;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int kindIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kindId");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int infoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    int autofillIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autofill");
                    int infoOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "infoOnly");

                    // Only the first row is mapped; when no reason has this id, res stays null and
                    // null is returned.
                    if (cursor.moveToFirst()) {
                        String s = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        UUID id = converters.stringToUuid(s);
                        s = cursor.isNull(kindIdIndex) ? null : cursor.getString(kindIdIndex);
                        UUID kind = converters.stringToUuid(s);
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String info = cursor.isNull(infoIndex) ? null : cursor.getString(infoIndex);
                        boolean autofill = cursor.getInt(autofillIndex) != 0;
                        boolean infoOnly = cursor.getInt(infoOnlyIndex) != 0;
                        EnquiryReason reason = new EnquiryReason(id, kind, label, info, autofill, infoOnly);
                        res = reason;
                    }
                } finally {
                    cursor.close();
                }

                return res;
            }
        });
    }

    @Override
    public void removeByUuids(List<UUID> ids) {
        this.database.assertNotSuspendingTransaction();

        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM enquiry_reason WHERE id IN (");
        // One "?" per id, so a list of two ids gives "IN (?,?)"; the loop below binds exactly that
        // many.
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");

        String s = stringBuilder.toString();
        SupportSQLiteStatement statement = this.database.compileStatement(s);
        // Parameters are 1-based and are bound in list order.
        int index = 1;

        for(UUID uuid : ids) {
            String value = converters.uuidToString(uuid);
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, value);
            }

            ++index;
        }

        // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls it
        // back.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The DELETE statement is shared; release in finally returns it even after a failure so
        // later calls can acquire it.
        SupportSQLiteStatement statement = this.deleteAllAdapter.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllAdapter.release(statement);
        }
    }

    @Override
    public void insertAll(List<EnquiryReason> reasons) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so a failing row undoes the rows
            // written before it.
            this.insertionAdapter.insert(reasons);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
