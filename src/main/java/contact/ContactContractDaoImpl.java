/*
 * Persists the rows that link contacts to contracts in contact_contract: insertAll writes a batch
 * through a prepared INSERT OR REPLACE, removeByUuids deletes rows by id, and clear empties the
 * table. Each write first asserts it is not called inside a suspending transaction, then runs in
 * its own database transaction, so a statement that throws leaves the table as it was. The
 * TypeConverters field turns the UUID fields into the strings bound to the id columns.
 */
package contact;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.contact.ContactContractDao;
import app.converter.TypeConverters;

import de.miritra.brarator.contact.ContactContract;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Room DAO for the links between contacts and contracts.
 */
public final class ContactContractDaoImpl implements ContactContractDao {
    private final RoomDatabase database;
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<ContactContract> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public ContactContractDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ContactContract>(database) {
            @Override
            public String createQuery() {
                // An incoming row that conflicts with an existing one on a unique or primary key
                // is replaced instead of failing the batch; placeholders 1 to 7 follow the column
                // order listed, which bind relies on.
                return "INSERT OR REPLACE INTO `contact_contract` (`id`,`category`,`accountManager`,`contactId`,`typeId`,`contractId`,`position`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContactContract contactContract) {
                // Each UUID goes through the converter, and a null result is bound as SQL NULL, so
                // bindString only receives non-null text.
                String idValue = converters.uuidToString(contactContract.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (contactContract.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contactContract.getCategory());
                }
                // SQLite has no boolean type, so accountManager is stored as 1 for true and 0 for
                // false.
                statement.bindLong(3, contactContract.getAccountManager() ? 1L : 0L);
                String contactIdValue = converters.uuidToString(contactContract.getContactId());
                if (contactIdValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, contactIdValue);
                }
                String typeIdValue = converters.uuidToString(contactContract.getTypeId());
                if (typeIdValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, typeIdValue);
                }
                String contractIdValue = converters.uuidToString(contactContract.getContractId());
                if (contractIdValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contractIdValue);
                }
                statement.bindLong(7, contactContract.getPosition());
            }
        };
        // Compiled once and reused by clear through acquire and release.
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM contact_contract";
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
    public void softDeleteAll() {
        // Delegates to the interface's default implementation, passing this DAO so it can call
        // back into these methods.
        ContactContractDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM contact_contract WHERE id IN (");
        // The IN list gets one placeholder per UUID; three ids give "IN (?,?,?)", bound in list
        // order at indexes 1, 2 and 3.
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
        // The statement is compiled and bound before the transaction starts; without
        // setTransactionSuccessful the endTransaction in finally rolls the delete back.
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
            // Released in finally after the transaction ends, so the shared statement goes back
            // for reuse even when the delete throws.
            deleteAllAdapter.release(statement);
        }
    }

    @Override
    public void insertAll(final List<ContactContract> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter binds and executes its statement once per model in list order; an
            // exception stops the loop and the transaction is rolled back.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
