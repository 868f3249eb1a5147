/*
 * Writes and deletes rows of the enquiry_state table through Room. Inserts use a prepared
 * insertion adapter, and a full clear uses a shared statement acquired and released per call.
 * Deletion by ids compiles a fresh statement each time, because its placeholder count changes with
 * the list. Every write runs in its own transaction, committed only once the statement has
 * finished, and each first asserts that it is not called inside a suspending transaction.
 */
package app.enquiry;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converter.TypeConverters;

import de.miritra.brarator.enquiry.EnquiryState;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Room DAO for enquiry states.
 */
public final class EnquiryStateDaoImpl implements EnquiryStateObserver {
    private final RoomDatabase database;
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<EnquiryState> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public EnquiryStateDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EnquiryState>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with a unique key replace the existing
                // row instead of failing.
                return "INSERT OR REPLACE INTO `enquiry_state` (`id`,`label`,`position`,`recent`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EnquiryState enquiryState) {
                // Bind indices 1 to 4 follow the column order of the query above. The id goes in
                // as its string form, and recent is stored as 1 or 0.
                String idValue = converters.uuidToString(enquiryState.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (enquiryState.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, enquiryState.getLabel());
                }
                statement.bindLong(3, enquiryState.getPosition());
                statement.bindLong(4, enquiryState.getRecent() ? 1L : 0L);
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM enquiry_state";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void softDeleteAll() {
        // Delegates to the body that the EnquiryStateObserver interface gives softDeleteAll, so
        // the behaviour lives there.
        EnquiryStateObserver.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM enquiry_state WHERE id IN (");
        // Adds one ? per uuid. For three ids the text becomes DELETE FROM enquiry_state WHERE id
        // IN (?,?,?), and the loop below binds indices 1 to 3.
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
        // endTransaction in the finally block rolls back unless setTransactionSuccessful was
        // reached, so a failed delete changes nothing.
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
            // The shared statement is released only after the transaction ends, so the next clear
            // can reuse it.
            deleteAllAdapter.release(statement);
        }
    }

    @Override
    public void insertAll(final List<EnquiryState> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All models go in one transaction, so if one insert throws, none of the list is kept.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
