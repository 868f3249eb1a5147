/*
 * Data access for the enquiry_reason_contract table, which links a reason UUID to a contract UUID
 * at a given position. Inserts go through a prepared upsert adapter, full deletes through one
 * shared statement, and deletes by id through an IN-list statement built for each call. Every
 * write first asserts that no suspending transaction is active, then runs inside its own
 * transaction, so a statement that throws leaves no partial change. softDeleteAll passes the call
 * on to the interface's default implementation.
 */
package app.enquiry.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TypeConverters;

import de.miritra.brarator.enquiry.reason.EnquiryReasonContract;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class EnquiryReasonContractDao_Impl implements EnquiryReasonContractDao {
    private final RoomDatabase database;
    /**
     * Turns UUIDs into the strings stored in the id columns; whenever it returns null, SQL NULL is
     * bound instead of a string.
     */
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<EnquiryReasonContract> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public EnquiryReasonContractDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EnquiryReasonContract>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique constraint overwrite the old
                // row instead of failing. The four placeholders are filled by bind in this column
                // order.
                return "INSERT OR REPLACE INTO `enquiry_reason_contract` (`id`,`reasonId`,`contractId`,`position`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EnquiryReasonContract contract) {
                String s = converters.uuidToString(contract.getId());
                if (s == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, s);
                }
                String reasonId = converters.uuidToString(contract.getReasonId());
                if (reasonId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, reasonId);
                }
                String contractId = converters.uuidToString(contract.getContractId());
                if (contractId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contractId);
                }
                // The position is what the reason DAO's contract query orders by, so it fixes the
                // order in which linked reasons are returned.
                statement.bindLong(4, contract.getPosition());
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM enquiry_reason_contract";
            }
        };
    }

    /**
     * An empty list tells Room that no extra converter classes need to be supplied for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void softDeleteAll() {
        EnquiryReasonContractDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(List<UUID> uuids) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM enquiry_reason_contract WHERE id IN (");
        // One "?" is written per UUID, comma-separated, so three ids give "IN (?,?,?)" and the
        // bind loop below must fill exactly that many.
        StringUtil.appendPlaceholders(stringBuilder, uuids.size());
        stringBuilder.append(")");
        String s = stringBuilder.toString();
        SupportSQLiteStatement statement = this.database.compileStatement(s);
        // SQLite parameters are 1-based, so binding starts at 1 and advances once per UUID in list
        // order.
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
        // Only execution runs in the transaction; if executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back.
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
        // The compiled DELETE is shared between calls; releasing it in finally hands it back even
        // after a failure, so the next clear can acquire it.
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
    public void insertAll(List<EnquiryReasonContract> contracts) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows are written in one transaction, so either the whole list is applied or, on
            // an exception, none of it.
            insertionAdapter.insert(contracts);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
