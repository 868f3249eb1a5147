/*
 * Maps the document table to and from Java objects for the DocumentStore interface, running SQL
 * against a Room database. Writes go through one insertion adapter and two shared statements built
 * in the constructor, and each runs inside a transaction that is committed only when the statement
 * returns without throwing. Reads return RxJava observables that re-run their query whenever the
 * document table changes, and for joined queries also the contract table. These reads build list
 * items through a LEFT JOIN to contract. UUIDs and dates pass through a local TypeConverters
 * instance, while the property list goes through a converter fetched once from the database and
 * then cached.
 */
package document;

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

import app.converter.TypeConverters;

import de.miritra.brarator.document.Document;
import de.miritra.brarator.document.DocumentProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;




public final class DocumentDaoImpl implements DocumentStore {

    /**
     * Converts UUIDs to and from their string column form and dates to and from Long timestamps;
     * every bind and read step below uses it.
     */
    private final TypeConverters converters = new TypeConverters();

    /**
     * Cached instance behind getPropertyConverter; it stays null until the first bind or read
     * needs it, so code should go through the getter rather than read the field.
     */
    private DocumentPropertiesConverter propertyConverter__documentPropertiesConverter;

    // Lazily fetches the converter instance registered with the database.
    private synchronized DocumentPropertiesConverter getPropertyConverter() {
        // Because the getter is synchronized, this check-and-set cannot interleave when observable
        // queries call it from several threads at once.
        if (propertyConverter__documentPropertiesConverter == null) {
            this.propertyConverter__documentPropertiesConverter = this.database.getTypeConverter(DocumentPropertiesConverter.class);
        }

        return this.propertyConverter__documentPropertiesConverter;
    }

    /**
     * Names the converter class that getPropertyConverter looks up through the database's
     * getTypeConverter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(DocumentPropertiesConverter.class);
    }

    private final RoomDatabase database;

    /**
     * Writes whole Document rows; INSERT OR REPLACE means a row that conflicts with an existing
     * key replaces it instead of failing.
     */
    private final EntityInsertionAdapter<Document> insertAdapter;

    /**
     * Reused by clear(); acquire and release hand out the one shared statement.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Reused by markNotNew; its single placeholder takes the document id as a string.
     */
    private final SharedSQLiteStatement markNotNewStatement;

    public DocumentDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The adapter's bind fills one statement per Document, and insertAll hands it the whole
        // list.
        this.insertAdapter = new EntityInsertionAdapter<Document>(database) {
            @Override
            public String createQuery() {
                // The ten placeholders match the column list in order, and bind fills them by the
                // same 1-based positions, so a new column needs a name, a placeholder and a bind
                // step at the next index.
                return "INSERT OR REPLACE INTO `document` (`id`,`label`,`date`,`mimeType`,`fileExtension`,`category`,`contractId`,`personalNumbers`,`properties`,`isNew`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Document value) {
                // The id goes in as its string form; a null result from the converter becomes SQL
                // NULL rather than a bound string.
                final String tmp = converters.uuidToString(value.getId());
                if (tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, tmp);
                }
                // Plain string fields are bound as they are, with null mapped to SQL NULL at the
                // same position.
                if (value.getLabel() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getLabel());
                }
                // Dates are stored as Long timestamps through the converter, which is why the read
                // queries can sort on the date column by time.
                final Long tmp_1 = converters.dateToTimestamp(value.getDate());
                if (tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, tmp_1);
                }
                if (value.getMimeType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMimeType());
                }
                if (value.getFileExtension() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getFileExtension());
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCategory());
                }
                // The contract reference is stored as a UUID string too, and the read queries join
                // it against contract.id.
                final String tmp_2 = converters.uuidToString(value.getContractId());
                if (tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, tmp_2);
                }
                if (value.getPersonalNumbers() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPersonalNumbers());
                }
                // Properties are serialized to one string by the database-registered converter;
                // searchDocuments later matches LIKE patterns against this stored text.
                final String tmp_3 = getPropertyConverter().propertiesToString(value.getProperties());
                if (tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, tmp_3);
                }
                // isNew is always bound, as 1 for true and 0 for false; getDownloadedCount counts
                // the rows holding 1 and markNotNew sets it to 0.
                final int tmp_4 = value.isNew() ? 1 : 0;
                stmt.bindLong(10, tmp_4);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row goes; clear() is the caller in this class.
                final String query = "DELETE FROM document";
                return query;
            }
        };
        this.markNotNewStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears the isNew flag for one id and leaves other rows alone; a null id matches
                // no row because id = NULL is never true in SQL.
                final String query = "UPDATE document SET isNew = 0 WHERE id = ?";
                return query;
            }
        };
    }

    // Delegates to the interface's default implementation.
    @Override
    public void softDeleteAll() {
        DocumentStore.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public Observable<List<DocumentListItem>> getCategoryDocuments(final String category) {
        // Filters by exact category equality, so a null argument binds NULL and matches nothing,
        // unlike getDocumentsInCategory, which treats null as no filter. Newest date comes first,
        // with ties ordered by label.
        final String _sql = "SELECT d.id, d.label, d.date, d.category, d.isNew, c.number AS contractNumber, c.type AS contractType, d.personalNumbers, d.properties FROM document d LEFT JOIN contract c ON (d.contractId = c.id) WHERE d.category = ? ORDER BY d.date DESC, d.label ASC";
        // Takes a pooled query sized for one argument; finalize() below returns it to the pool.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (category == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, category);
        }
        // The observable re-runs call() whenever the document or contract table is invalidated, so
        // subscribers get a fresh list after inserts, deletes or contract changes.
        return RxRoom.createObservable(database, false, new String[]{"document", "contract"}, new Callable<List<DocumentListItem>>() {
            @Override
            public List<DocumentListItem> call() {
                // Runs the query without copying the cursor and with no cancellation signal; the
                // finally block closes the cursor even when a converter throws.
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    // Presizes the list to the row count; an empty result yields an empty list,
                    // not null.
                    final List<DocumentListItem> _result = new ArrayList<DocumentListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DocumentListItem _item;
                        final UUID _tmpId;
                        final String _tmp;
                        // Column indices 0 to 8 follow the SELECT list order: id, label, date,
                        // category, isNew, contractNumber, contractType, personalNumbers,
                        // properties.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        // The id text is parsed back into a UUID by the same converter that bind
                        // uses.
                        _tmpId = converters.stringToUuid(_tmp);
                        final String _tmpLabel;
                        if (_cursor.isNull(1)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(1);
                        }
                        final Date _tmpDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(2)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(2);
                        }
                        // The converter turns the stored Long back into a Date; a NULL date column
                        // passes null to it.
                        _tmpDate = converters.timestampToDate(_tmp_1);
                        final String _tmpCategory;
                        if (_cursor.isNull(3)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(3);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_2;
                        // isNew is read as an int with no null check, and any non-zero value
                        // counts as new.
                        _tmp_2 = _cursor.getInt(4);
                        _tmpIsNew = _tmp_2 != 0;
                        final String _tmpContractNumber;
                        // contractNumber and contractType come from the LEFT JOIN, so they are
                        // null for a document with no contractId or one that matches no contract
                        // row.
                        if (_cursor.isNull(5)) {
                            _tmpContractNumber = null;
                        } else {
                            _tmpContractNumber = _cursor.getString(5);
                        }
                        final String _tmpContractType;
                        if (_cursor.isNull(6)) {
                            _tmpContractType = null;
                        } else {
                            _tmpContractType = _cursor.getString(6);
                        }
                        final String _tmpPersonalNumbers;
                        if (_cursor.isNull(7)) {
                            _tmpPersonalNumbers = null;
                        } else {
                            _tmpPersonalNumbers = _cursor.getString(7);
                        }
                        final List<DocumentProperty> _tmpProperties;
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        // The property text is parsed back into a list by the same converter that
                        // serialized it in bind.
                        _tmpProperties = getPropertyConverter().stringToProperties(_tmp_3);
                        _item = new DocumentListItem(_tmpId, _tmpLabel, _tmpDate, _tmpCategory, _tmpIsNew, _tmpContractNumber, _tmpContractType, _tmpPersonalNumbers, _tmpProperties);
                        // Items are added in cursor order, so the SQL ORDER BY decides the list
                        // order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query stays bound for every re-run while the observable lives, so it is
            // released only when the callable is garbage collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void markNotNew(final UUID documentId) {
        // Checks Room's rule against running this blocking write inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; the finally block releases it after the
        // transaction ends, whether or not the update threw.
        final SupportSQLiteStatement _stmt = markNotNewStatement.acquire();
        int _argIndex = 1;
        final String _tmp = converters.uuidToString(documentId);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // If the update throws, setTransactionSuccessful is never reached and endTransaction rolls
        // back, so no partial change is kept.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markNotNewStatement.release(_stmt);
        }
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        // The IN list is built at call time because its placeholder count depends on the list
        // size; for three UUIDs the SQL reads DELETE FROM document WHERE id IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM document WHERE id IN (");
        final int _inputSize = uuids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call instead of kept as a shared statement, since the SQL text
        // changes with the list length.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Binds each UUID string at positions 1 upward in list order; a null element binds NULL,
        // which matches no id inside IN.
        for (UUID _item : uuids) {
            final String _tmp = converters.uuidToString(_item);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex++;
        }
        database.beginTransaction();
        try {
            // Rows whose id is not in the list stay, and listed ids with no row are ignored.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // Borrows the shared DELETE statement and returns it in finally after the transaction has
        // ended.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Removes every document row; this invalidates the document table, so the count
            // observables re-run and report 0.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Observable<Integer> count() {
        // COUNT(id) counts rows with a non-null id; an aggregate without GROUP BY returns one row,
        // which holds 0 for an empty table.
        final String _sql = "SELECT COUNT(id) FROM document";
        // No placeholders, so the pooled query is acquired with zero arguments.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only the document table, so contract changes do not re-run the count.
        return RxRoom.createObservable(database, false, new String[]{"document"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void insertAll(final List<Document> items) {
        database.assertNotSuspendingTransaction();
        // All items go in under one transaction: if any insert throws, endTransaction rolls back
        // every row from this call. Because of INSERT OR REPLACE, a list holding the same id twice
        // keeps the later item.
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Observable<Integer> getDownloadedCount() {
        // Counts rows whose isNew flag is 1, which the insert adapter writes for documents with
        // isNew true and markNotNew resets to 0.
        final String _sql = "SELECT COUNT(id) FROM document WHERE isNew = 1";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs on every document table change, including the flag update done by markNotNew.
        return RxRoom.createObservable(database, false, new String[]{"document"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Observable<List<DocumentListItem>> getAllDocuments() {
        // A document with a null category sorts as if its category were 'Allgemein', so it falls
        // among documents with that literal category. Within one category, newest dates come
        // first, then labels in ascending order.
        final String _sql = "SELECT d.id, d.label, d.date, d.category, d.isNew, c.number AS contractNumber, c.type AS contractType, d.personalNumbers, d.properties FROM document d LEFT JOIN contract c ON (d.contractId = c.id) ORDER BY coalesce(d.category, 'Allgemein') ASC, d.date DESC, d.label ASC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        // Same re-run and row-building pattern as getCategoryDocuments, with nothing bound.
        return RxRoom.createObservable(database, false, new String[]{"document", "contract"}, new Callable<List<DocumentListItem>>() {
            @Override
            public List<DocumentListItem> call() {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final List<DocumentListItem> _result = new ArrayList<DocumentListItem>(_cursor.getCount());
                    // Each row becomes one DocumentListItem field by field; NULL columns stay
                    // null, except isNew, which is read as an int.
                    while(_cursor.moveToNext()) {
                        final DocumentListItem _item;
                        final UUID _tmpId;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _tmpId = converters.stringToUuid(_tmp);
                        final String _tmpLabel;
                        if (_cursor.isNull(1)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(1);
                        }
                        final Date _tmpDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(2)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(2);
                        }
                        _tmpDate = converters.timestampToDate(_tmp_1);
                        final String _tmpCategory;
                        if (_cursor.isNull(3)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(3);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(4);
                        _tmpIsNew = _tmp_2 != 0;
                        final String _tmpContractNumber;
                        if (_cursor.isNull(5)) {
                            _tmpContractNumber = null;
                        } else {
                            _tmpContractNumber = _cursor.getString(5);
                        }
                        final String _tmpContractType;
                        if (_cursor.isNull(6)) {
                            _tmpContractType = null;
                        } else {
                            _tmpContractType = _cursor.getString(6);
                        }
                        final String _tmpPersonalNumbers;
                        if (_cursor.isNull(7)) {
                            _tmpPersonalNumbers = null;
                        } else {
                            _tmpPersonalNumbers = _cursor.getString(7);
                        }
                        final List<DocumentProperty> _tmpProperties;
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        _tmpProperties = getPropertyConverter().stringToProperties(_tmp_3);
                        _item = new DocumentListItem(_tmpId, _tmpLabel, _tmpDate, _tmpCategory, _tmpIsNew, _tmpContractNumber, _tmpContractType, _tmpPersonalNumbers, _tmpProperties);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Observable<List<DocumentListItem>> getRecentDocuments(final int count) {
        // Returns at most count rows, newest date first; with count 5 and eight documents, the
        // five latest come back. Rows with equal dates have no second sort key here. In SQLite a
        // negative LIMIT removes the limit, and 0 gives an empty list.
        final String _sql = "SELECT d.id, d.label, d.date, d.category, d.isNew, c.number AS contractNumber, c.type AS contractType, d.personalNumbers, d.properties FROM document d LEFT JOIN contract c ON (d.contractId = c.id) ORDER BY d.date DESC LIMIT ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // count is bound as a Long into the LIMIT placeholder.
        query.bindLong(_argIndex, count);
        return RxRoom.createObservable(database, false, new String[]{"document", "contract"}, new Callable<List<DocumentListItem>>() {
            @Override
            public List<DocumentListItem> call() {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final List<DocumentListItem> _result = new ArrayList<DocumentListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DocumentListItem _item;
                        final UUID _tmpId;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _tmpId = converters.stringToUuid(_tmp);
                        final String _tmpLabel;
                        if (_cursor.isNull(1)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(1);
                        }
                        final Date _tmpDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(2)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(2);
                        }
                        _tmpDate = converters.timestampToDate(_tmp_1);
                        final String _tmpCategory;
                        if (_cursor.isNull(3)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(3);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(4);
                        _tmpIsNew = _tmp_2 != 0;
                        final String _tmpContractNumber;
                        if (_cursor.isNull(5)) {
                            _tmpContractNumber = null;
                        } else {
                            _tmpContractNumber = _cursor.getString(5);
                        }
                        final String _tmpContractType;
                        if (_cursor.isNull(6)) {
                            _tmpContractType = null;
                        } else {
                            _tmpContractType = _cursor.getString(6);
                        }
                        final String _tmpPersonalNumbers;
                        if (_cursor.isNull(7)) {
                            _tmpPersonalNumbers = null;
                        } else {
                            _tmpPersonalNumbers = _cursor.getString(7);
                        }
                        final List<DocumentProperty> _tmpProperties;
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        _tmpProperties = getPropertyConverter().stringToProperties(_tmp_3);
                        _item = new DocumentListItem(_tmpId, _tmpLabel, _tmpDate, _tmpCategory, _tmpIsNew, _tmpContractNumber, _tmpContractType, _tmpPersonalNumbers, _tmpProperties);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the pooled query, still holding the bound limit, once the callable is
                // garbage collected.
                query.release();
            }
        });
    }

    @Override
    public Observable<List<DocumentListItem>> searchDocuments(final String search) {
        // The same search string is tested with LIKE against label, contract number, personal
        // numbers and the serialized properties text, and a row matches when any test is true. No
        // wildcards are added here, so a caller who wants a substring match passes a pattern such
        // as %abc%.
        final String _sql = "SELECT d.id, d.label, d.date, d.category, d.isNew, c.number AS contractNumber, c.type AS contractType, d.personalNumbers, d.properties FROM document d LEFT JOIN contract c ON (d.contractId = c.id) WHERE d.label LIKE ? OR c.number LIKE ? OR d.personalNumbers LIKE ? OR d.properties LIKE ? ORDER BY d.date DESC, d.label ASC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // All four placeholders get the same value; a null search binds NULL everywhere, and LIKE
        // NULL is never true, so no row matches.
        if (search == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, search);
        }
        _argIndex = 2;
        if (search == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, search);
        }
        _argIndex = 3;
        if (search == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, search);
        }
        _argIndex = 4;
        if (search == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, search);
        }
        // Watches contract as well as document, since the contract number takes part in the match.
        return RxRoom.createObservable(database, false, new String[]{"document", "contract"}, new Callable<List<DocumentListItem>>() {
            @Override
            public List<DocumentListItem> call() {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final List<DocumentListItem> _result = new ArrayList<DocumentListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DocumentListItem _item;
                        final UUID _tmpId;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _tmpId = converters.stringToUuid(_tmp);
                        final String _tmpLabel;
                        if (_cursor.isNull(1)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(1);
                        }
                        final Date _tmpDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(2)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(2);
                        }
                        _tmpDate = converters.timestampToDate(_tmp_1);
                        final String _tmpCategory;
                        if (_cursor.isNull(3)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(3);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(4);
                        _tmpIsNew = _tmp_2 != 0;
                        final String _tmpContractNumber;
                        if (_cursor.isNull(5)) {
                            _tmpContractNumber = null;
                        } else {
                            _tmpContractNumber = _cursor.getString(5);
                        }
                        final String _tmpContractType;
                        if (_cursor.isNull(6)) {
                            _tmpContractType = null;
                        } else {
                            _tmpContractType = _cursor.getString(6);
                        }
                        final String _tmpPersonalNumbers;
                        if (_cursor.isNull(7)) {
                            _tmpPersonalNumbers = null;
                        } else {
                            _tmpPersonalNumbers = _cursor.getString(7);
                        }
                        final List<DocumentProperty> _tmpProperties;
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        _tmpProperties = getPropertyConverter().stringToProperties(_tmp_3);
                        _item = new DocumentListItem(_tmpId, _tmpLabel, _tmpDate, _tmpCategory, _tmpIsNew, _tmpContractNumber, _tmpContractType, _tmpPersonalNumbers, _tmpProperties);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the four-argument query when the callable is garbage collected.
                query.release();
            }
        });
    }

    @Override
    public Observable<DocumentFile> getDocumentFile(final UUID id) {
        // Reads only the columns that name and type the stored file, matched against the id's
        // string form.
        final String _sql = "SELECT id, label, mimeType, fileExtension FROM document WHERE id = ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Converts the id the same way bind does, so the comparison is against the stored string.
        final String _tmp = converters.uuidToString(id);
        if (_tmp == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, _tmp);
        }
        // Re-runs when the document table changes, for example after a replacing insert for the
        // same id.
        return RxRoom.createObservable(database, false, new String[]{"document"}, new Callable<DocumentFile>() {
            @Override
            public DocumentFile call() {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final DocumentFile _result;
                    // Only the first row is read; when no row matches, the callable returns null.
                    if (_cursor.moveToFirst()) {
                        final UUID _tmpId;
                        final String _tmp_1;
                        if (_cursor.isNull(0)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(0);
                        }
                        _tmpId = converters.stringToUuid(_tmp_1);
                        final String _tmpLabel;
                        if (_cursor.isNull(1)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(1);
                        }
                        final String _tmpMimeType;
                        if (_cursor.isNull(2)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(2);
                        }
                        final String _tmpFileExtension;
                        if (_cursor.isNull(3)) {
                            _tmpFileExtension = null;
                        } else {
                            _tmpFileExtension = _cursor.getString(3);
                        }
                        // Any of the four fields is null when its column is NULL.
                        _result = new DocumentFile(_tmpId, _tmpLabel, _tmpMimeType, _tmpFileExtension);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Observable<List<DocumentListItem>> getDocumentsInCategory(final String category) {
        // A null argument returns every document.
        final String _sql = "SELECT d.id, d.label, d.date, d.category, d.isNew, c.number AS contractNumber, c.type AS contractType, d.personalNumbers, d.properties FROM document d LEFT JOIN contract c ON (d.contractId = c.id) WHERE ? IS NULL OR d.category = ? ORDER BY d.date DESC, d.label ASC";
        // Two placeholders are needed because the category appears twice in the WHERE clause.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Both positions always get the same value; with category 'X' the test reads 'X' IS NULL
        // OR d.category = 'X', which reduces to exact equality, so documents with a null category
        // are then left out.
        if (category == null) {
            query.bindNull(_argIndex);
            query.bindNull(_argIndex + 1);
        } else {
            query.bindString(_argIndex, category);
            query.bindString(_argIndex + 1, category);
        }
        // Same re-run tables and row mapping as the other list queries.
        return RxRoom.createObservable(database, false, new String[]{"document", "contract"}, new Callable<List<DocumentListItem>>() {
            @Override
            public List<DocumentListItem> call() {
                final Cursor _cursor = DBUtil.query(database, query, false, null);
                try {
                    final List<DocumentListItem> _result = new ArrayList<DocumentListItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DocumentListItem _item;
                        final UUID _tmpId;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _tmpId = converters.stringToUuid(_tmp);
                        final String _tmpLabel;
                        if (_cursor.isNull(1)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(1);
                        }
                        final Date _tmpDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(2)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(2);
                        }
                        _tmpDate = converters.timestampToDate(_tmp_1);
                        final String _tmpCategory;
                        if (_cursor.isNull(3)) {
                            _tmpCategory = null;
                        } else {
                            _tmpCategory = _cursor.getString(3);
                        }
                        final boolean _tmpIsNew;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(4);
                        _tmpIsNew = _tmp_2 != 0;
                        final String _tmpContractNumber;
                        if (_cursor.isNull(5)) {
                            _tmpContractNumber = null;
                        } else {
                            _tmpContractNumber = _cursor.getString(5);
                        }
                        final String _tmpContractType;
                        if (_cursor.isNull(6)) {
                            _tmpContractType = null;
                        } else {
                            _tmpContractType = _cursor.getString(6);
                        }
                        final String _tmpPersonalNumbers;
                        if (_cursor.isNull(7)) {
                            _tmpPersonalNumbers = null;
                        } else {
                            _tmpPersonalNumbers = _cursor.getString(7);
                        }
                        final List<DocumentProperty> _tmpProperties;
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        _tmpProperties = getPropertyConverter().stringToProperties(_tmp_3);
                        _item = new DocumentListItem(_tmpId, _tmpLabel, _tmpDate, _tmpCategory, _tmpIsNew, _tmpContractNumber, _tmpContractType, _tmpPersonalNumbers, _tmpProperties);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled two-argument query once the callable is garbage collected.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
