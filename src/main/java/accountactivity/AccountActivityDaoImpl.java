/*
 * Stores the account activities of savings contracts in the account_activity table and reads them
 * back per contract. insertAll writes through one precompiled INSERT OR REPLACE, clear through one
 * reusable DELETE, and removeByUuids compiles a DELETE sized to its id list, each inside its own
 * transaction. selectAllForContract emits the contract's rows, ordered by position, again whenever
 * the table changes. One TypeConverters instance maps UUIDs to stored strings in both directions.
 */
package accountactivity;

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

import app.base.TextTone;
import app.converter.TypeConverters;

import de.miritra.brarator.savings.accountactivity.AccountActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room DAO for the account activities of savings contracts.
 */
public final class AccountActivityDaoImpl implements AccountActivityDao {
    private final RoomDatabase database;
    /**
     * Shared by writing, filtering and reading, so UUIDs are compared in the same string form they
     * are stored in.
     */
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<AccountActivity> insertionAdapter;
    /**
     * Shared DELETE statement; each acquire in clear is paired with a release.
     */
    private final SharedSQLiteStatement deleteAllAdapter;

    public AccountActivityDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AccountActivity>(database) {
            @Override
            public String createQuery() {
                // A row that clashes with an existing one on a unique or primary key replaces it
                // instead of failing; placeholders 1 to 7 match the bind indices below.
                return "INSERT OR REPLACE INTO `account_activity` (`id`,`title`,`amount`,`date`,`displayClass`,`contractId`,`position`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AccountActivity accountActivity) {
                String idValue = converters.uuidToString(accountActivity.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (accountActivity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, accountActivity.getTitle());
                }
                if (accountActivity.getAmount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, accountActivity.getAmount());
                }
                if (accountActivity.getDate() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, accountActivity.getDate());
                }
                // No null check here, so every activity needs a display class. The enum name
                // stored here is what TextTone.valueOf parses on reading, so renaming a constant
                // makes old rows throw.
                statement.bindString(5, accountActivity.getDisplayClass().name());
                String contractIdValue = converters.uuidToString(accountActivity.getContractId());
                if (contractIdValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contractIdValue);
                }
                if (accountActivity.getPosition() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, accountActivity.getPosition());
                }
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM account_activity";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Observable<List<AccountActivity>> selectAllForContract(final UUID contractId) {
        // Pooled query with one argument, bound once here and reused by every re-run of the
        // callable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account_activity WHERE contractId = ? ORDER BY position ASC", 1);
        String contractIdValue = converters.uuidToString(contractId);
        // If the converted id is null, NULL is bound, and contractId = NULL never matches in SQL,
        // so only empty lists are emitted.
        if (contractIdValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contractIdValue);
        }
        // Room re-runs call after each change to account_activity and emits the new list; false
        // means no transaction wraps the read.
        return RxRoom.createObservable(database, false, new String[]{"account_activity"}, new Callable<List<AccountActivity>>() {
            @Override
            protected void finalize() {
                // The query goes back to the pool only when the callable is finalized, because it
                // must stay bound for as long as the Observable can re-query.
                query.release();
            }

            @Override
            public List<AccountActivity> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Looked up by name once per run; a missing column throws before any row is
                    // read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int amountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int displayClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayClass");
                    int contractIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractId");
                    int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                    List<AccountActivity> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String amount = cursor.isNull(amountIndex) ? null : cursor.getString(amountIndex);
                        String date = cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex);
                        TextTone displayClass = TextTone.valueOf(cursor.getString(displayClassIndex));
                        UUID contractId = converters.stringToUuid(cursor.isNull(contractIdIndex) ? null : cursor.getString(contractIdIndex));
                        // A NULL position stays null, not 0; SQLite sorts NULLs first in ascending
                        // order, so such rows lead the list.
                        Integer position = cursor.isNull(positionIndex) ? null : cursor.getInt(positionIndex);
                        AccountActivity item = new AccountActivity(id, title, amount, date, displayClass, contractId, position);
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
        AccountActivityDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        // Fails if this blocking call runs from inside a suspending Room transaction.
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM account_activity WHERE id IN (");
        // One placeholder per id, e.g. three ids give IN (?,?,?).
        StringUtil.appendPlaceholders(stringBuilder, uuids.size());
        stringBuilder.append(")");
        // Compiled on each call because the placeholder count follows the list size.
        SupportSQLiteStatement statement = database.compileStatement(stringBuilder.toString());
        // Bind positions start at 1 and follow the list's order.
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
        // If execution throws, setTransactionSuccessful is skipped and endTransaction rolls back.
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
            // Released after the transaction ends, also on failure, so the next clear can reuse
            // it.
            deleteAllAdapter.release(statement);
        }
    }

    @Override
    public void insertAll(final List<AccountActivity> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All entities go through one transaction, so the batch commits whole or, on an
            // exception, not at all.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
