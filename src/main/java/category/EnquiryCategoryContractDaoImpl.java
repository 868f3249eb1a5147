/*
 * Writes and deletes enquiry_category_contract rows through Room, with UUIDs stored as strings
 * through TypeConverters. Each mutating method asserts it is not called inside a suspending Room
 * transaction, then runs its one statement in a transaction of its own, which is committed only if
 * the statement completes: insertAll goes through insertionAdapter, clear through the shared
 * deleteAllAdapter, and removeByUuids through a statement compiled on each call.
 */
package category;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TypeConverters;

import de.miritra.brarator.enquiry.category.RalriRaContract;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import ralrira.RalriRaContractDao;

/**
 * Room DAO for the links between enquiry categories and contracts.
 */
public final class EnquiryCategoryContractDaoImpl implements RalriRaContractDao {
    private final RoomDatabase database;
    /**
     * Where uuidToString returns null, the binders below write SQL NULL instead.
     */
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<RalriRaContract> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public EnquiryCategoryContractDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RalriRaContract>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE: inserting a link whose id is already stored replaces that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `enquiry_category_contract` (`id`,`categoryId`,`contractId`,`position`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RalriRaContract ralriRaContract) {
                // Indices are 1-based and follow createQuery's column order: id 1, categoryId 2,
                // contractId 3, position 4.
                String idValue = converters.uuidToString(ralriRaContract.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                String categoryIdValue = converters.uuidToString(ralriRaContract.getCategoryId());
                if (categoryIdValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, categoryIdValue);
                }
                String contractIdValue = converters.uuidToString(ralriRaContract.getContractId());
                if (contractIdValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contractIdValue);
                }
                // position has no null branch and is bound as an integer.
                statement.bindLong(4, ralriRaContract.getPosition());
            }
        };
        // Compiled once and shared; clear releases it in finally so the next call can acquire it.
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM enquiry_category_contract";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void softDeleteAll() {
        // Runs the default softDeleteAll of RalriRaContractDao with this DAO as receiver.
        RalriRaContractDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // One placeholder per UUID, e.g. two UUIDs give IN (?,?) bound at 1 and 2 in list order;
        // the statement is compiled on each call because that count changes.
        stringBuilder.append("DELETE FROM enquiry_category_contract WHERE id IN (");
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
        database.beginTransaction();
        try {
            // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back.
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
            deleteAllAdapter.release(statement);
        }
    }

    @Override
    public void insertAll(final List<RalriRaContract> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All models share one transaction, so a failing row also undoes the rows inserted
            // before it in this call.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
