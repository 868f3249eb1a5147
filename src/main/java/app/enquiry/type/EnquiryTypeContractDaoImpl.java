/*
 * Maintains the enquiry_type_contract link table, whose rows tie a type ID to a contract ID at a
 * given position. Each write method asserts it is not inside a suspending transaction and then
 * runs its statement in its own transaction. That transaction commits only if
 * setTransactionSuccessful was reached; otherwise endTransaction in finally rolls it back. UUIDs
 * pass through the converters field before binding, and a null conversion result is bound as SQL
 * NULL.
 */
package app.enquiry.type;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.miritra.brarator.enquiry.type.EnquiryTypeContract;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.converter.TypeConverters;



public final class EnquiryTypeContractDaoImpl implements EnquiryTypeFeature {
    private final RoomDatabase database;

    /**
     * Shared by the insertion adapter and removeByUuids to turn each UUID into the string stored
     * in the table.
     */
    private final TypeConverters converters = new TypeConverters();

    /**
     * Compiled once and reused by every insertAll call; bind fills parameters 1 to 4 in the same
     * order as the column list in createQuery.
     */
    private final EntityInsertionAdapter<EnquiryTypeContract> insertionAdapter;

    private final SharedSQLiteStatement deleteStatement;

    public EnquiryTypeContractDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EnquiryTypeContract>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing key overwrite that row
                // instead of failing the whole batch.
                return "INSERT OR REPLACE INTO `enquiry_type_contract` (`id`,`typeId`,`contractId`,`position`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EnquiryTypeContract enquiryTypeContract) {
                final String idData = converters.uuidToString(enquiryTypeContract.getId());
                if (idData == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idData);
                }
                final String typeIdData = converters.uuidToString(enquiryTypeContract.getTypeId());
                if (typeIdData == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, typeIdData);
                }
                final String contractIdData = converters.uuidToString(enquiryTypeContract.getContractId());
                if (contractIdData == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contractIdData);
                }
                // position is always bound as an integer, with no null branch; the enquiry type
                // listing sorts its results by this column.
                statement.bindLong(4, enquiryTypeContract.getPosition());
            }
        };
        // Unfiltered delete that clear acquires and releases around each call.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM enquiry_type_contract";
                return query;
            }
        };
    }

    /**
     * Room is asked to supply no converter classes; the TypeConverters used here is created
     * directly in a field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    @Override
    public void softDeleteAll() {
        EnquiryTypeFeature.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(List<UUID> ids) {
        database.assertNotSuspendingTransaction();
        // Builds one ? per id, so three ids give DELETE FROM enquiry_type_contract WHERE id IN
        // (?,?,?); the loop below then binds them from index 1 in list order.
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM enquiry_type_contract WHERE id IN (");
        final int inputSize = ids.size();
        // one placeholder per id
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        stringBuilder.append(")");
        final String query = stringBuilder.toString();
        final SupportSQLiteStatement stmt = database.compileStatement(query);
        int argIndex = 1;
        for (UUID id : ids) {
            final String idData = converters.uuidToString(id);
            if (idData == null) {
                stmt.bindNull(argIndex);
            } else {
                stmt.bindString(argIndex, idData);
            }
            argIndex++;
        }
        // The statement is compiled and bound before the transaction opens; only the execution
        // runs inside it.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // acquire hands out the cached statement; the finally block returns it with release after
        // the transaction ends, even when the delete throws.
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(stmt);
        }
    }

    @Override
    public void insertAll(List<EnquiryTypeContract> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All entities go in one transaction, so a failure partway through leaves none of the
            // batch committed.
            insertionAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
