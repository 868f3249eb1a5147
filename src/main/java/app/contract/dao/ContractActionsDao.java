/*
 * Stores ContractActions rows in the contract_actions table of a RoomDatabase and reads them back.
 * One TypeConverters instance converts the UUIDs, dates, flags and optional amounts in both
 * directions. insertAll upserts a batch, removeByUuids deletes chosen ids and clear deletes every
 * row, and each of these three runs in its own transaction. getActions binds one id into a query
 * and wraps it in an Observable that reruns the query whenever the table is reported changed.
 * Column order in the insert statement, the row mapping and the ContractActions constructor must
 * all agree.
 */
package app.contract.dao;

import io.reactivex.Observable;

import android.database.Cursor;

import app.converter.TypeConverters;

import de.miritra.brarator.contract.ContractActions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;


/**
 * Implements ContractActionsSource on top of Room, holding two reusable compiled statements plus
 * per-call queries built inside the methods.
 */
public final class ContractActionsDao implements ContractActionsSource {

    /**
     * Shared by every statement and query here; transactions and table invalidation tracking all
     * go through this instance.
     */
    private final RoomDatabase database;
    /**
     * Built once per DAO and reused for every insertAll call; it binds thirteen parameters per
     * entity, in the column order of its INSERT.
     */
    private final EntityInsertionAdapter<ContractActions> insertAdapter;
    /**
     * Reports no externally supplied converters, because the converter field below is created
     * directly by this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
    /**
     * The insert binder and the query mapper share this one instance, so values are written and
     * read back under the same conversion rules.
     */
    private final TypeConverters converter = new TypeConverters();
    /**
     * Reusable compiled DELETE for clear; each use must acquire it and release it afterwards so it
     * can be handed out again.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * The anonymous classes below capture the converter field, which is already set because field
     * initializers run before this constructor body.
     */
    public ContractActionsDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ContractActions>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a row with an existing id into a replacement, which is what
                // lets insertAll both insert and update.
                return "INSERT OR REPLACE INTO `contract_actions` (`id`,`accountStatement`,`changeSavingsDeposit`,`changeSavingsDepositDateMin`,`changeSavingsDepositDateMax`,`changeSavingsDepositAmountMin`,`changeSavingsDepositAmountMax`,`payoutRequest`,`payoutRequestDateMin`,`payoutRequestDateMax`,`payoutRequestAmountMin`,`payoutRequestAmountMax`,`accountActivities`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Parameter indexes 1 to 13 follow the column list in createQuery, so moving a column
            // there means renumbering every bind here.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final ContractActions entity) {
                // The id is stored as the converter's string form; when the converter yields null,
                // NULL is bound instead.
                final String _tmp = converter.uuidToString(entity.getId());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // Booleans are stored as integers, so true binds 1 and false binds 0.
                final int _tmp_1 = entity.getAccountStatement() ? 1 : 0;
                stmt.bindLong(2, (long) _tmp_1);
                final int _tmp_2 = entity.getChangeSavingsDeposit() ? 1 : 0;
                stmt.bindLong(3, (long) _tmp_2);
                // Dates become Long values through the converter, and a null result is stored as
                // NULL rather than as a number.
                final Long _tmp_3 = converter.dateToTimestamp(entity.getChangeSavingsDepositDateMin());
                if (_tmp_3 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_3);
                }
                final Long _tmp_4 = converter.dateToTimestamp(entity.getChangeSavingsDepositDateMax());
                if (_tmp_4 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_4);
                }
                // The nullable Integer is checked before unboxing, because unboxing null would
                // throw; a present value is widened to long.
                if (entity.getChangeSavingsDepositAmountMin() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, (long) (entity.getChangeSavingsDepositAmountMin()));
                }
                if (entity.getChangeSavingsDepositAmountMax() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, (long) (entity.getChangeSavingsDepositAmountMax()));
                }
                // The payout columns use the same scheme as the deposit columns: flag as 1 or 0,
                // dates through the converter, amounts null-checked.
                final int _tmp_5 = entity.getPayoutRequest() ? 1 : 0;
                stmt.bindLong(8, (long) _tmp_5);
                final Long _tmp_6 = converter.dateToTimestamp(entity.getPayoutRequestDateMin());
                if (_tmp_6 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_6);
                }
                final Long _tmp_7 = converter.dateToTimestamp(entity.getPayoutRequestDateMax());
                if (_tmp_7 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, _tmp_7);
                }
                if (entity.getPayoutRequestAmountMin() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, (long) (entity.getPayoutRequestAmountMin()));
                }
                if (entity.getPayoutRequestAmountMax() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, (long) (entity.getPayoutRequestAmountMax()));
                }
                // The last flag fills parameter 13, matching the thirteenth placeholder in the
                // VALUES list.
                final int _tmp_8 = entity.getAccountActivities() ? 1 : 0;
                stmt.bindLong(13, (long) _tmp_8);
            }
        };
        // Has no parameters, so one compiled statement can serve every clear call.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM contract_actions";
                return _query;
            }
        };
    }

    /**
     * Delegates to the DefaultImpls helper of ContractActionsSource, passing this DAO as the
     * receiver.
     */
    @Override
    public void softDeleteAll() {
        ContractActionsSource.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public Observable<List<ContractActions>> getActions(final UUID id) {
        // Takes a pooled query sized for one argument; the id is bound here once, and that same
        // bound query is rerun on every emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contract_actions WHERE id = ?", 1);
        int _argIndex = 1;
        final String _tmp = converter.uuidToString(id);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // Watches contract_actions: Room reruns the callable when that table is invalidated, for
        // example after insertAll or clear commits, and emits the new list; false means the read
        // is not wrapped in a transaction.
        return RxRoom.<List<ContractActions>>createObservable(database, false, new String[]{"contract_actions"}, new Callable<List<ContractActions>>() {
            @Override
            public List<ContractActions> call() throws Exception {
                // The cursor is closed in the finally block, so it is released even when mapping a
                // row throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column indexes are looked up once before the loop; a missing column throws
                    // here instead of reading the wrong slot.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAccountStatement = CursorUtil.getColumnIndexOrThrow(_cursor, "accountStatement");
                    final int _cursorIndexOfChangeSavingsDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "changeSavingsDeposit");
                    final int _cursorIndexOfChangeSavingsDepositDateMin = CursorUtil.getColumnIndexOrThrow(_cursor, "changeSavingsDepositDateMin");
                    final int _cursorIndexOfChangeSavingsDepositDateMax = CursorUtil.getColumnIndexOrThrow(_cursor, "changeSavingsDepositDateMax");
                    final int _cursorIndexOfChangeSavingsDepositAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "changeSavingsDepositAmountMin");
                    final int _cursorIndexOfChangeSavingsDepositAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "changeSavingsDepositAmountMax");
                    final int _cursorIndexOfPayoutRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRequest");
                    final int _cursorIndexOfPayoutRequestDateMin = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRequestDateMin");
                    final int _cursorIndexOfPayoutRequestDateMax = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRequestDateMax");
                    final int _cursorIndexOfPayoutRequestAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRequestAmountMin");
                    final int _cursorIndexOfPayoutRequestAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRequestAmountMax");
                    final int _cursorIndexOfAccountActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "accountActivities");
                    // Presized to the row count; an id with no rows yields an empty list, not
                    // null.
                    final List<ContractActions> _result = new ArrayList<ContractActions>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ContractActions _item;
                        final String _tmp_1;
                        // A NULL id column is passed to the converter as null rather than read as
                        // a string.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfId);
                        }
                        final UUID _tmpId = converter.stringToUuid(_tmp_1);
                        final boolean _tmpAccountStatement;
                        final int _tmp_2;
                        // Any non-zero value reads as true, so 1 gives true, 0 gives false and 5
                        // would also give true.
                        _tmp_2 = _cursor.getInt(_cursorIndexOfAccountStatement);
                        _tmpAccountStatement = _tmp_2 != 0;
                        final boolean _tmpChangeSavingsDeposit;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfChangeSavingsDeposit);
                        _tmpChangeSavingsDeposit = _tmp_3 != 0;
                        final Date _tmpChangeSavingsDepositDateMin;
                        final Long _tmp_4;
                        // A NULL date column becomes a null Long, which the converter then turns
                        // into the Date field.
                        if (_cursor.isNull(_cursorIndexOfChangeSavingsDepositDateMin)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getLong(_cursorIndexOfChangeSavingsDepositDateMin);
                        }
                        _tmpChangeSavingsDepositDateMin = converter.timestampToDate(_tmp_4);
                        final Date _tmpChangeSavingsDepositDateMax;
                        final Long _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfChangeSavingsDepositDateMax)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getLong(_cursorIndexOfChangeSavingsDepositDateMax);
                        }
                        _tmpChangeSavingsDepositDateMax = converter.timestampToDate(_tmp_5);
                        final Integer _tmpChangeSavingsDepositAmountMin;
                        // A NULL amount column stays a null Integer instead of being read as a
                        // number.
                        if (_cursor.isNull(_cursorIndexOfChangeSavingsDepositAmountMin)) {
                            _tmpChangeSavingsDepositAmountMin = null;
                        } else {
                            _tmpChangeSavingsDepositAmountMin = _cursor.getInt(_cursorIndexOfChangeSavingsDepositAmountMin);
                        }
                        final Integer _tmpChangeSavingsDepositAmountMax;
                        if (_cursor.isNull(_cursorIndexOfChangeSavingsDepositAmountMax)) {
                            _tmpChangeSavingsDepositAmountMax = null;
                        } else {
                            _tmpChangeSavingsDepositAmountMax = _cursor.getInt(_cursorIndexOfChangeSavingsDepositAmountMax);
                        }
                        // The payout columns are decoded with the same rules as the deposit
                        // columns above.
                        final boolean _tmpPayoutRequest;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfPayoutRequest);
                        _tmpPayoutRequest = _tmp_6 != 0;
                        final Date _tmpPayoutRequestDateMin;
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfPayoutRequestDateMin)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfPayoutRequestDateMin);
                        }
                        _tmpPayoutRequestDateMin = converter.timestampToDate(_tmp_7);
                        final Date _tmpPayoutRequestDateMax;
                        final Long _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfPayoutRequestDateMax)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getLong(_cursorIndexOfPayoutRequestDateMax);
                        }
                        _tmpPayoutRequestDateMax = converter.timestampToDate(_tmp_8);
                        final Integer _tmpPayoutRequestAmountMin;
                        if (_cursor.isNull(_cursorIndexOfPayoutRequestAmountMin)) {
                            _tmpPayoutRequestAmountMin = null;
                        } else {
                            _tmpPayoutRequestAmountMin = _cursor.getInt(_cursorIndexOfPayoutRequestAmountMin);
                        }
                        final Integer _tmpPayoutRequestAmountMax;
                        if (_cursor.isNull(_cursorIndexOfPayoutRequestAmountMax)) {
                            _tmpPayoutRequestAmountMax = null;
                        } else {
                            _tmpPayoutRequestAmountMax = _cursor.getInt(_cursorIndexOfPayoutRequestAmountMax);
                        }
                        final boolean _tmpAccountActivities;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfAccountActivities);
                        _tmpAccountActivities = _tmp_9 != 0;
                        // Constructor arguments follow the same order as the columns, so
                        // reordering fields in ContractActions means updating this call and the
                        // insert binder together.
                        _item = new ContractActions(_tmpId,_tmpAccountStatement,_tmpChangeSavingsDeposit,_tmpChangeSavingsDepositDateMin,_tmpChangeSavingsDepositDateMax,_tmpChangeSavingsDepositAmountMin,_tmpChangeSavingsDepositAmountMax,_tmpPayoutRequest,_tmpPayoutRequestDateMin,_tmpPayoutRequestDateMax,_tmpPayoutRequestAmountMin,_tmpPayoutRequestAmountMax,_tmpAccountActivities);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is handed back once the callable is no longer referenced.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void removeByUuids(final List<UUID> ids) {
        // Checked before this method opens its own transaction below.
        database.assertNotSuspendingTransaction();
        // One placeholder is appended per id, so three ids give IN (?,?,?); because that count
        // varies, the statement is compiled on each call rather than shared.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM contract_actions WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound in list order starting at index 1, matching the placeholder positions one
        // to one.
        for (UUID _item : ids) {
            final String _tmp = converter.uuidToString(_item);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        // If the delete throws, the transaction is never marked successful, so endTransaction
        // rolls it back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Removes every row, whereas removeByUuids removes only the listed ids; it uses the shared
     * DELETE statement.
     */
    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in the finally block after the transaction ends, so the shared statement
            // goes back to the pool even when the delete fails.
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * The whole batch runs in one transaction: a failure on any row rolls back the rows already
     * written, and a row whose id already exists replaces the stored one.
     */
    @Override
    public void insertAll(final List<ContractActions> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }


}
