/*
 * Stores CreateEnquiry records in the create_enquiry SQLite table through Room and builds list and
 * detail views by joining each enquiry with its category, type, kind and contract labels. Writes
 * use an insertion adapter and two shared statements that the constructor builds once. Each write
 * checks that it is not inside a suspending transaction, then runs in its own transaction. Reads
 * bind their parameters right away and leave the cursor work to a Callable, which is wrapped as an
 * RxJava Single, Maybe or Observable; the Observable reads run again whenever a table they list
 * changes. UUID text, long timestamps, attachment JSON and the upload-status text all go through
 * the same converters in both directions, so a value written here reads back in the same form.
 */
package app.enquiry;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Single;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.converter.TypeConverters;
import app.sync3.UploadState;

import de.miritra.brarator.core.LocalFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;



/**
 * Reads and writes the create_enquiry table, joining the category, type, kind and contract tables
 * for list and detail views.
 */
public final class CreateEnquiryDaoImpl implements CreateEnquiryRepository {
    /**
     * The Room database that supplies the transactions, the compiled statements and the registered
     * LocalFileListConverter; every write and query in this class runs against it.
     */
    private final RoomDatabase database;
    /**
     * Never read directly; getLocalFileConverter fills it on first use.
     */
    private LocalFileListConverter localFileConverter;
    /**
     * Despite the name, this also converts UUIDs to and from strings.
     */
    private final TypeConverters dateConverters = new TypeConverters();
    /**
     * Built once in the constructor and reused by insertAll; its bind callback turns each
     * CreateEnquiry into the eleven column values of the INSERT.
     */
    private final EntityInsertionAdapter<CreateEnquiry> insertAdapter;
    /**
     * Shared by clear. Every acquire must be matched by a release so the same compiled statement
     * can be handed out again.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    /**
     * Shared by updateStatus. It has two placeholders, the status text first and the id text
     * second.
     */
    private final SharedSQLiteStatement updateStatusStatement;

    /**
     * Only builds the statement holders; no SQL runs until a method is called. The anonymous
     * classes use this instance's dateConverters and getLocalFileConverter, so writes and reads
     * share the same conversions.
     */
    public CreateEnquiryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CreateEnquiry>(database) {
            @Override
            public String createQuery() {
                // The column order must match bind indices 1 to 11 in i(). A row that conflicts on
                // a unique key, such as a key on id, is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `create_enquiry` (`id`,`subject`,`message`,`categoryId`,`typeId`,`kindId`,`reasonId`,`attachments`,`date`,`contractId`,`uploadStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CreateEnquiry entity) {
                // Every nullable field follows the same pattern: convert it, then bind SQL NULL
                // when the result is null and the converted value otherwise. The id must be bound
                // in the same text form that findById and updateStatus use, or those lookups will
                // not find the row.
                String uuidStringIdentifier = dateConverters.uuidToString(entity.getId());
                if (uuidStringIdentifier == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, uuidStringIdentifier);
                }

                // Subject and message are stored as they are, with no conversion.
                if (entity.getSubject() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSubject());
                }

                if (entity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getMessage());
                }

                // Category, type, kind, reason and contract ids all pass through the same
                // UUID-to-text converter as the primary id, so they are stored in the same text
                // form.
                String uuidStringCategoryId = dateConverters.uuidToString(entity.getCategoryId());
                if (uuidStringCategoryId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, uuidStringCategoryId);
                }

                String uuidStringTypeId = dateConverters.uuidToString(entity.getTypeId());
                if (uuidStringTypeId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, uuidStringTypeId);
                }

                String uuidStringKindId = dateConverters.uuidToString(entity.getKindId());
                if (uuidStringKindId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, uuidStringKindId);
                }

                String uuidStringReasonId = dateConverters.uuidToString(entity.getReasonId());
                if (uuidStringReasonId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, uuidStringReasonId);
                }

                // Attachments are stored as a single JSON text column.
                String localFileJSONAttachments = getLocalFileConverter().toJson(entity.getAttachments());
                if (localFileJSONAttachments == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, localFileJSONAttachments);
                }

                // The date is stored as a long timestamp, not as text.
                Long timestampDate = dateConverters.dateToTimestamp(entity.getDate());
                if (timestampDate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, timestampDate);
                }

                String uuidStringContractId = dateConverters.uuidToString(entity.getContractId());
                if (uuidStringContractId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, uuidStringContractId);
                }

                if (entity.getUploadStatus() == null) {
                    statement.bindNull(11);
                } else {
                    // The status is stored as the text produced by enumToString; stringToEnum must
                    // accept every value written here.
                    statement.bindString(11, enumToString(entity.getUploadStatus()));
                }
            }
        };

        // Has no WHERE clause and no placeholders, so running it empties the table and nothing
        // needs to be bound first.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM create_enquiry";
            }
        };

        // The bind order in updateStatus must follow this SQL, with the status at placeholder 1
        // and the id at placeholder 2.
        this.updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE create_enquiry SET uploadStatus = ? WHERE id = ?";
            }
        };
    }

    /**
     * The explicit mapping keeps stored text fixed even if constants are renamed. Null gives null.
     * A new UploadState constant throws IllegalArgumentException until it is added here and in
     * stringToEnum.
     */
    private String enumToString(UploadState state) {
        // A switch on a null enum throws NullPointerException, so null has to be handled before
        // the switch.
        if (state == null) {
            return null;
        }
        // For example, UploadState.SCHEDULED is written as the text SCHEDULED, and stringToEnum
        // turns that text back into the same constant.
        switch (state) {
            case NEW:
                return "NEW";
            case SCHEDULED:
                return "SCHEDULED";
            case ERROR:
                return "ERROR";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + state);
        }
    }

    /**
     * Null gives null. Stored text outside the three known values throws IllegalArgumentException,
     * which makes the whole read fail.
     */
    private UploadState stringToEnum(String name) {
        // A switch on a null String throws NullPointerException, so null is returned before the
        // switch is reached.
        if (name == null) {
            return null;
        }
        // A String switch compares with equals, so matching is case-sensitive: a stored "error"
        // would fall through to the exception.
        switch (name) {
            case "SCHEDULED":
                return UploadState.SCHEDULED;
            case "NEW":
                return UploadState.NEW;
            case "ERROR":
                return UploadState.ERROR;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + name);
        }
    }

    /**
     * Synchronized, so concurrent first calls get one instance fetched from database.
     */
    private synchronized LocalFileListConverter getLocalFileConverter() {
        if (this.localFileConverter == null) {
            // The instance is taken from the database instead of being built here, so attachments
            // are written and read with the converter the database has registered.
            this.localFileConverter = database.getTypeConverter(LocalFileListConverter.class);
        }
        return this.localFileConverter;
    }

    /**
     * Must list every converter class that getLocalFileConverter requests.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(LocalFileListConverter.class);
    }

    @Override
    public void softDeleteAll() {
        // Passes this instance to the static default body in CreateEnquiryRepository.DefaultImpls,
        // which runs with this DAO as its receiver.
        CreateEnquiryRepository.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public Single<List<CreateEnquiry>> getByStatus(UploadState uploadState) {
        // A null state binds NULL. In SQL "uploadStatus = NULL" is never true, so that case
        // returns an empty list. Rows come back oldest first.
        RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire("SELECT * FROM create_enquiry WHERE uploadStatus = ? ORDER BY date ASC", 1);
        // The parameter is bound once, here, and not inside call(). Every subscription to the
        // returned Single runs the same query with the same bound status.
        if (uploadState == null) {
            queryStatement.bindNull(1);
        } else {
            queryStatement.bindString(1, enumToString(uploadState));
        }
        // Room runs call() when the Single is subscribed. call() always returns a list, which may
        // be empty, and an exception thrown inside it, such as one from stringToEnum, reaches the
        // subscriber as an error.
        return RxRoom.createSingle(new Callable<List<CreateEnquiry>>() {
            public List<CreateEnquiry> call() {
                // The cursor is closed in finally, even when a conversion throws.
                Cursor cursor = DBUtil.query(database, queryStatement, false, null);
                try {
                    // Indices are looked up by name because SELECT * does not fix column order in
                    // this code.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
                    int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
                    int kindIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kindId");
                    int reasonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reasonId");
                    int attachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int contractIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractId");
                    int uploadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadStatus");
                    // The list is given its size up front from the cursor's row count, so adding
                    // the rows never has to grow it.
                    List<CreateEnquiry> list = new ArrayList<>(cursor.getCount());

                    // The outer loop never repeats; it returns after the first pass of the inner
                    // loop.
                    while(true) {
                        while(cursor.moveToNext()) {
                            // Each UUID column is read as nullable text, and the converter turns
                            // it back into a UUID. A NULL column stays null all the way through.
                            String uuidString = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            UUID enquiryId = dateConverters.stringToUuid(uuidString);
                            String subject = cursor.isNull(subjectIndex) ? null : cursor.getString(subjectIndex);
                            String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                            String categoryIdString = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                            UUID categoryId = dateConverters.stringToUuid(categoryIdString);
                            String typeIdString = cursor.isNull(typeIdIndex) ? null : cursor.getString(typeIdIndex);
                            UUID typeId = dateConverters.stringToUuid(typeIdString);
                            String kindIdString = cursor.isNull(kindIdIndex) ? null : cursor.getString(kindIdIndex);
                            UUID kindId = dateConverters.stringToUuid(kindIdString);
                            String reasonIdString = cursor.isNull(reasonIdIndex) ? null : cursor.getString(reasonIdIndex);
                            UUID reasonId = dateConverters.stringToUuid(reasonIdString);
                            String attachmentsJSON = cursor.isNull(attachmentsIndex) ? null : cursor.getString(attachmentsIndex);
                            // The attachment JSON is parsed by the same converter that wrote it in
                            // the insertion adapter.
                            List<LocalFile> localFileList = getLocalFileConverter().fromJson(attachmentsJSON);
                            // The value is held in a Long and not a long, so a NULL date stays
                            // null and is not turned into a number.
                            Long timestampDate = cursor.isNull(dateIndex) ? null : cursor.getLong(dateIndex);
                            Date dateValue = dateConverters.timestampToDate(timestampDate);
                            String contractIdString = cursor.isNull(contractIdIndex) ? null : cursor.getString(contractIdIndex);
                            UUID contractId = dateConverters.stringToUuid(contractIdString);
                            // The status is read without an isNull check and passed to
                            // stringToEnum, which returns null for null. Text other than the three
                            // known values throws and fails the whole Single.
                            String uploadStatusString = cursor.getString(uploadStatusIndex);
                            UploadState uploadState = stringToEnum(uploadStatusString);

                            // The arguments follow CreateEnquiry's parameter order, which matches
                            // the column order of the insert: type comes before kind here.
                            CreateEnquiry enquiry = new CreateEnquiry(
                                    enquiryId,
                                    subject,
                                    message,
                                    categoryId,
                                    typeId,
                                    kindId,
                                    reasonId,
                                    localFileList,
                                    dateValue,
                                    contractId,
                                    uploadState
                            );

                            list.add(enquiry);
                        }

                        // Returns the list even when it is empty. A status that matches no row
                        // gives an empty list, not an error.
                        return list;
                    }
                } finally {
                    cursor.close();
                }
            }

            // queryStatement stays bound for the callable's whole lifetime, and t() runs only when
            // the callable is finalized, so every call() reuses the same binding.
            protected void finalize() {
                queryStatement.release();
            }
        });
    }

    /**
     * Emits EnquiryListItem summaries for every enquiry that has a category row, and emits a fresh
     * list whenever any of the five joined tables changes.
     */
    @Override
    public Observable<List<EnquiryListItem>> findByErrorState(UploadState state) {
        // No WHERE clause, so every enquiry is listed, newest first. A row is labelled 'ERROR'
        // only when its status equals the bound state, and a null state labels every row 'UNSENT'.
        // The inner JOIN drops enquiries with no matching category. The LEFT JOINs keep rows
        // without a type, kind or contract, leaving those labels null.
        RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire("" +
                "SELECT ce.id, ce.subject, (CASE WHEN ce.uploadStatus = ? THEN 'ERROR' ELSE 'UNSENT' END) AS stateLabel, ce.date, ec.label AS category, ek.label as kind, et.label AS type," +
                " 0 AS updated, c.number AS contractNumber, c.type AS contractType" +
                " FROM create_enquiry ce " +
                "JOIN enquiry_category ec ON (ce.categoryId = ec.id) " +
                "LEFT JOIN enquiry_type et ON (ce.typeId = et.id) " +
                "LEFT JOIN enquiry_kind ek ON (ce.kindId = ek.id) " +
                "LEFT JOIN contract c ON (ce.contractId = c.id) " +
                "ORDER BY ce.date DESC", 1);
        // For example, with state ERROR the placeholder holds the text ERROR: a row whose status
        // is ERROR gets stateLabel 'ERROR', and a row whose status is SCHEDULED or NEW gets
        // 'UNSENT'.
        if (state == null) {
            queryStatement.bindNull(1);
        } else {
            queryStatement.bindString(1, enumToString(state));
        }
        // The table array must name every table the query reads; keep it in step with the FROM and
        // JOIN clauses.
        return RxRoom.createObservable(database, false, new String[]{"create_enquiry", "enquiry_category", "enquiry_type", "enquiry_kind", "contract"}, new Callable<List<EnquiryListItem>>() {
            // Room runs call() once on subscription and again after every committed change to a
            // listed table, emitting the new list each time. The false argument means the query is
            // not wrapped in a transaction.
            public List<EnquiryListItem> call() {
                Cursor cursor = DBUtil.query(database, queryStatement, false, null);
                try {
                    List<EnquiryListItem> list = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        // Columns are read by position 0 to 9 in SELECT order. Kind is at 5 and
                        // type at 6, but the constructor takes type before kind.
                        String uuidString = cursor.isNull(0) ? null : cursor.getString(0);
                        UUID enquiryUuid = dateConverters.stringToUuid(uuidString);
                        String title = cursor.isNull(1) ? null : cursor.getString(1);
                        String stateLabel = cursor.isNull(2) ? null : cursor.getString(2);
                        // The date is kept nullable, so an enquiry with no stored date gets a null
                        // Date in the list item.
                        Long date = cursor.isNull(3) ? null : cursor.getLong(3);
                        Date dateTimestamp = dateConverters.timestampToDate(date);
                        String category = cursor.isNull(4) ? null : cursor.getString(4);
                        String kindCategory = cursor.isNull(5) ? null : cursor.getString(5);
                        String type = cursor.isNull(6) ? null : cursor.getString(6);
                        // The query selects a literal 0 here, so isUpdated is always false.
                        boolean isUpdated = cursor.getInt(7) != 0;
                        String contractNumber = cursor.isNull(8) ? null : cursor.getString(8);
                        String contractType = cursor.isNull(9) ? null : cursor.getString(9);

                        EnquiryListItem item = new EnquiryListItem(
                                enquiryUuid,
                                title,
                                stateLabel,
                                dateTimestamp,
                                category,
                                type,
                                kindCategory,
                                isUpdated,
                                contractNumber,
                                contractType
                        );

                        list.add(item);
                    }

                    // A database with no enquiries, or none with a category row, emits an empty
                    // list.
                    return list;
                } finally {
                    cursor.close();
                }
            }

            // The pooled query is released only when the callable is finalized, because the
            // observable runs call() again with the same bound query after every table change.
            protected void finalize() {
                queryStatement.release();
            }
        });
    }

    @Override
    public Observable<List<EnquiryListItem>> findByErrorStateAndRecent(UploadState state, int limit) {
        // The same state fills both placeholder 1 (CASE) and placeholder 2 (WHERE), so rows in
        // that state are excluded. A null state matches no row, because "!= NULL" is never true.
        RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire("" +
                "SELECT ce.id, ce.subject, (CASE WHEN ce.uploadStatus = ? THEN 'ERROR' ELSE 'UNSENT' END) AS stateLabel, ce.date, ec.label AS category, ek.label as kind, et.label AS type," +
                " 0 AS updated, c.number AS contractNumber, c.type AS contractType" +
                " FROM create_enquiry ce JOIN enquiry_category ec ON (ce.categoryId = ec.id)" +
                " LEFT JOIN enquiry_type et ON (ce.typeId = et.id)" +
                " LEFT JOIN enquiry_kind ek ON (ce.kindId = ek.id)" +
                " LEFT JOIN contract c ON (ce.contractId = c.id)" +
                " WHERE ce.uploadStatus != ? ORDER BY ce.date DESC LIMIT ?", 3);
        // For example, with state NEW and limit 5 the values are NEW, NEW and 5. Rows in NEW are
        // excluded by the WHERE clause, so the CASE never matches a row that remains, and every
        // returned row is labelled 'UNSENT'. Rows whose uploadStatus is NULL are also excluded,
        // because NULL != anything is not true.
        if (state == null) {
            queryStatement.bindNull(1);
        } else {
            queryStatement.bindString(1, enumToString(state));
        }
        // Placeholder 2 receives the same value as placeholder 1, so the label test and the
        // exclusion filter always compare against one state.
        if (state == null) {
            queryStatement.bindNull(2);
        } else {
            queryStatement.bindString(2, enumToString(state));
        }
        // The limit is bound as a long. In SQLite a negative LIMIT means no upper bound.
        queryStatement.bindLong(3, (long) limit);
        // The table list and the column layout are the same as in findByErrorState, so the row
        // mapping below is identical and must be changed together with it.
        return RxRoom.createObservable(database, false, new String[]{"create_enquiry", "enquiry_category", "enquiry_type", "enquiry_kind", "contract"}, new Callable<List<EnquiryListItem>>() {
            public List<EnquiryListItem> call() {
                Cursor cursor = DBUtil.query(database, queryStatement, false, null);
                try {
                    List<EnquiryListItem> list = new ArrayList(cursor.getCount());

                    // Columns are read by position: kind is at 5 and type at 6, and they are
                    // passed to the constructor with type before kind.
                    while(cursor.moveToNext()) {
                        String uuidString = cursor.isNull(0) ? null : cursor.getString(0);
                        UUID enquiryUuid = dateConverters.stringToUuid(uuidString);
                        String title = cursor.isNull(1) ? null : cursor.getString(1);
                        String stateLabel = cursor.isNull(2) ? null : cursor.getString(2);
                        Long date = cursor.isNull(3) ? null : cursor.getLong(3);
                        Date dateTimestamp = dateConverters.timestampToDate(date);
                        String category = cursor.isNull(4) ? null : cursor.getString(4);
                        String kindCategory = cursor.isNull(5) ? null : cursor.getString(5);
                        String type = cursor.isNull(6) ? null : cursor.getString(6);
                        // The SELECT list holds a literal 0 at this position, so isUpdated is
                        // false for every item.
                        boolean isUpdated = cursor.getInt(7) != 0;
                        String contractNumber = cursor.isNull(8) ? null : cursor.getString(8);
                        String contractType = cursor.isNull(9) ? null : cursor.getString(9);

                        EnquiryListItem item = new EnquiryListItem(
                                enquiryUuid,
                                title,
                                stateLabel,
                                dateTimestamp,
                                category,
                                type,
                                kindCategory,
                                isUpdated,
                                contractNumber,
                                contractType
                        );

                        list.add(item);
                    }

                    return list;
                } finally {
                    cursor.close();
                }
            }

            protected void finalize() {
                queryStatement.release();
            }
        });
    }

    @Override
    public void updateStatus(UUID enquiryId, UploadState state) {
        // Fails straight away when called inside a suspending transaction, before a statement is
        // taken from updateStatusStatement.
        this.database.assertNotSuspendingTransaction();
        // The statement comes from updateStatusStatement and goes back through h in finally, even
        // if execution throws.
        SupportSQLiteStatement statement = this.updateStatusStatement.acquire();
        // Binding order follows the SQL: status at 1, id at 2. A null id matches no row.
        if (state == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, this.enumToString(state));
        }

        String uuidString = this.dateConverters.uuidToString(enquiryId);
        if (uuidString == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uuidString);
        }

        // The single UPDATE runs in its own transaction. Its change is kept only if
        // setTransactionSuccessful runs before endTransaction; otherwise endTransaction rolls it
        // back.
        this.database.beginTransaction();

        try {
            // An id that matches no row updates nothing without raising an error, and the returned
            // row count is discarded.
            statement.executeUpdateDelete();
            // B() is reached only if r() returns normally, while i() always runs in finally.
            this.database.setTransactionSuccessful();
        } finally {
            // The transaction is ended first and the statement is returned to
            // updateStatusStatement afterwards, and both steps run even when the update throws.
            this.database.endTransaction();
            this.updateStatusStatement.release(statement);
        }
    }

    @Override
    public Maybe<CreateEnquiry> findById(UUID enquiryId) {
        // Returns null when no row matches, and a null id never matches. Only the first row is
        // read.
        RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire("SELECT * FROM create_enquiry WHERE id = ?", 1);
        String uuidString = dateConverters.uuidToString(enquiryId);
        if (uuidString == null) {
            queryStatement.bindNull(1);
        } else {
            queryStatement.bindString(1, uuidString);
        }
        // Maybe.fromCallable completes empty when call() returns null, so an unknown id gives an
        // empty Maybe, not an error. Unlike the Observable reads, this queries once per
        // subscription and does not watch the table.
        return Maybe.fromCallable(new Callable<CreateEnquiry>() {
            public CreateEnquiry call() {
                Cursor cursor = DBUtil.query(database, queryStatement, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
                    int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int typeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typeId");
                    int kindIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kindId");
                    int reasonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reasonId");
                    int attachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int contractIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractId");
                    int uploadStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadStatus");
                    CreateEnquiry enquiry = null;
                    // Only the first row is read; any further rows the cursor holds are ignored.
                    if (cursor.moveToFirst()) {
                        String uuidString = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        UUID enquiryId = dateConverters.stringToUuid(uuidString);
                        String subject = cursor.isNull(subjectIndex) ? null : cursor.getString(subjectIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        String categoryIdString = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                        UUID categoryId = dateConverters.stringToUuid(categoryIdString);
                        String typeIdString = cursor.isNull(typeIdIndex) ? null : cursor.getString(typeIdIndex);
                        UUID typeId = dateConverters.stringToUuid(typeIdString);
                        String kindIdString = cursor.isNull(kindIdIndex) ? null : cursor.getString(kindIdIndex);
                        UUID kindId = dateConverters.stringToUuid(kindIdString);
                        String reasonIdString = cursor.isNull(reasonIdIndex) ? null : cursor.getString(reasonIdIndex);
                        UUID reasonId = dateConverters.stringToUuid(reasonIdString);
                        String attachmentsJSON = cursor.isNull(attachmentsIndex) ? null : cursor.getString(attachmentsIndex);
                        List<LocalFile> localFileList = getLocalFileConverter().fromJson(attachmentsJSON);
                        Long timestampDate = cursor.isNull(dateIndex) ? null : cursor.getLong(dateIndex);
                        Date dateValue = dateConverters.timestampToDate(timestampDate);
                        String contractIdString = cursor.isNull(contractIdIndex) ? null : cursor.getString(contractIdIndex);
                        UUID contractId = dateConverters.stringToUuid(contractIdString);
                        // As in getByStatus, unknown status text throws here, and the Maybe then
                        // ends with an error.
                        String uploadStatusString = cursor.getString(uploadStatusIndex);
                        UploadState uploadState = stringToEnum(uploadStatusString);

                        enquiry = new CreateEnquiry(
                                enquiryId,
                                subject,
                                message,
                                categoryId,
                                typeId,
                                kindId,
                                reasonId,
                                localFileList,
                                dateValue,
                                contractId,
                                uploadState
                        );
                    }

                    return enquiry;
                } finally {
                    cursor.close();
                }
            }

            protected void finalize() {
                queryStatement.release();
            }
        });
    }

    @Override
    public void removeByUuids(List<UUID> enquiryIds) {
        // Checks the calling context before the statement is compiled, so a call from a suspending
        // transaction compiles nothing.
        this.database.assertNotSuspendingTransaction();
        // One placeholder is added per id, so the SQL text depends on list size and is compiled
        // fresh each call. SQLite caps the number of host parameters per statement, so a list
        // longer than that cap fails at compile time.
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM create_enquiry WHERE id IN (");
        // For example, three ids build "DELETE FROM create_enquiry WHERE id IN (?,?,?)". A null
        // list throws NullPointerException at size(). An empty list builds "IN ()", which SQLite
        // accepts and which matches no row.
        StringUtil.appendPlaceholders(stringBuilder, enquiryIds.size());
        stringBuilder.append(")");
        String sql = stringBuilder.toString();
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        // Placeholders are 1-based and filled in the list's iteration order.
        int index = 1;

        // A null entry binds NULL, and "id IN (NULL)" never matches, so that entry deletes nothing
        // while the others still take effect.
        for (UUID id : enquiryIds) {
            String uuidString = this.dateConverters.uuidToString(id);
            if (uuidString == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, uuidString);
            }

            ++index;
        }

        // All ids are removed by one statement in one transaction, so either every matching row is
        // deleted or, if execution throws, none is.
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
        // Deletes every row. The statement goes back through h in finally.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        // Once the transaction commits, Room re-runs the observable queries that list
        // create_enquiry, and they emit their now empty results.
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    @Override
    public void insertAll(List<CreateEnquiry> list) {
        // Checks the calling context before the transaction begins, so a call from a suspending
        // transaction writes nothing.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Each entity is written by INSERT OR REPLACE, so a later entity in the list with the
            // same id as an earlier one replaces it. B() is reached only if every insert returns
            // normally.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            // If any insert throws, the success flag is never set, so ending the transaction rolls
            // back every row already inserted from this list.
            this.database.endTransaction();
        }
    }

    @Override
    public Observable<EnquiryDetailsUnsent> findUnsentById(UUID enquiryId) {
        // An enquiry with no matching category row gives null, just as an unknown id does; type,
        // kind and contract are optional.
        RoomSQLiteQuery queryStatement = RoomSQLiteQuery.acquire(
                "SELECT ce.id, ce.subject, ce.message, ce.date, ce.attachments, ec.label AS category, ek.label AS kind, et.label as type, ce.uploadStatus," +
                        " c.number AS contractNumber, c.type AS contractType" +
                        " FROM create_enquiry ce JOIN enquiry_category ec ON (ce.categoryId = ec.id)" +
                        " LEFT JOIN enquiry_kind ek ON (ce.kindId = ek.id)" +
                        " LEFT JOIN enquiry_type et ON (ce.typeId = et.id)" +
                        " LEFT JOIN contract c ON (ce.contractId = c.id)" +
                        " WHERE ce.id = ?", 1);
        // The id is bound in the same text form the insertion adapter writes. A null id binds NULL
        // and matches no row.
        String uuidString = this.dateConverters.uuidToString(enquiryId);
        if (uuidString == null) {
            queryStatement.bindNull(1);
        } else {
            queryStatement.bindString(1, uuidString);
        }
        // The tables are listed in a different order from the list queries, but only which tables
        // are listed decides when call() runs again.
        return RxRoom.createObservable(this.database, false, new String[]{"create_enquiry", "enquiry_category", "enquiry_kind", "enquiry_type", "contract"}, new Callable<EnquiryDetailsUnsent>() {
            public EnquiryDetailsUnsent call() {
                Cursor cursor = DBUtil.query(database, queryStatement, false, null);
                try {
                    // When no row matches, call() returns null. Room's observable then emits
                    // nothing for that run instead of passing null to the subscriber.
                    EnquiryDetailsUnsent enquiryUnsent = null;
                    if (cursor.moveToFirst()) {
                        // Columns are read by position 0 to 10 in SELECT order, and any change to
                        // the SELECT list must shift these indices.
                        String uuidString = cursor.isNull(0) ? null : cursor.getString(0);
                        UUID enquiryUuid = dateConverters.stringToUuid(uuidString);
                        String subject = cursor.isNull(1) ? null : cursor.getString(1);
                        String message = cursor.isNull(2) ? null : cursor.getString(2);
                        Long date = cursor.isNull(3) ? null : cursor.getLong(3);
                        Date dateTimestamp = dateConverters.timestampToDate(date);
                        String attachments = cursor.isNull(4) ? null : cursor.getString(4);
                        List<LocalFile> attachmentsModels = getLocalFileConverter().fromJson(attachments);
                        String category = cursor.isNull(5) ? null : cursor.getString(5);
                        String kind = cursor.isNull(6) ? null : cursor.getString(6);
                        String type = cursor.isNull(7) ? null : cursor.getString(7);
                        // The status text is read without an isNull check, and text other than the
                        // three known values throws inside call().
                        UploadState uploadState = stringToEnum(cursor.getString(8));
                        String contractNumber = cursor.isNull(9) ? null : cursor.getString(9);
                        String contractType = cursor.isNull(10) ? null : cursor.getString(10);

                        // Unlike EnquiryListItem, this constructor takes kind before type, the
                        // same order as the SELECT list.
                        enquiryUnsent = new EnquiryDetailsUnsent(
                                enquiryUuid,
                                subject,
                                message,
                                dateTimestamp,
                                attachmentsModels,
                                category,
                                kind,
                                type,
                                uploadState,
                                contractNumber,
                                contractType
                        );
                    }

                    return enquiryUnsent;
                } finally {
                    cursor.close();
                }
            }

            // As in the other reads, the pooled query is released only at finalization, because
            // every re-run of call() needs the bound id.
            protected void finalize() {
                queryStatement.release();
            }
        });
    }
}
