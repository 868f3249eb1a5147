/*
 * Stores contact_type rows, each an id plus an integer position, and deletes them by id or all at
 * once. Writes go through a prepared INSERT OR REPLACE or a shared DELETE statement, each wrapped
 * in its own transaction, so a failure leaves the table unchanged.
 */
package contact;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.ContactTypeDao;
import app.converter.TypeConverters;

import de.miritra.brarator.contact.ContactType;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Room DAO for contact types.
 */
public final class ContactTypeDaoImpl implements ContactTypeDao {
    private final RoomDatabase database;
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<ContactType> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public ContactTypeDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ContactType>(database) {
            @Override
            public String createQuery() {
                // Two placeholders in column order; a row that conflicts on a unique or primary
                // key is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `contact_type` (`id`,`position`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContactType contactType) {
                String idValue = converters.uuidToString(contactType.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                // The position is bound as a long; the contact list query sorts by it first.
                statement.bindLong(2, contactType.getPosition());
            }
        };
        // Held for the DAO's lifetime and reused by clear through acquire and release.
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM contact_type";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void softDeleteAll() {
        // Delegates to the default implementation on ContactTypeDao.
        ContactTypeDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM contact_type WHERE id IN (");
        // For n ids the IN clause gets n placeholders; two ids give "(?,?)", filled at indexes 1
        // and 2 in list order.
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
        // Without setTransactionSuccessful, endTransaction rolls the delete back.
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
        SupportSQLiteStatement statement = deleteAllAdapter.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally, so the statement is returned even if the delete throws.
            deleteAllAdapter.release(statement);
        }
    }

    @Override
    public void insertAll(final List<ContactType> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // One execution per model inside the transaction; a failure part-way rolls back the
            // rows already inserted from this batch.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
