package app.enquiry;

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

import m0.b0_2;
import m0.u_2;
import m0.x_2;
import m0.y_2;

import q0.m_2;

/**
 * Reads and writes the create_enquiry table, joining the category, type, kind and contract tables
 * for list and detail views.
 */
public final class EnquiryDaoImpl2 implements CreateEnquiryRepository {
    private final u_2 database;
    /**
     * Never read directly; getLocalFileConverter fills it on first use.
     */
    private LocalFileListConverter localFileConverter;
    /**
     * Despite the name, this also converts UUIDs to and from strings.
     */
    private final TypeConverters dateConverters = new TypeConverters();
    private final m0.i_2<CreateEnquiry> insertAdapter;
    private final b0_2 deleteAllStatement;
    private final b0_2 updateStatusStatement;

    public EnquiryDaoImpl2(u_2 database) {
        this.database = database;
        this.insertAdapter = new m0.i_2<CreateEnquiry>(database) {
            @Override
            public String e() {
                // The column order must match bind indices 1 to 11 in i(). A row that conflicts on
                // a unique key, such as a key on id, is replaced rather than rejected.
                return "INSERT OR REPLACE INTO `create_enquiry` (`id`,`subject`,`message`,`categoryId`,`typeId`,`kindId`,`reasonId`,`attachments`,`date`,`contractId`,`uploadStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(m_2 statement, CreateEnquiry entity) {
                String uuidStringIdentifier = dateConverters.uuidToString(entity.getId());
                if (uuidStringIdentifier == null) {
                    statement.X(1);
                } else {
                    statement.n(1, uuidStringIdentifier);
                }

                if (entity.getSubject() == null) {
                    statement.X(2);
                } else {
                    statement.n(2, entity.getSubject());
                }

                if (entity.getMessage() == null) {
                    statement.X(3);
                } else {
                    statement.n(3, entity.getMessage());
                }

                String uuidStringCategoryId = dateConverters.uuidToString(entity.getCategoryId());
                if (uuidStringCategoryId == null) {
                    statement.X(4);
                } else {
                    statement.n(4, uuidStringCategoryId);
                }

                String uuidStringTypeId = dateConverters.uuidToString(entity.getTypeId());
                if (uuidStringTypeId == null) {
                    statement.X(5);
                } else {
                    statement.n(5, uuidStringTypeId);
                }

                String uuidStringKindId = dateConverters.uuidToString(entity.getKindId());
                if (uuidStringKindId == null) {
                    statement.X(6);
                } else {
                    statement.n(6, uuidStringKindId);
                }

                String uuidStringReasonId = dateConverters.uuidToString(entity.getReasonId());
                if (uuidStringReasonId == null) {
                    statement.X(7);
                } else {
                    statement.n(7, uuidStringReasonId);
                }

                // Attachments are stored as a single JSON text column.
                String localFileJSONAttachments = getLocalFileConverter().toJson(entity.getAttachments());
                if (localFileJSONAttachments == null) {
                    statement.X(8);
                } else {
                    statement.n(8, localFileJSONAttachments);
                }

                // The date is stored as a long timestamp, not as text.
                Long timestampDate = dateConverters.dateToTimestamp(entity.getDate());
                if (timestampDate == null) {
                    statement.X(9);
                } else {
                    statement.A(9, timestampDate);
                }

                String uuidStringContractId = dateConverters.uuidToString(entity.getContractId());
                if (uuidStringContractId == null) {
                    statement.X(10);
                } else {
                    statement.n(10, uuidStringContractId);
                }

                if (entity.getUploadStatus() == null) {
                    statement.X(11);
                } else {
                    // The status is stored as the text produced by enumToString; stringToEnum must
                    // accept every value written here.
                    statement.n(11, enumToString(entity.getUploadStatus()));
                }
            }
        };

        this.deleteAllStatement = new b0_2(database) {
            @Override
            public String e() {
                return "DELETE FROM create_enquiry";
            }
        };

        this.updateStatusStatement = new b0_2(database) {
            @Override
            public String e() {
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
        if (state == null) {
            return null;
        }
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
        if (name == null) {
            return null;
        }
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
            this.localFileConverter = database.r(LocalFileListConverter.class);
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
    public void register() {
        CreateEnquiryRepository.CreateEnquiryRepositoryDefaults.applyDefaults(this);
    }

    @Override
    public sa.r_2<List<CreateEnquiry>> getByStatus(UploadState uploadState) {
        // A null state binds NULL. In SQL "uploadStatus = NULL" is never true, so that case
        // returns an empty list. Rows come back oldest first.
        x_2 queryStatement = x_2.e("SELECT * FROM create_enquiry WHERE uploadStatus = ? ORDER BY date ASC", 1);
        if (uploadState == null) {
            queryStatement.X(1);
        } else {
            queryStatement.n(1, enumToString(uploadState));
        }
        return y_2.c(new Callable<List<CreateEnquiry>>() {
            public List<CreateEnquiry> call() {
                // The cursor is closed in finally, even when a conversion throws.
                Cursor cursor = o0.b_2.b(database, queryStatement, false, null);
                try {
                    // Indices are looked up by name because SELECT * does not fix column order in
                    // this code.
                    int idIndex = o0.a_2.d(cursor, "id");
                    int subjectIndex = o0.a_2.d(cursor, "subject");
                    int messageIndex = o0.a_2.d(cursor, "message");
                    int categoryIdIndex = o0.a_2.d(cursor, "categoryId");
                    int typeIdIndex = o0.a_2.d(cursor, "typeId");
                    int kindIdIndex = o0.a_2.d(cursor, "kindId");
                    int reasonIdIndex = o0.a_2.d(cursor, "reasonId");
                    int attachmentsIndex = o0.a_2.d(cursor, "attachments");
                    int dateIndex = o0.a_2.d(cursor, "date");
                    int contractIdIndex = o0.a_2.d(cursor, "contractId");
                    int uploadStatusIndex = o0.a_2.d(cursor, "uploadStatus");
                    List<CreateEnquiry> list = new ArrayList<>(cursor.getCount());

                    // The outer loop never repeats; it returns after the first pass of the inner
                    // loop.
                    while(true) {
                        while(cursor.moveToNext()) {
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
                            String uploadStatusString = cursor.getString(uploadStatusIndex);
                            UploadState uploadState = stringToEnum(uploadStatusString);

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

                        return list;
                    }
                } finally {
                    cursor.close();
                }
            }

            // queryStatement stays bound for the callable's whole lifetime, and t() runs only when
            // the callable is finalized, so every call() reuses the same binding.
            protected void finalize() {
                queryStatement.t();
            }
        });
    }

    @Override
    public sa.l_2<List<EnquiryListItem>> findByErrorState(UploadState state) {
        // No WHERE clause, so every enquiry is listed, newest first. A row is labelled 'ERROR'
        // only when its status equals the bound state, and a null state labels every row 'UNSENT'.
        // The inner JOIN drops enquiries with no matching category. The LEFT JOINs keep rows
        // without a type, kind or contract, leaving those labels null.
        x_2 queryStatement = x_2.e("" +
                "SELECT ce.id, ce.subject, (CASE WHEN ce.uploadStatus = ? THEN 'ERROR' ELSE 'UNSENT' END) AS stateLabel, ce.date, ec.label AS category, ek.label as kind, et.label AS type," +
                " 0 AS updated, c.number AS contractNumber, c.type AS contractType" +
                " FROM create_enquiry ce " +
                "JOIN enquiry_category ec ON (ce.categoryId = ec.id) " +
                "LEFT JOIN enquiry_type et ON (ce.typeId = et.id) " +
                "LEFT JOIN enquiry_kind ek ON (ce.kindId = ek.id) " +
                "LEFT JOIN contract c ON (ce.contractId = c.id) " +
                "ORDER BY ce.date DESC", 1);
        if (state == null) {
            queryStatement.X(1);
        } else {
            queryStatement.n(1, enumToString(state));
        }
        // The table array must name every table the query reads; keep it in step with the FROM and
        // JOIN clauses.
        return y_2.a(database, false, new String[]{"create_enquiry", "enquiry_category", "enquiry_type", "enquiry_kind", "contract"}, new Callable<List<EnquiryListItem>>() {
            public List<EnquiryListItem> call() {
                Cursor cursor = o0.b_2.b(database, queryStatement, false, null);
                try {
                    List<EnquiryListItem> list = new ArrayList(cursor.getCount());

                    while(cursor.moveToNext()) {
                        // Columns are read by position 0 to 9 in SELECT order. Kind is at 5 and
                        // type at 6, but the constructor takes type before kind.
                        String uuidString = cursor.isNull(0) ? null : cursor.getString(0);
                        UUID enquiryUuid = dateConverters.stringToUuid(uuidString);
                        String title = cursor.isNull(1) ? null : cursor.getString(1);
                        String stateLabel = cursor.isNull(2) ? null : cursor.getString(2);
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

                    return list;
                } finally {
                    cursor.close();
                }
            }

            protected void finalize() {
                queryStatement.t();
            }
        });
    }

    @Override
    public sa.l_2<List<EnquiryListItem>> findByErrorStateAndRecent(UploadState state, int limit) {
        // The same state fills both placeholder 1 (CASE) and placeholder 2 (WHERE), so rows in
        // that state are excluded. A null state matches no row, because "!= NULL" is never true.
        x_2 queryStatement = x_2.e("" +
                "SELECT ce.id, ce.subject, (CASE WHEN ce.uploadStatus = ? THEN 'ERROR' ELSE 'UNSENT' END) AS stateLabel, ce.date, ec.label AS category, ek.label as kind, et.label AS type," +
                " 0 AS updated, c.number AS contractNumber, c.type AS contractType" +
                " FROM create_enquiry ce JOIN enquiry_category ec ON (ce.categoryId = ec.id)" +
                " LEFT JOIN enquiry_type et ON (ce.typeId = et.id)" +
                " LEFT JOIN enquiry_kind ek ON (ce.kindId = ek.id)" +
                " LEFT JOIN contract c ON (ce.contractId = c.id)" +
                " WHERE ce.uploadStatus != ? ORDER BY ce.date DESC LIMIT ?", 3);
        if (state == null) {
            queryStatement.X(1);
        } else {
            queryStatement.n(1, enumToString(state));
        }
        if (state == null) {
            queryStatement.X(2);
        } else {
            queryStatement.n(2, enumToString(state));
        }
        // The limit is bound as a long. In SQLite a negative LIMIT means no upper bound.
        queryStatement.A(3, (long) limit);
        return y_2.a(database, false, new String[]{"create_enquiry", "enquiry_category", "enquiry_type", "enquiry_kind", "contract"}, new Callable<List<EnquiryListItem>>() {
            public List<EnquiryListItem> call() {
                Cursor cursor = o0.b_2.b(database, queryStatement, false, null);
                try {
                    List<EnquiryListItem> list = new ArrayList(cursor.getCount());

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
                queryStatement.t();
            }
        });
    }

    @Override
    public void updateStatus(UUID enquiryId, UploadState state) {
        this.database.d();
        // The statement comes from updateStatusStatement and goes back through h in finally, even
        // if execution throws.
        m_2 statement = this.updateStatusStatement.b();
        // Binding order follows the SQL: status at 1, id at 2. A null id matches no row.
        if (state == null) {
            statement.X(1);
        } else {
            statement.n(1, this.enumToString(state));
        }

        String uuidString = this.dateConverters.uuidToString(enquiryId);
        if (uuidString == null) {
            statement.X(2);
        } else {
            statement.n(2, uuidString);
        }

        this.database.e();

        try {
            statement.r();
            // B() is reached only if r() returns normally, while i() always runs in finally.
            this.database.B();
        } finally {
            this.database.i();
            this.updateStatusStatement.h(statement);
        }
    }

    @Override
    public sa.g_2<CreateEnquiry> findById(UUID enquiryId) {
        // Returns null when no row matches, and a null id never matches. Only the first row is
        // read.
        x_2 queryStatement = x_2.e("SELECT * FROM create_enquiry WHERE id = ?", 1);
        String uuidString = dateConverters.uuidToString(enquiryId);
        if (uuidString == null) {
            queryStatement.X(1);
        } else {
            queryStatement.n(1, uuidString);
        }
        return sa.g_2.j(new Callable<CreateEnquiry>() {
            public CreateEnquiry call() {
                Cursor cursor = o0.b_2.b(database, queryStatement, false, null);
                try {
                    int idIndex = o0.a_2.d(cursor, "id");
                    int subjectIndex = o0.a_2.d(cursor, "subject");
                    int messageIndex = o0.a_2.d(cursor, "message");
                    int categoryIdIndex = o0.a_2.d(cursor, "categoryId");
                    int typeIdIndex = o0.a_2.d(cursor, "typeId");
                    int kindIdIndex = o0.a_2.d(cursor, "kindId");
                    int reasonIdIndex = o0.a_2.d(cursor, "reasonId");
                    int attachmentsIndex = o0.a_2.d(cursor, "attachments");
                    int dateIndex = o0.a_2.d(cursor, "date");
                    int contractIdIndex = o0.a_2.d(cursor, "contractId");
                    int uploadStatusIndex = o0.a_2.d(cursor, "uploadStatus");
                    CreateEnquiry enquiry = null;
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
                queryStatement.t();
            }
        });
    }

    @Override
    public void removeByUuids(List<UUID> enquiryIds) {
        this.database.d();
        // One placeholder is added per id, so the SQL text depends on list size and is compiled
        // fresh each call. SQLite caps the number of host parameters per statement, so a list
        // longer than that cap fails at compile time.
        StringBuilder stringBuilder = o0.d_2.b();
        stringBuilder.append("DELETE FROM create_enquiry WHERE id IN (");
        o0.d_2.a(stringBuilder, enquiryIds.size());
        stringBuilder.append(")");
        String sql = stringBuilder.toString();
        m_2 statement = this.database.f(sql);
        // Placeholders are 1-based and filled in the list's iteration order.
        int index = 1;

        for (UUID id : enquiryIds) {
            String uuidString = this.dateConverters.uuidToString(id);
            if (uuidString == null) {
                statement.X(index);
            } else {
                statement.n(index, uuidString);
            }

            ++index;
        }

        this.database.e();

        try {
            statement.r();
            this.database.B();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void clear() {
        this.database.d();
        // Deletes every row. The statement goes back through h in finally.
        m_2 statement = this.deleteAllStatement.b();
        this.database.e();

        try {
            statement.r();
            this.database.B();
        } finally {
            this.database.i();
            this.deleteAllStatement.h(statement);
        }
    }

    @Override
    public void insertAll(List<CreateEnquiry> list) {
        this.database.d();
        this.database.e();

        try {
            // Each entity is written by INSERT OR REPLACE, so a later entity in the list with the
            // same id as an earlier one replaces it. B() is reached only if every insert returns
            // normally.
            this.insertAdapter.j(list);
            this.database.B();
        } finally {
            this.database.i();
        }
    }

    @Override
    public sa.l_2<EnquiryDetailsUnsent> findUnsentById(UUID enquiryId) {
        // Unlike the list queries, kind is an inner JOIN here too. An enquiry with no matching
        // category or kind row gives null, just as an unknown id does.
        x_2 queryStatement = x_2.e(
                "SELECT ce.id, ce.subject, ce.message, ce.date, ce.attachments, ec.label AS category, ek.label AS kind, et.label as type, ce.uploadStatus," +
                        " c.number AS contractNumber, c.type AS contractType" +
                        " FROM create_enquiry ce JOIN enquiry_category ec ON (ce.categoryId = ec.id)" +
                        " JOIN enquiry_kind ek ON (ce.kindId = ek.id)" +
                        " LEFT JOIN enquiry_type et ON (ce.typeId = et.id)" +
                        " LEFT JOIN contract c ON (ce.contractId = c.id)" +
                        " WHERE ce.id = ?", 1);
        String uuidString = this.dateConverters.uuidToString(enquiryId);
        if (uuidString == null) {
            queryStatement.X(1);
        } else {
            queryStatement.n(1, uuidString);
        }
        return y_2.a(this.database, false, new String[]{"create_enquiry", "enquiry_category", "enquiry_kind", "enquiry_type", "contract"}, new Callable<EnquiryDetailsUnsent>() {
            public EnquiryDetailsUnsent call() {
                Cursor cursor = o0.b_2.b(database, queryStatement, false, null);
                try {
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
                        UploadState uploadState = stringToEnum(cursor.getString(8));
                        String contractNumber = cursor.isNull(9) ? null : cursor.getString(9);
                        String contractType = cursor.isNull(10) ? null : cursor.getString(10);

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

            protected void finalize() {
                queryStatement.t();
            }
        });
    }
}
