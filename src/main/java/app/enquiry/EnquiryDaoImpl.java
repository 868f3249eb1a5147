/*
 * Maps sent enquiries between Room's SQLite tables and the app's model types, turning UUIDs, dates
 * and JSON-encoded attachment and reply lists into column values and back. Writes go through an
 * insertion adapter and prepared update and delete statements, each run inside its own transaction
 * on the calling thread. Reads return RxJava types: the list and count queries are observables
 * that re-run whenever a listed table changes, while the id lookups are one-shot Maybe or Single
 * sources. The constructor builds every reusable statement up front, and the two list converters
 * are fetched lazily from the database on first use.
 */
package app.enquiry;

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

import de.miritra.brarator.enquiry.Attachment;
import de.miritra.brarator.enquiry.Enquiry;
import de.miritra.brarator.enquiry.Reply;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room DAO for sent enquiries. Its list rows carry the state label and the contract number; the
 * unread flag is the updated column.
 */
public final class EnquiryDaoImpl implements EnquiryRepository {
    /**
     * Supplies the type converters, transactions, statement compilation and change tracking that
     * every method here relies on.
     */
    private final RoomDatabase database;
    /**
     * Created here rather than fetched from the database, so it serves UUID and date conversion at
     * once, without the lazy lookup the two list converters need.
     */
    private final TypeConverters converters = new TypeConverters();

    /**
     * Built once in the constructor and reused by insertAll for every batch.
     */
    private final EntityInsertionAdapter<Enquiry> insertionAdapter;
    /**
     * Shared statements are compiled once; acquire and release let several calls reuse one
     * prepared statement in turn.
     */
    private final SharedSQLiteStatement deleteAllAdapter;
    private final SharedSQLiteStatement markReadAdapter;

    /**
     * Null until the first bind or detail read asks for it; see getAttachmentListConverter.
     */
    private AttachmentListConverter attachmentListConverter;

    private ReplyListConverter replyListConverter;

    /**
     * All three statement holders are created eagerly here, but their SQL is compiled only when
     * first acquired.
     */
    public EnquiryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Enquiry>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes on a unique key is deleted and
                // written again whole, so every column, the updated flag included, takes the new
                // object's value.
                return "INSERT OR REPLACE INTO `enquiry` (`id`,`displayNumber`,`externalAuthor`,`subject`,`message`,`stateId`,`date`,`attachments`,`replies`,`category`,`type`,`kind`,`contractId`,`temporaryId`,`updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Enquiry enquiry) {
                // Parameters are 1-based and must follow the column order in createQuery, so
                // adding or moving a column means renumbering every bind below.
                String idValue = converters.uuidToString(enquiry.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (enquiry.getDisplayNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, enquiry.getDisplayNumber());
                }
                if (enquiry.getExternalAuthor() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, enquiry.getExternalAuthor());
                }
                if (enquiry.getSubject() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, enquiry.getSubject());
                }
                if (enquiry.getMessage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, enquiry.getMessage());
                }
                String stateIdValue = converters.uuidToString(enquiry.getStateId());
                if (stateIdValue == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, stateIdValue);
                }
                Long dateValue = converters.dateToTimestamp(enquiry.getDate());
                if (dateValue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, dateValue);
                }
                // Attachments and replies are kept as JSON text in one column each;
                // findSentDetails parses them back with the same converters.
                String attachmentsValue = getAttachmentListConverter().toJson(enquiry.getAttachments());
                if (attachmentsValue == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, attachmentsValue);
                }
                String repliesValue = getReplyListConverter().toJson(enquiry.getReplies());
                if (repliesValue == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, repliesValue);
                }
                if (enquiry.getCategory() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, enquiry.getCategory());
                }
                if (enquiry.getType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, enquiry.getType());
                }
                if (enquiry.getKind() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, enquiry.getKind());
                }
                String contractIdValue = converters.uuidToString(enquiry.getContractId());
                if (contractIdValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, contractIdValue);
                }
                // A missing temporaryId is stored as NULL, and findIdByTemporaryId can then never
                // match that row.
                if (enquiry.getTemporaryId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, enquiry.getTemporaryId());
                }
                // updated is a primitive boolean, so it is never NULL and is always stored as 1 or
                // 0, which is exactly what the updated = 1 filters elsewhere test.
                statement.bindLong(15, enquiry.getUpdated() ? 1L : 0L);
            }
        };
        // Removes every enquiry row with no condition; clear is its only user.
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM enquiry";
            }
        };
        this.markReadAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The updated = 1 condition means a row that is already read matches nothing, so
                // it is not written again and no row-level change is recorded for it.
                return "UPDATE enquiry SET updated = 0 WHERE id = ? AND updated = 1";
            }
        };
    }

    /**
     * synchronized so that two threads binding at once both get the single instance kept in the
     * field; after the first call the lookup is skipped.
     */
    private synchronized AttachmentListConverter getAttachmentListConverter() {
        if (attachmentListConverter == null) {
            attachmentListConverter = database.getTypeConverter(AttachmentListConverter.class);
        }
        return attachmentListConverter;
    }

    /**
     * Same lazy, synchronized lookup as the attachment converter, used for the replies column.
     */
    private synchronized ReplyListConverter getReplyListConverter() {
        if (replyListConverter == null) {
            replyListConverter = database.getTypeConverter(ReplyListConverter.class);
        }
        return replyListConverter;
    }

    /**
     * Names the converter classes this DAO asks the database for, which getTypeConverter must be
     * able to return.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Arrays.<Class<?>>asList(AttachmentListConverter.class, ReplyListConverter.class);
    }

    @Override
    public Maybe<UUID> findIdByTemporaryId(final long temporaryId) {
        // The query is acquired and bound once, when the method is called, not on each
        // subscription, and the callable below reuses it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM enquiry WHERE temporaryId = ?", 1);
        query.bindLong(1, temporaryId);
        // Maybe.fromCallable treats a null result as empty, so an unknown temporaryId completes
        // without a value instead of failing.
        return Maybe.fromCallable(new Callable<UUID>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public UUID call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    UUID result = null;
                    // Only the first row is read; if several rows share a temporaryId, the one
                    // SQLite returns first wins.
                    if (cursor.moveToFirst()) {
                        result = converters.stringToUuid(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Maybe<Long> findTemporaryId(final UUID id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT temporaryId FROM enquiry WHERE id = ?", 1);
        // A null id binds NULL, and id = NULL is never true in SQL, so the Maybe then completes
        // empty.
        String idValue = converters.uuidToString(id);
        if (idValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, idValue);
        }
        return Maybe.fromCallable(new Callable<Long>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public Long call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    Long result = null;
                    if (cursor.moveToFirst()) {
                        // A matching row whose temporaryId is NULL also yields null, so it looks
                        // the same to the caller as no row at all.
                        result = cursor.isNull(0) ? null : cursor.getLong(0);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<Integer> count() {
        // The inner join counts only enquiries whose stateId matches a row in enquiry_state, and
        // only those whose state has recent = 1.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(e.id) FROM enquiry e JOIN enquiry_state s ON (e.stateId = s.id) WHERE s.recent = 1", 0);
        // Lists both tables so the count is recomputed when enquiries or their states change, for
        // example when a state's recent flag flips.
        return RxRoom.createObservable(database, false, new String[]{"enquiry", "enquiry_state"}, new Callable<Integer>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    Integer result = null;
                    if (cursor.moveToFirst()) {
                        // COUNT always returns exactly one non-null row, so the null fallback is
                        // never reached and 0 is emitted when nothing matches.
                        result = cursor.isNull(0) ? null : cursor.getInt(0);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<Integer> countDrafts() {
        // Counts rows of create_enquiry, not enquiry, and observes only that table, so changes to
        // sent enquiries do not re-run it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM create_enquiry", 0);
        return RxRoom.createObservable(database, false, new String[]{"create_enquiry"}, new Callable<Integer>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    Integer result = null;
                    if (cursor.moveToFirst()) {
                        result = cursor.isNull(0) ? null : cursor.getInt(0);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<Integer> countUnread() {
        // Counts the same rows that getUnsentIds returns as ids, and markRead lowers it by one for
        // each row it flips to 0.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM enquiry WHERE updated = 1", 0);
        return RxRoom.createObservable(database, false, new String[]{"enquiry"}, new Callable<Integer>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    Integer result = null;
                    if (cursor.moveToFirst()) {
                        result = cursor.isNull(0) ? null : cursor.getInt(0);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<List<EnquiryListItem>> findAllListItems() {
        // Sorts by the state's position first and newest date second, so, for example, all
        // enquiries of the state at position 0 come before any at position 1. The LEFT JOIN keeps
        // enquiries that have no contract, with a null contract number and type, while the inner
        // join drops any whose stateId has no state row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT e.id, e.subject, s.label AS stateLabel, e.date, e.category, e.type, e.kind, e.updated, c.number AS contractNumber, c.type AS contractType FROM enquiry e JOIN enquiry_state s ON (e.stateId = s.id) LEFT JOIN contract c ON (e.contractId = c.id) ORDER BY s.position ASC, e.date DESC", 0);
        // Observes contract too, so a change to a contract's number shows up in the list without
        // the enquiry itself changing.
        return RxRoom.createObservable(database, false, new String[]{"enquiry", "enquiry_state", "contract"}, new Callable<List<EnquiryListItem>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<EnquiryListItem> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Indices are looked up by name, so they follow the SELECT aliases; renaming
                    // an alias in the SQL without changing it here makes getColumnIndexOrThrow
                    // throw on every run.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
                    int stateLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateLabel");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                    int contractNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractNumber");
                    int contractTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractType");
                    // Sized to the row count, which also makes an empty result a non-null empty
                    // list.
                    List<EnquiryListItem> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String subject = cursor.isNull(subjectIndex) ? null : cursor.getString(subjectIndex);
                        String stateLabel = cursor.isNull(stateLabelIndex) ? null : cursor.getString(stateLabelIndex);
                        Date date = converters.timestampToDate(cursor.isNull(dateIndex) ? null : cursor.getLong(dateIndex));
                        String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String kind = cursor.isNull(kindIndex) ? null : cursor.getString(kindIndex);
                        // Read without a null check, matching the way bind always stores 1 or 0.
                        boolean updated = cursor.getInt(updatedIndex) != 0;
                        String contractNumber = cursor.isNull(contractNumberIndex) ? null : cursor.getString(contractNumberIndex);
                        String contractType = cursor.isNull(contractTypeIndex) ? null : cursor.getString(contractTypeIndex);
                        EnquiryListItem item = new EnquiryListItem(id, subject, stateLabel, date, category, type, kind, updated, contractNumber, contractType);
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
    public Observable<List<EnquiryListItem>> search(final String text) {
        // Each LIKE pattern is the caller's text as given, with no wildcards added: for example
        // "%gas%" finds gas anywhere in the subject, message, display number or category, whereas
        // "gas" matches only a field that is exactly that word. SQLite's LIKE ignores ASCII case,
        // and results are ordered by date alone, not by state position.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT e.id, e.subject, s.label AS stateLabel, e.date, e.category, e.type, e.kind, e.updated, c.number AS contractNumber, c.type AS contractType FROM enquiry e JOIN enquiry_state s ON (e.stateId = s.id) LEFT JOIN contract c ON (e.contractId = c.id) WHERE e.subject LIKE ? OR e.message LIKE ? OR e.displayNumber LIKE ? OR e.category LIKE ? ORDER BY e.date DESC", 4);
        // The same text fills all four placeholders; a null text compares as LIKE NULL, which is
        // never true, so the list comes out empty.
        if (text == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, text);
        }
        if (text == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, text);
        }
        if (text == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, text);
        }
        if (text == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, text);
        }
        // Like the full list, it re-runs on changes to any of the three tables, even when the
        // search text itself is unchanged.
        return RxRoom.createObservable(database, false, new String[]{"enquiry", "enquiry_state", "contract"}, new Callable<List<EnquiryListItem>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<EnquiryListItem> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
                    int stateLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateLabel");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                    int contractNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractNumber");
                    int contractTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractType");
                    List<EnquiryListItem> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String subject = cursor.isNull(subjectIndex) ? null : cursor.getString(subjectIndex);
                        String stateLabel = cursor.isNull(stateLabelIndex) ? null : cursor.getString(stateLabelIndex);
                        Date date = converters.timestampToDate(cursor.isNull(dateIndex) ? null : cursor.getLong(dateIndex));
                        String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String kind = cursor.isNull(kindIndex) ? null : cursor.getString(kindIndex);
                        boolean updated = cursor.getInt(updatedIndex) != 0;
                        String contractNumber = cursor.isNull(contractNumberIndex) ? null : cursor.getString(contractNumberIndex);
                        String contractType = cursor.isNull(contractTypeIndex) ? null : cursor.getString(contractTypeIndex);
                        EnquiryListItem item = new EnquiryListItem(id, subject, stateLabel, date, category, type, kind, updated, contractNumber, contractType);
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
    public Observable<EnquiryDetailsSent> findSentDetails(final UUID id) {
        // Selects kind before type, unlike the list queries; the lookups below go by name, so that
        // order does not matter to the mapping.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT e.id, e.displayNumber, e.externalAuthor, e.subject, e.message, s.label AS stateLabel, e.date, e.attachments, e.replies, e.category, e.kind, e.type, c.number AS contractNumber, c.type AS contractType FROM enquiry e JOIN enquiry_state s ON (e.stateId = s.id) LEFT JOIN contract c ON (e.contractId = c.id) WHERE e.id = ?", 1);
        String idValue = converters.uuidToString(id);
        if (idValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, idValue);
        }
        // If the id has no row, the callable returns null and the observable skips that run
        // instead of emitting, so a deleted enquiry leaves subscribers holding the last details
        // they received.
        return RxRoom.createObservable(database, false, new String[]{"enquiry", "enquiry_state", "contract"}, new Callable<EnquiryDetailsSent>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public EnquiryDetailsSent call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int displayNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayNumber");
                    int externalAuthorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "externalAuthor");
                    int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
                    int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
                    int stateLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateLabel");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int attachmentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
                    int repliesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replies");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int contractNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractNumber");
                    int contractTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractType");
                    // At most one row is expected because the query filters on e.id; if the id
                    // matched more than one row, only the first would be used.
                    EnquiryDetailsSent result = null;
                    if (cursor.moveToFirst()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String displayNumber = cursor.isNull(displayNumberIndex) ? null : cursor.getString(displayNumberIndex);
                        String externalAuthor = cursor.isNull(externalAuthorIndex) ? null : cursor.getString(externalAuthorIndex);
                        String subject = cursor.isNull(subjectIndex) ? null : cursor.getString(subjectIndex);
                        String message = cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex);
                        String stateLabel = cursor.isNull(stateLabelIndex) ? null : cursor.getString(stateLabelIndex);
                        Date date = converters.timestampToDate(cursor.isNull(dateIndex) ? null : cursor.getLong(dateIndex));
                        // Both lists are parsed through the lazily fetched converters, which hand
                        // back whatever they build from the JSON, including for a NULL column.
                        List<Attachment> attachments = getAttachmentListConverter().fromJson(cursor.isNull(attachmentsIndex) ? null : cursor.getString(attachmentsIndex));
                        List<Reply> replies = getReplyListConverter().fromJson(cursor.isNull(repliesIndex) ? null : cursor.getString(repliesIndex));
                        String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        String kind = cursor.isNull(kindIndex) ? null : cursor.getString(kindIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String contractNumber = cursor.isNull(contractNumberIndex) ? null : cursor.getString(contractNumberIndex);
                        String contractType = cursor.isNull(contractTypeIndex) ? null : cursor.getString(contractTypeIndex);
                        EnquiryDetailsSent item = new EnquiryDetailsSent(id, displayNumber, externalAuthor, subject, message, stateLabel, date, attachments, replies, category, kind, type, contractNumber, contractType);
                        result = item;
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Observable<List<EnquiryListItem>> findRecent(final int recent) {
        // The limit is bound as a parameter: with recent = 3, at most the three newest enquiries
        // whose state has recent = 1 are returned. A negative value puts no limit on SQLite, and 0
        // returns an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT e.id, e.subject, s.label AS stateLabel, e.date, e.category, e.type, e.kind, e.updated, c.number AS contractNumber, c.type AS contractType FROM enquiry e JOIN enquiry_state s ON (e.stateId = s.id) LEFT JOIN contract c ON (e.contractId = c.id) WHERE s.recent = 1 ORDER BY e.date DESC LIMIT ?", 1);
        query.bindLong(1, recent);
        return RxRoom.createObservable(database, false, new String[]{"enquiry", "enquiry_state", "contract"}, new Callable<List<EnquiryListItem>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<EnquiryListItem> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int subjectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subject");
                    int stateLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stateLabel");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                    int updatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated");
                    int contractNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractNumber");
                    int contractTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "contractType");
                    List<EnquiryListItem> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String subject = cursor.isNull(subjectIndex) ? null : cursor.getString(subjectIndex);
                        String stateLabel = cursor.isNull(stateLabelIndex) ? null : cursor.getString(stateLabelIndex);
                        Date date = converters.timestampToDate(cursor.isNull(dateIndex) ? null : cursor.getLong(dateIndex));
                        String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        String kind = cursor.isNull(kindIndex) ? null : cursor.getString(kindIndex);
                        boolean updated = cursor.getInt(updatedIndex) != 0;
                        String contractNumber = cursor.isNull(contractNumberIndex) ? null : cursor.getString(contractNumberIndex);
                        String contractType = cursor.isNull(contractTypeIndex) ? null : cursor.getString(contractTypeIndex);
                        EnquiryListItem item = new EnquiryListItem(id, subject, stateLabel, date, category, type, kind, updated, contractNumber, contractType);
                        list.add(item);
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread, so it should be called from a background thread
     * rather than inside one of the observables' callables.
     */
    @Override
    public void markRead(final UUID id) {
        // Room's guard against running this blocking write inside one of its coroutine-based
        // transactions.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = markReadAdapter.acquire();
        String idValue = converters.uuidToString(id);
        if (idValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, idValue);
        }
        // Wrapping the single update in a transaction commits it at once, and it notifies the
        // observers of the enquiry table when it ends.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally so the shared statement returns to its holder even when the
            // update throws.
            markReadAdapter.release(statement);
        }
    }

    @Override
    public Single<List<UUID>> getUnsentIds() {
        // Selects the rows with updated = 1, the same filter countUnread uses, returning their ids
        // instead of a count.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM enquiry WHERE updated = 1", 0);
        // A Single runs the query once per subscription and does not watch the table; an empty
        // result gives an empty list, not an error.
        return RxRoom.createSingle(new Callable<List<UUID>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<UUID> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    List<UUID> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL id comes back as whatever stringToUuid returns for null, and is
                        // still added to the list.
                        list.add(converters.stringToUuid(cursor.isNull(0) ? null : cursor.getString(0)));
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
        // Delegates to the default body declared on EnquiryRepository itself, so what the soft
        // delete does is defined there, not here.
        EnquiryRepository.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        // The placeholder count depends on the list size, so the statement is built and compiled
        // on every call instead of coming from a shared holder.
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM enquiry WHERE id IN (");
        // Appends one comma-separated ? per id: for three ids the SQL becomes DELETE FROM enquiry
        // WHERE id IN (?,?,?).
        StringUtil.appendPlaceholders(stringBuilder, uuids.size());
        stringBuilder.append(")");
        SupportSQLiteStatement statement = database.compileStatement(stringBuilder.toString());
        int index = 1;
        // index starts at 1 and advances once per element, keeping each binding aligned with its
        // placeholder, including the NULL bound for a null UUID, which matches no row.
        for (UUID uuid : uuids) {
            String value = converters.uuidToString(uuid);
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, value);
            }
            index++;
        }
        // Every listed row is deleted in one transaction, so either all of them go or, if the
        // statement throws, none do.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Empties the enquiry table in one transaction; it does not touch create_enquiry, so the draft
     * count is not affected.
     */
    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // Acquires the shared DELETE statement compiled in the constructor, and the finally block
        // releases it after the transaction ends.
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

    /**
     * Writes the whole batch in one transaction, so observers re-run once for the batch, not once
     * per row, and a failure part way rolls back every row.
     */
    @Override
    public void insertAll(final List<Enquiry> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each model goes through the bind method above in turn and replaces any clashing row,
            // so inserting a list of existing enquiries overwrites them, updated flag included.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
