/*
 * Stores enquiry types and answers which types a category offers under a contract by joining with
 * enquiry_type_contract. Reads return RxJava Observables from RxRoom that rerun their Callable
 * whenever a listed table is invalidated, so subscribers see fresh results after inserts or
 * deletes. Each read keeps its RoomSQLiteQuery bound for as long as its Callable lives and returns
 * it to Room's pool only from finalize. On the write side, insertAll replaces conflicting rows,
 * removeByUuids deletes a chosen set and clear empties the table.
 */
package app.enquiry.type;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import io.reactivex.Observable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import de.miritra.brarator.enquiry.type.EnquiryType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.converter.TypeConverters;




/**
 * Reads and writes enquiry_type rows. Reads bind their arguments up front and pass RxRoom.a the
 * queried table names together with a Callable that runs the query. Writes run at once, calling
 * B() only after success and i() in finally.
 */
public final class EnquiryTypeDaoImpl implements EnquiryTypeDao {
    private final RoomDatabase database;

    /**
     * Converts UUIDs to stored strings for writes and query arguments, and turns stored strings
     * back into UUIDs when rows are read.
     */
    private final TypeConverters converters = new TypeConverters();

    /**
     * Binds the six columns of an EnquiryType in the order listed by createQuery; only insertAll
     * uses it.
     */
    private final EntityInsertionAdapter<EnquiryType> insertionAdapter;

    /**
     * Unfiltered delete shared by clear, acquired and released around each call.
     */
    private final SharedSQLiteStatement deleteStatement;

    public EnquiryTypeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<EnquiryType>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE lets insertAll deliver a type that is already stored again: the
                // clashing row is overwritten instead of aborting the batch.
                return "INSERT OR REPLACE INTO `enquiry_type` (`id`,`categoryId`,`label`,`info`,`autofill`,`infoOnly`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EnquiryType enquiryType) {
                final String idData = converters.uuidToString(enquiryType.getId());
                if (idData == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idData);
                }
                final String categoryIdData = converters.uuidToString(enquiryType.getCategoryId());
                if (categoryIdData == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, categoryIdData);
                }
                // label and info are nullable text; a null value is bound as SQL NULL, not as an
                // empty string.
                if (enquiryType.getLabel() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, enquiryType.getLabel());
                }
                if (enquiryType.getInfo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, enquiryType.getInfo());
                }
                // Booleans are stored as integers, true as 1 and false as 0; the readers below
                // treat any nonzero value as true.
                final int firstPiece = enquiryType.getAutofill() ? 1 : 0;
                statement.bindLong(5, firstPiece);
                final int second = enquiryType.getInfoOnly() ? 1 : 0;
                statement.bindLong(6, second);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM enquiry_type";
                return query;
            }
        };
    }

    /**
     * Room is asked to supply no converter classes; the converters field is created directly with
     * new.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Emits whether the category has at least one enquiry type linked to the contract, and checks
     * again whenever either table changes.
     */
    @Override
    public Observable<Boolean> existsForCategoryAndContract(UUID categoryId, UUID contractId) {
        // CASE WHEN EXISTS always yields exactly one row holding 1 or 0, so for this SQL the
        // callable below always reaches a non-null Boolean.
        final String sql = "SELECT CASE WHEN EXISTS (SELECT et.id FROM enquiry_type et JOIN enquiry_type_contract etc ON (et.id = etc.typeId) WHERE et.categoryId = ? AND etc.contractId = ?) THEN 1 ELSE 0 END" ;
        // Two is the argument count. The query is taken from Room's pool, bound once here and then
        // reused by every rerun of the callable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        int argIndex = 1;
        final String categoryIdData = converters.uuidToString(categoryId);
        if (categoryIdData == null) {
            query.bindNull(argIndex);
        } else {
            query.bindString(argIndex, categoryIdData);
        }
        argIndex = 2;
        final String contractIdData = converters.uuidToString(contractId);
        if (contractIdData == null) {
            query.bindNull(argIndex);
        } else {
            query.bindString(argIndex, contractIdData);
        }
        // false means the callable is not wrapped in a transaction; listing both tables makes a
        // change to either one trigger a new query.
        return RxRoom.createObservable(database, false, new String[]{"enquiry_type", "enquiry_type_contract" }, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // false asks for no cursor sorting, and null passes no cancellation signal.
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        final Boolean result;
                        Integer temp;
                        // Maps column 0 to a Boolean, so 1 gives true and 0 gives false; the null
                        // branches are reached only for a missing row or a NULL value.
                        if (cursor.isNull(0)) {
                            temp = null;
                        } else {
                            temp = cursor.getInt(0);
                        }
                        final Integer value = temp;
                        if (value == null) {
                            result = null;
                        } else {
                            result = value != 0;
                        }
                        return result;
                    } else {
                        return null;
                    }
                } finally {
                    cursor.close();
                }
            }

            // The query must outlive each call because the observable reruns it on every
            // invalidation, so it goes back to the pool only when this callable is garbage
            // collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void softDeleteAll() {
        // Forwards to EnquiryTypeDao.DefaultImpls, passing this DAO as the receiver.
        EnquiryTypeDao.DefaultImpls.softDeleteAll(this);
    }

    /**
     * Looks up the enquiry type with the given id and runs the lookup again after each change to
     * enquiry_type.
     */
    @Override
    public Observable<EnquiryType> selectById(UUID enquiryTypeId) {
        final String sql = "SELECT * FROM enquiry_type WHERE id = ?";
        // One argument, bound once here and reused on every rerun of the callable below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);
        int argIndex = 1;
        final String enquiryTypeIdData = converters.uuidToString(enquiryTypeId);
        if (enquiryTypeIdData == null) {
            query.bindNull(argIndex);
        } else {
            query.bindString(argIndex, enquiryTypeIdData);
        }
        return RxRoom.createObservable(database, false, new String[]{"enquiry_type" }, new Callable<EnquiryType>() {
            @Override
            public EnquiryType call() {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Column positions are looked up by name because the query selects *; a
                    // missing column throws before any row is read.
                    final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int categoryIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    final int labelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    final int infoColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    final int autofillColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autofill");
                    final int infoOnlyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "infoOnly");
                    final EnquiryType result;
                    // Only the first row is mapped, and any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        final String idData;
                        if (cursor.isNull(idColumnIndex)) {
                            idData = null;
                        } else {
                            idData = cursor.getString(idColumnIndex);
                        }
                        final UUID _tmpId = converters.stringToUuid(idData);
                        final String categoryIdData;
                        if (cursor.isNull(categoryIdColumnIndex)) {
                            categoryIdData = null;
                        } else {
                            categoryIdData = cursor.getString(categoryIdColumnIndex);
                        }
                        final UUID _tmpCategoryId = converters.stringToUuid(categoryIdData);
                        final String _tmpLabel;
                        if (cursor.isNull(labelColumnIndex)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = cursor.getString(labelColumnIndex);
                        }
                        final String _tmpInfo;
                        if (cursor.isNull(infoColumnIndex)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = cursor.getString(infoColumnIndex);
                        }
                        final boolean _tmpAutofill;
                        // autofill and infoOnly are read as integers with no null check and
                        // compared against 0, so a stored 2 still reads as true.
                        final int autofillFirst = cursor.getInt(autofillColumnIndex);
                        _tmpAutofill = autofillFirst != 0;
                        final boolean _tmpInfoOnly;
                        final int infoOnlyFirst = cursor.getInt(infoOnlyColumnIndex);
                        _tmpInfoOnly = infoOnlyFirst != 0;
                        result = new EnquiryType(_tmpId, _tmpCategoryId, _tmpLabel, _tmpInfo, _tmpAutofill, _tmpInfoOnly);
                    } else {
                        // When no row matches, call() returns null instead of an EnquiryType with
                        // default fields.
                        result = null;
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            // Releases the pooled query only once the callable is collected, for the same rerun
            // reason as the existence check.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Deletes every type whose id is in the list, using one placeholder per id; for two ids the
     * SQL ends in IN (?,?). Rows in enquiry_type_contract that reference those types are left
     * untouched by this statement.
     */
    @Override
    public void removeByUuids(List<UUID> ids) {
        database.assertNotSuspendingTransaction();
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM enquiry_type WHERE id IN (");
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
        // Only the execution runs inside the transaction; compiling and binding happen before it
        // opens.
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
        // The shared statement is acquired before the transaction and released only after
        // endTransaction, so it is returned for reuse on both success and failure.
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
    public void insertAll(List<EnquiryType> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All entities commit together: an exception from any insert skips
            // setTransactionSuccessful, and endTransaction then rolls the whole batch back.
            insertionAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Emits the category's enquiry types that are linked to the contract, and emits again when
     * either table changes.
     */
    @Override
    public Observable<List<EnquiryType>> selectAllForCategoryAndContract(UUID categoryId, UUID contractId) {
        // Order comes from etc.position: if types A, B and C are linked at positions 2, 0 and 1,
        // the result is [B, C, A]. A type linked twice to the same contract appears twice, because
        // each join row is a result row.
        final String sql = "SELECT et.* FROM enquiry_type et JOIN enquiry_type_contract etc ON (et.id = etc.typeId) WHERE et.categoryId = ? AND etc.contractId = ? ORDER BY etc.position ASC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 2);
        int argIndex = 1;
        final String categoryIdData = converters.uuidToString(categoryId);
        if (categoryIdData == null) {
            query.bindNull(argIndex);
        } else {
            query.bindString(argIndex, categoryIdData);
        }
        argIndex = 2;
        final String contractIdData = converters.uuidToString(contractId);
        if (contractIdData == null) {
            query.bindNull(argIndex);
        } else {
            query.bindString(argIndex, contractIdData);
        }
        // Both tables are listed because the result depends on the join, so a change to the types
        // or to their links triggers a new query.
        return RxRoom.createObservable(database, false, new String[]{"enquiry_type", "enquiry_type_contract" }, new Callable<List<EnquiryType>>() {
            @Override
            public List<EnquiryType> call() {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int categoryIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    final int labelColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    final int infoColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "info");
                    final int autofillColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autofill");
                    final int infoOnlyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "infoOnly");
                    // Presized to the row count; when nothing matches, the result is an empty
                    // list, never null.
                    final List<EnquiryType> result = new ArrayList<EnquiryType>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row, the
                    // first one included.
                    while (cursor.moveToNext()) {
                        final EnquiryType _item;
                        final String idData;
                        if (cursor.isNull(idColumnIndex)) {
                            idData = null;
                        } else {
                            idData = cursor.getString(idColumnIndex);
                        }
                        final UUID _tmpId = converters.stringToUuid(idData);
                        final String categoryIdData;
                        if (cursor.isNull(categoryIdColumnIndex)) {
                            categoryIdData = null;
                        } else {
                            categoryIdData = cursor.getString(categoryIdColumnIndex);
                        }
                        final UUID _tmpCategoryId = converters.stringToUuid(categoryIdData);
                        final String _tmpLabel;
                        if (cursor.isNull(labelColumnIndex)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = cursor.getString(labelColumnIndex);
                        }
                        final String _tmpInfo;
                        if (cursor.isNull(infoColumnIndex)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = cursor.getString(infoColumnIndex);
                        }
                        final boolean _tmpAutofill;
                        final int autofillFirst = cursor.getInt(autofillColumnIndex);
                        _tmpAutofill = autofillFirst != 0;
                        final boolean _tmpInfoOnly;
                        final int infoOnlyFirst = cursor.getInt(infoOnlyColumnIndex);
                        _tmpInfoOnly = infoOnlyFirst != 0;
                        // The fields are mapped exactly as in selectById, one EnquiryType per
                        // joined row.
                        _item = new EnquiryType(_tmpId, _tmpCategoryId, _tmpLabel, _tmpInfo, _tmpAutofill, _tmpInfoOnly);
                        result.add(_item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            // The pooled query goes back only when this callable is collected, because every
            // invalidation reruns it.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
