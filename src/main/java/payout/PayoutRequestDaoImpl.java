/*
 * Stores the payout requests of savings contracts in payout_request and streams one contract's
 * requests in position order. The constructor builds the insertion adapter and a shared delete-all
 * statement once. insertAll, clear and removeByUuids each assert they are not inside a suspending
 * transaction, then run their statement in one transaction. selectAllForContract binds the
 * contract id once and lets RxRoom re-run its Callable whenever payout_request changes, emitting a
 * new list each time. Amounts and the begin and end values are kept as the strings the model
 * holds. Only the ids pass through the UUID converters.
 */
package payout;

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
import app.payout.PayoutRequestDao;

import de.miritra.brarator.savings.payoutrequest.PayoutRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room DAO for the payout requests of savings contracts.
 */
public final class PayoutRequestDaoImpl implements PayoutRequestDao {
    private final RoomDatabase database;
    /**
     * Converts the id and contractId UUIDs to and from their stored string form.
     */
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<PayoutRequest> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public PayoutRequestDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PayoutRequest>(database) {
            @Override
            public String createQuery() {
                // Seven columns, bound in this order at indexes 1 to 7. A conflicting row is
                // replaced rather than failing the insert.
                return "INSERT OR REPLACE INTO `payout_request` (`id`,`payoutAmount`,`consumedAmount`,`begin`,`end`,`contractId`,`position`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PayoutRequest payoutRequest) {
                String idValue = converters.uuidToString(payoutRequest.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                // Amounts and the begin and end values are bound as strings, unparsed. Any that is
                // null becomes SQL NULL.
                if (payoutRequest.getPayoutAmount() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, payoutRequest.getPayoutAmount());
                }
                if (payoutRequest.getConsumedAmount() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, payoutRequest.getConsumedAmount());
                }
                if (payoutRequest.getBegin() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, payoutRequest.getBegin());
                }
                if (payoutRequest.getEnd() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, payoutRequest.getEnd());
                }
                String contractIdValue = converters.uuidToString(payoutRequest.getContractId());
                if (contractIdValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contractIdValue);
                }
                // Unlike the kind-contract links, position may be null here and is then stored as
                // NULL. With ORDER BY position ASC, SQLite lists such rows before all numbered
                // ones.
                if (payoutRequest.getPosition() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, payoutRequest.getPosition());
                }
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM payout_request";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Observable<List<PayoutRequest>> selectAllForContract(final UUID contractId) {
        // Only rows of the given contract are returned. Positions 3, NULL and 1 come back in the
        // order NULL, 1, 3.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM payout_request WHERE contractId = ? ORDER BY position ASC", 1);
        String contractIdValue = converters.uuidToString(contractId);
        if (contractIdValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contractIdValue);
        }
        // Only payout_request is watched, so any write to that table makes RxRoom run the Callable
        // again and emit a new list.
        return RxRoom.createObservable(database, false, new String[]{"payout_request"}, new Callable<List<PayoutRequest>>() {
            @Override
            protected void finalize() {
                // The query is released when the Callable is finalized rather than after one run,
                // because RxRoom may call it many times.
                query.release();
            }

            @Override
            public List<PayoutRequest> call() {
                // The cursor is closed in finally, even when a column lookup throws.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int payoutAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "payoutAmount");
                    int consumedAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "consumedAmount");
                    int beginIndex = CursorUtil.getColumnIndexOrThrow(cursor, "begin");
                    int endIndex = CursorUtil.getColumnIndexOrThrow(cursor, "end");
                    int contractIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractId");
                    int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                    // A contract with no requests yields an empty list, not null.
                    List<PayoutRequest> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String payoutAmount = cursor.isNull(payoutAmountIndex) ? null : cursor.getString(payoutAmountIndex);
                        String consumedAmount = cursor.isNull(consumedAmountIndex) ? null : cursor.getString(consumedAmountIndex);
                        String begin = cursor.isNull(beginIndex) ? null : cursor.getString(beginIndex);
                        String end = cursor.isNull(endIndex) ? null : cursor.getString(endIndex);
                        UUID contractId = converters.stringToUuid(cursor.isNull(contractIdIndex) ? null : cursor.getString(contractIdIndex));
                        // isNull is checked first, so a NULL position comes back as null and not
                        // as a number.
                        Integer position = cursor.isNull(positionIndex) ? null : cursor.getInt(positionIndex);
                        PayoutRequest item = new PayoutRequest(id, payoutAmount, consumedAmount, begin, end, contractId, position);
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
        // Delegates to the default body declared on the PayoutRequestDao interface.
        PayoutRequestDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM payout_request WHERE id IN (");
        // One placeholder per id. For two ids the SQL becomes DELETE FROM payout_request WHERE id
        // IN (?,?), bound at indexes 1 and 2 in list order.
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
        // If the delete throws, the transaction is not marked successful, so endTransaction rolls
        // it back.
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
        // The shared statement is released in finally so it can be reused, even after a failed
        // delete.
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
    public void insertAll(final List<PayoutRequest> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All requests are written inside one transaction, so a failure partway through stores
            // none of them.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
