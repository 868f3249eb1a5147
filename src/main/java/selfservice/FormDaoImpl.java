/*
 * Keeps downloadable forms in a Room table and serves two live reads: one form's file details by
 * id, and the number of stored forms. Both reads are Observables that Room re-runs after any write
 * to the form table. Bulk insert-or-replace, delete by id list and delete all each run in one
 * transaction on the caller's thread, so a failure leaves the table unchanged. Ids and contract
 * ids are stored as text through the converters.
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

import de.miritra.brarator.selfservice.Form;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room DAO for downloadable forms.
 */
public final class FormDaoImpl implements FormDao {
    private final RoomDatabase database;
    /**
     * Converts the id and contractId UUIDs into the text bound into the table, and converts the id
     * text back to a UUID when a file row is read.
     */
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<Form> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public FormDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Form>(database) {
            @Override
            public String createQuery() {
                // Five placeholders in column order; a null mimeType or fileExtension is stored as
                // NULL.
                return "INSERT OR REPLACE INTO `form` (`id`,`label`,`mimeType`,`fileExtension`,`contractId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Form form) {
                String idValue = converters.uuidToString(form.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (form.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, form.getLabel());
                }
                if (form.getMimeType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, form.getMimeType());
                }
                if (form.getFileExtension() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, form.getFileExtension());
                }
                String contractIdValue = converters.uuidToString(form.getContractId());
                if (contractIdValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contractIdValue);
                }
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM form";
            }
        };
    }

    /**
     * Reports no extra converter classes to Room; the converters field is created here directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Observable<FormFile> selectFile(final UUID id) {
        // Looks up one form by id and reads only the columns a FormFile needs, leaving out
        // contractId.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, label, mimeType, fileExtension FROM form WHERE id = ?", 1);
        String idValue = converters.uuidToString(id);
        if (idValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, idValue);
        }
        // Only the form table is watched. When no row matches, call() returns null and Room emits
        // nothing for that run, so a subscriber waits until the form exists instead of getting an
        // error.
        return RxRoom.createObservable(database, false, new String[]{"form"}, new Callable<FormFile>() {
            @Override
            protected void finalize() {
                // The bound query returns to Room's pool only when this callable is
                // garbage-collected, since each re-run reuses it.
                query.release();
            }

            @Override
            public FormFile call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
                    int fileExtensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileExtension");
                    FormFile result = null;
                    // moveToFirst reads just the first row, so any further matches are ignored.
                    if (cursor.moveToFirst()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                        String mimeType = cursor.isNull(mimeTypeIndex) ? null : cursor.getString(mimeTypeIndex);
                        String fileExtension = cursor.isNull(fileExtensionIndex) ? null : cursor.getString(fileExtensionIndex);
                        FormFile item = new FormFile(id, label, mimeType, fileExtension);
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
    public Observable<Integer> countForms() {
        // COUNT(id) always yields exactly one row and counts only non-null ids, so an empty table
        // emits 0 rather than nothing.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM form", 0);
        return RxRoom.createObservable(database, false, new String[]{"form"}, new Callable<Integer>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    Integer result = null;
                    if (cursor.moveToFirst()) {
                        result = cursor.isNull(0) ? null : cursor.getInt(0);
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
        // Delegates to the default body declared on the DAO interface.
        FormDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        // Room's check that this blocking write is not made from within a coroutine transaction.
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM form WHERE id IN (");
        // The placeholder count follows the list: two ids build 'IN (?,?)'.
        StringUtil.appendPlaceholders(stringBuilder, uuids.size());
        stringBuilder.append(")");
        SupportSQLiteStatement statement = database.compileStatement(stringBuilder.toString());
        // Binding starts at 1 and advances once per id, in list order.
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
        // Success is marked before endTransaction so the delete commits; if it throws, the
        // transaction ends unmarked and rolls back.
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
        // The shared delete-all statement is borrowed here and returned in finally, even when the
        // delete throws.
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
    public void insertAll(final List<Form> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so an error on any form leaves none
            // of them written.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
