/*
 * Keeps certificates in a Room table and reads one list per contract that merges them with forms.
 * Bulk insert-or-replace, delete by id list and delete all each run in a single transaction on the
 * caller's thread, so a failure leaves the table as it was. The list read is an Observable that
 * Room re-queries whenever the certificate or form table changes. UUIDs pass through the
 * converters as text, both when bound and when read back.
 */
package selfservice;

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

import de.miritra.brarator.selfservice.Certificate;
import de.miritra.brarator.selfservice.SelfServiceListItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room DAO for certificates; the self-service list joins them with the forms of the same contract.
 */
public final class CertificateDaoImpl implements CertificateDao {
    private final RoomDatabase database;
    /**
     * Maps UUIDs to the text bound into id and contractId, and maps that text back when rows are
     * read; a null from it is bound as SQL NULL.
     */
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<Certificate> insertionAdapter;
    /**
     * Delete-all statement built once and reused; clear() borrows it and hands it back every time.
     */
    private final SharedSQLiteStatement deleteAllAdapter;

    public CertificateDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Certificate>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique or primary key replace the
                // stored one, so repeating an insert does not fail.
                return "INSERT OR REPLACE INTO `certificate` (`id`,`label`,`contractId`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Certificate certificate) {
                String idValue = converters.uuidToString(certificate.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (certificate.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, certificate.getLabel());
                }
                String contractIdValue = converters.uuidToString(certificate.getContractId());
                if (contractIdValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contractIdValue);
                }
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM certificate";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Observable<List<SelfServiceListItem>> selectCertificates(final UUID contractId) {
        // Each half tags its rows with a constant type so one list can hold both kinds. Sorting on
        // that tag puts 'CERTIFICATE' before 'FORM', each group by label: certificate B, form A
        // and certificate A come out as certificate A, certificate B, form A.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, label, 'CERTIFICATE' AS stringType FROM certificate WHERE contractId = ? UNION ALL SELECT id, label, 'FORM' AS stringType FROM form WHERE contractId = ? ORDER BY stringType ASC, label ASC", 2);
        // The same contract id fills both placeholders. If the converter yields null, both get
        // NULL, and since '= NULL' is never true in SQL the list is then empty.
        String contractIdValue = converters.uuidToString(contractId);
        if (contractIdValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contractIdValue);
        }
        if (contractIdValue == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, contractIdValue);
        }
        // Room re-runs call() after any write to either listed table and emits the fresh list; no
        // matching rows gives an empty list, which is still emitted.
        return RxRoom.createObservable(database, false, new String[]{"certificate", "form"}, new Callable<List<SelfServiceListItem>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<SelfServiceListItem> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int stringTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stringType");
                    List<SelfServiceListItem> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        // Callers tell the two kinds apart by this tag text, 'CERTIFICATE' or
                        // 'FORM'.
                        String stringType = cursor.isNull(stringTypeIndex) ? null : cursor.getString(stringTypeIndex);
                        SelfServiceListItem item = new SelfServiceListItem(id, label, stringType);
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
        CertificateDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM certificate WHERE id IN (");
        // One placeholder per id, so three ids give 'IN (?,?,?)'; the statement is compiled fresh
        // on each call because its text changes with the list size.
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
        // Marking success before endTransaction commits; if executeUpdateDelete throws, the
        // transaction ends unmarked and is rolled back.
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
        // The borrowed statement is released in finally even when the delete fails, so the next
        // clear() can reuse it.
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
    public void insertAll(final List<Certificate> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every certificate goes in within one transaction, so a failure on any row rolls back
            // the whole batch.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
