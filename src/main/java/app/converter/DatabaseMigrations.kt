/*
 * Holds the Room schema migrations, each a Migration object for one version step between 4 and 33.
 * Each migrate body either issues plain DDL through execSQL or calls rebuildTable, defined at the
 * bottom. rebuildTable renames the current table to a temp_ name, creates the new shape from the
 * given CREATE statement, copies the listed columns plus any override expressions, then drops the
 * temp table. A column that is neither listed nor overridden starts at its declared DEFAULT, or
 * NULL, which is how most steps add, drop or rename columns. Calls inside one migrate body run top
 * to bottom, and MIGRATION_20_21 depends on that order.
 */
package app.converter

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.sync3.UploadState

/**
 * Both rebuilds add mimeType as NOT NULL with no default, so the override must supply a value for
 * every existing row. The value is the quoted literal 'application/pdf'. The single quotes matter
 * because override values are pasted into the SELECT as raw SQL expressions; without them SQLite
 * would read the text as a column name.
 */
val MIGRATION_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // added mimeType column
        database.rebuildTable(
            """
            CREATE TABLE document (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            date INTEGER NOT NULL, file TEXT NOT NULL, mimeType TEXT NOT NULL, 
            category TEXT DEFAULT NULL, contractId TEXT DEFAULT NULL, 
            isNew INTEGER NOT NULL DEFAULT 1)""".trimIndent(),
            "document",
            setOf("id", "label", "date", "file", "category", "contractId", "isNew"),
            mapOf("mimeType" to "'application/pdf'")
        )
        // Traced through rebuildTable, this runs INSERT INTO `form`
        // (`id`,`label`,`file`,`contractId`,`mimeType`) SELECT
        // `id`,`label`,`file`,`contractId`,'application/pdf' FROM temp_form. Every old form row
        // therefore keeps its four values and gains the same mimeType.
        database.rebuildTable(
            """
            CREATE TABLE form (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            file TEXT NOT NULL, mimeType TEXT NOT NULL, contractId TEXT NOT NULL)""".trimIndent(),
            "form",
            setOf("id", "label", "file", "contractId"),
            mapOf("mimeType" to "'application/pdf'")
        )
    }
}

/**
 * In each of the four enquiry_* rebuilds, info is absent from the copy list, so every existing row
 * gets NULL there. The other listed columns carry over unchanged.
 */
val MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // label, icon and position are copied, so existing ordering is kept. The target is a NOT
        // NULL column with no default, so it has to come from the old table.
        database.rebuildTable(
            """
            CREATE TABLE enquiry_category (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            icon TEXT NOT NULL, info TEXT DEFAULT NULL, position INTEGER NOT NULL)""".trimIndent(),
            "enquiry_category",
            setOf("id", "label", "icon", "position")
        )
        database.rebuildTable(
            """
            CREATE TABLE enquiry_kind (id TEXT NOT NULL PRIMARY KEY, typeId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL, position INTEGER NOT NULL)""".trimIndent(),
            "enquiry_kind",
            setOf("id", "typeId", "label", "position")
        )
        database.rebuildTable(
            """
            CREATE TABLE enquiry_reason (id TEXT NOT NULL PRIMARY KEY, kindId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL, position INTEGER NOT NULL)""".trimIndent(),
            "enquiry_reason",
            setOf("id", "kindId", "label", "position")
        )
        database.rebuildTable(
            """
            CREATE TABLE enquiry_type (id TEXT NOT NULL PRIMARY KEY, categoryId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL, position INTEGER NOT NULL)""".trimIndent(),
            "enquiry_type",
            setOf("id", "categoryId", "label", "position")
        )
        // validUntil is not in the copy list, so every existing news row gets NULL there. read is
        // copied, so the per-row flag survives the rebuild.
        database.rebuildTable(
            """
            CREATE TABLE news (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, 
            content TEXT NOT NULL, publishedAt INTEGER NOT NULL, 
            validUntil INTEGER DEFAULT NULL, picture TEXT DEFAULT NULL, 
            read INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "news",
            setOf("id", "title", "content", "publishedAt", "picture", "read")
        )
    }
}

val MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // damageReportUrl is not copied, so every existing contract starts with NULL in it. The
        // other columns, including typeOfUse and properties, keep their values.
        database.rebuildTable(
            """
            CREATE TABLE contract (id TEXT NOT NULL PRIMARY KEY, number TEXT NOT NULL, 
            contractTypeId TEXT NOT NULL, typeOfUse TEXT DEFAULT NULL, 
            street1 TEXT DEFAULT NULL, street2 TEXT DEFAULT NULL, street3 TEXT DEFAULT NULL, 
            postalCode TEXT DEFAULT NULL, city TEXT DEFAULT NULL, 
            properties TEXT DEFAULT NULL, damageReportUrl TEXT DEFAULT NULL, 
            position INTEGER NOT NULL)""".trimIndent(),
            "contract",
            setOf(
                "id", "number", "contractTypeId", "typeOfUse",
                "street1", "street2", "street3", "postalCode", "city",
                "properties",
                "position"
            )
        )
        // The new document definition has no file column and the copy list does not name it. Its
        // old values are discarded when temp_document is dropped at the end of rebuildTable.
        database.rebuildTable(
            """
            CREATE TABLE document (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            date INTEGER NOT NULL, mimeType TEXT NOT NULL, category TEXT DEFAULT NULL, 
            contractId TEXT DEFAULT NULL, isNew INTEGER NOT NULL DEFAULT 1)""".trimIndent(),
            "document",
            setOf("id", "label", "date", "mimeType", "category", "contractId", "isNew")
        )
    }
}

/**
 * A plain CREATE is used here rather than rebuildTable. rebuildTable cannot create a brand-new
 * table, because its first step renames an existing table of the same name.
 */
val MIGRATION_7_8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // added create_enquiry table
        database.execSQL(
            """
            CREATE TABLE create_enquiry (id TEXT NOT NULL PRIMARY KEY, 
            subject TEXT DEFAULT NULL, message TEXT DEFAULT NULL, categoryId TEXT NOT NULL, 
            typeId TEXT DEFAULT NULL, kindId TEXT DEFAULT NULL, reasonId TEXT DEFAULT NULL, 
            attachments TEXT DEFAULT NULL, date INTEGER NOT NULL, contractId TEXT NOT NULL)""".trimIndent()
        )
    }
}

/**
 * uploadStatus is filled from the enum constant's name wrapped in single quotes.
 * UploadState.NEW.name is "NEW", so the pasted expression is 'NEW' and every existing row gets
 * that text. The literal is fixed at migration time; later changes to the enum do not touch rows
 * already migrated.
 */
val MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // added uploadStatus column
        database.rebuildTable(
            """
            CREATE TABLE create_enquiry (id TEXT NOT NULL PRIMARY KEY, 
            subject TEXT DEFAULT NULL, message TEXT DEFAULT NULL, categoryId TEXT NOT NULL, 
            typeId TEXT DEFAULT NULL, kindId TEXT DEFAULT NULL, reasonId TEXT DEFAULT NULL, 
            attachments TEXT DEFAULT NULL, date INTEGER NOT NULL, contractId TEXT NOT NULL, 
            uploadStatus TEXT)""".trimIndent(),
            "create_enquiry",
            setOf(
                "id", "subject", "message", "categoryId", "typeId", "kindId",
                "reasonId", "attachments", "date", "contractId"
            ),
            mapOf("uploadStatus" to "'${UploadState.NEW.name}'")
        )
    }
}

/**
 * The new form definition and the copy list both leave out the file column. As a result, the
 * column and its values disappear with temp_form.
 */
val MIGRATION_9_10: Migration = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // removed file path column from form entity
        database.rebuildTable(
            """
            CREATE TABLE form (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            mimeType TEXT NOT NULL, contractId TEXT NOT NULL)""".trimIndent(),
            "form",
            setOf("id", "label", "mimeType", "contractId")
        )
    }
}

val MIGRATION_10_11: Migration = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The copy list matches every column of the new definition, so all values are kept. Any
        // other column the old table had is dropped, and the NOT NULL and DEFAULT rules are
        // reapplied from the CREATE statement.
        database.rebuildTable(
            """
            CREATE TABLE enquiry (id TEXT NOT NULL PRIMARY KEY, subject TEXT DEFAULT NULL, 
            message TEXT DEFAULT NULL, stateId TEXT NOT NULL, date INTEGER NOT NULL, 
            attachments TEXT DEFAULT NULL, category TEXT NOT NULL, type TEXT DEFAULT NULL, 
            contractId TEXT DEFAULT NULL, read INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry",
            setOf(
                "id", "subject", "message", "stateId", "date", "attachments",
                "category", "type", "contractId", "read"
            )
        )
    }
}

/**
 * Both rebuilds add fileExtension as NOT NULL without a default. The override fills every existing
 * document and form row with the quoted literal 'pdf'.
 */
val MIGRATION_11_12: Migration = object : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // added fileExtension column
        database.rebuildTable(
            """
            CREATE TABLE document (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            date INTEGER NOT NULL, mimeType TEXT NOT NULL, fileExtension TEXT NOT NULL, 
            category TEXT DEFAULT NULL, contractId TEXT DEFAULT NULL, 
            isNew INTEGER NOT NULL DEFAULT 1)""".trimIndent(),
            "document",
            setOf("id", "label", "date", "mimeType", "category", "contractId", "isNew"),
            mapOf("fileExtension" to "'pdf'")
        )
        // added fileExtension column
        database.rebuildTable(
            """
            CREATE TABLE form (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            mimeType TEXT NOT NULL, fileExtension TEXT NOT NULL, contractId TEXT NOT NULL)""".trimIndent(),
            "form",
            setOf("id", "label", "mimeType", "contractId"),
            mapOf("fileExtension" to "'pdf'")
        )
    }
}

/**
 * erpNumber and replies in the rebuilt enquiry table are not in its copy list, so they start as
 * NULL for existing rows. enquiry_category loses its position column; the
 * enquiry_category_contract table created first carries its own position per category and
 * contract.
 */
val MIGRATION_12_13: Migration = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // This is a new table with no earlier rows, so a plain CREATE is enough and nothing needs
        // copying.
        database.execSQL(
            """
            CREATE TABLE enquiry_category_contract (id TEXT NOT NULL PRIMARY KEY, 
            categoryId TEXT NOT NULL, contractId TEXT NOT NULL, position INTEGER NOT NULL)""".trimIndent(),
        )
        // added replies field
        database.rebuildTable(
            """
            CREATE TABLE enquiry (id TEXT NOT NULL PRIMARY KEY, erpNumber TEXT DEFAULT NULL, 
            subject TEXT DEFAULT NULL, message TEXT DEFAULT NULL, stateId TEXT NOT NULL, 
            date INTEGER NOT NULL, attachments TEXT DEFAULT NULL, replies TEXT DEFAULT NULL, 
            category TEXT NOT NULL, type TEXT DEFAULT NULL, contractId TEXT DEFAULT NULL, 
            read INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry",
            setOf(
                "id", "subject", "message", "stateId", "date", "attachments",
                "category", "type", "contractId", "read"
            )
        )
        // removed position column
        database.rebuildTable(
            """
            CREATE TABLE enquiry_category (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            icon TEXT NOT NULL, info TEXT DEFAULT NULL)""".trimIndent(),
            "enquiry_category",
            setOf("id", "label", "icon", "info")
        )
    }
}

/**
 * Three per-contract link tables, each with its own position column, are created first. The kind,
 * reason and type tables are then rebuilt without position, so their old position values are
 * discarded.
 */
val MIGRATION_13_14: Migration = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each link table pairs one enquiry entity id with a contractId. All columns are NOT NULL
        // and have no defaults, so inserts must supply every column.
        database.execSQL(
            """
            CREATE TABLE enquiry_type_contract (id TEXT NOT NULL PRIMARY KEY, 
            typeId TEXT NOT NULL, contractId TEXT NOT NULL, position INTEGER NOT NULL)""".trimIndent(),
        )
        database.execSQL(
            """
            CREATE TABLE enquiry_kind_contract (id TEXT NOT NULL PRIMARY KEY, 
            kindId TEXT NOT NULL, contractId TEXT NOT NULL, position INTEGER NOT NULL)""".trimIndent(),
        )
        database.execSQL(
            """
            CREATE TABLE enquiry_reason_contract (id TEXT NOT NULL PRIMARY KEY, 
            reasonId TEXT NOT NULL, contractId TEXT NOT NULL, position INTEGER NOT NULL)""".trimIndent(),
        )
        // position is left out of both the new definition and the copy list. It vanishes along
        // with temp_enquiry_kind; info is copied.
        database.rebuildTable(
            """
            CREATE TABLE enquiry_kind (id TEXT NOT NULL PRIMARY KEY, typeId TEXT NOT NULL,
            label TEXT NOT NULL, info TEXT DEFAULT NULL)""".trimIndent(),
            "enquiry_kind",
            setOf("id", "typeId", "label", "info")
        )
        // position is dropped the same way as for enquiry_kind.
        database.rebuildTable(
            """
            CREATE TABLE enquiry_reason (id TEXT NOT NULL PRIMARY KEY, kindId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL)""".trimIndent(),
            "enquiry_reason",
            setOf("id", "kindId", "label", "info")
        )
        // position is dropped the same way as for enquiry_kind.
        database.rebuildTable(
            """
            CREATE TABLE enquiry_type (id TEXT NOT NULL PRIMARY KEY, categoryId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL)""".trimIndent(),
            "enquiry_type",
            setOf("id", "categoryId", "label", "info")
        )
    }
}

/**
 * html is NOT NULL with no default, so the override copies each row's content column into it. For
 * example, a row whose content is "Hello" gets html "Hello". Because the value is an unquoted
 * column name, it is read per row rather than as a literal.
 */
val MIGRATION_15_16: Migration = object : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // added html field
        database.rebuildTable(
            """
            CREATE TABLE news (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, 
            content TEXT NOT NULL, html TEXT NOT NULL, publishedAt INTEGER NOT NULL, 
            validUntil INTEGER DEFAULT NULL, picture TEXT DEFAULT NULL, 
            isNew INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "news",
            setOf("id", "title", "content", "publishedAt", "validUntil", "picture", "isNew"),
            mapOf("html" to "content")
        )
    }
}

/**
 * The override maps the new displayNumber column to the old erpNumber expression, carrying the
 * values across under the new name. read is neither defined nor copied, so it is dropped. updated
 * is not copied, so every existing row starts at its default of 0.
 */
val MIGRATION_16_17: Migration = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // renamed erpNumber to displayNumber
        database.rebuildTable(
            """
            CREATE TABLE enquiry (id TEXT NOT NULL PRIMARY KEY, 
            displayNumber TEXT DEFAULT NULL, subject TEXT DEFAULT NULL, 
            message TEXT DEFAULT NULL, stateId TEXT NOT NULL, date INTEGER NOT NULL, 
            attachments TEXT DEFAULT NULL, replies TEXT DEFAULT NULL, category TEXT NOT NULL, 
            type TEXT DEFAULT NULL, contractId TEXT DEFAULT NULL, 
            updated INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry",
            setOf(
                "id", "subject", "message", "stateId", "date", "attachments",
                "replies", "category", "type", "contractId"
            ),
            mapOf("displayNumber" to "erpNumber")
        )
    }
}

/**
 * In the contact rebuild, the old phone column is copied into phoneBusiness. phonePrivate,
 * phoneMobile and fax are not listed, so they start as NULL. The enquiry rebuild adds
 * externalAuthor, which is left out of the copy list and so starts as NULL.
 */
val MIGRATION_17_18: Migration = object : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.rebuildTable(
            """
            CREATE TABLE contact (id TEXT NOT NULL PRIMARY KEY, category TEXT NOT NULL, 
            firstName TEXT, lastName TEXT NOT NULL, street1 TEXT DEFAULT NULL, 
            street2 TEXT DEFAULT NULL, street3 TEXT DEFAULT NULL, 
            postalCode TEXT DEFAULT NULL, city TEXT DEFAULT NULL, phoneBusiness TEXT, 
            phonePrivate TEXT, phoneMobile TEXT, fax TEXT, email TEXT, note TEXT, 
            picture TEXT)""".trimIndent(),
            "contact",
            setOf(
                "id", "category", "firstName", "lastName", "street1", "street2",
                "street3", "postalCode", "city", "email", "note", "picture"
            ),
            mapOf("phoneBusiness" to "phone")
        )
        // added field externalAuthor
        database.rebuildTable(
            """
            CREATE TABLE enquiry (id TEXT NOT NULL PRIMARY KEY, 
            displayNumber TEXT DEFAULT NULL, externalAuthor TEXT DEFAULT NULL, 
            subject TEXT DEFAULT NULL, message TEXT DEFAULT NULL, stateId TEXT NOT NULL, 
            date INTEGER NOT NULL, attachments TEXT DEFAULT NULL, replies TEXT DEFAULT NULL, 
            category TEXT NOT NULL, type TEXT DEFAULT NULL, contractId TEXT DEFAULT NULL, 
            updated INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry",
            setOf(
                "id", "displayNumber", "subject", "message", "stateId", "date",
                "attachments", "replies", "category", "type", "contractId", "updated"
            )
        )
    }
}

/**
 * All four rebuilds add autofill as NOT NULL DEFAULT 0. The column is not in any copy list, so
 * every existing row takes the default 0.
 */
val MIGRATION_18_19: Migration = object : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // added autofill column
        database.rebuildTable(
            """
            CREATE TABLE enquiry_category (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            icon TEXT NOT NULL, info TEXT DEFAULT NULL, autofill INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry_category",
            setOf("id", "label", "icon", "info")
        )
        // added autofill column
        database.rebuildTable(
            """
            CREATE TABLE enquiry_kind (id TEXT NOT NULL PRIMARY KEY, typeId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL, 
            autofill INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry_kind",
            setOf("id", "typeId", "label", "info")
        )
        // added autofill column
        database.rebuildTable(
            """
            CREATE TABLE enquiry_reason (id TEXT NOT NULL PRIMARY KEY, kindId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL, 
            autofill INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry_reason",
            setOf("id", "kindId", "label", "info")
        )
        // added autofill column
        database.rebuildTable(
            """
            CREATE TABLE enquiry_type (id TEXT NOT NULL PRIMARY KEY, categoryId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL, 
            autofill INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry_type",
            setOf("id", "categoryId", "label", "info")
        )
    }
}

val MIGRATION_19_20: Migration = object : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The embedded \n sequences are only whitespace to SQLite and do not change the statement.
        database.execSQL(
            "CREATE TABLE certificate (" +
                    "id TEXT NOT NULL PRIMARY KEY, " +
                    "label TEXT NOT NULL, \n" +
                    "contractId TEXT NOT NULL)",
        )
    }
}

/**
 * The order of the two contact rebuilds matters. contact_contract reads category from the contact
 * table through subqueries, so it must run while contact still has that column. The contact
 * rebuild that follows drops it.
 */
val MIGRATION_20_21: Migration = object : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both overrides are correlated subqueries. The unqualified contactId resolves to the row
        // of temp_contact_contract being copied. category takes the matching contact's category.
        // accountManager becomes 1 when that category equals the literal 'Kundenbetreuer' and 0
        // otherwise; for example, a contact in any other category yields 0. category is NOT NULL,
        // so every contactId needs a matching contact row, or the insert fails on a NULL.
        database.rebuildTable(
            """
            CREATE TABLE contact_contract (id TEXT NOT NULL PRIMARY KEY, 
            category TEXT NOT NULL, accountManager INTEGER NOT NULL DEFAULT 0, 
            contactId TEXT NOT NULL, typeId TEXT NOT NULL, contractId TEXT NOT NULL, 
            position INTEGER NOT NULL)""".trimIndent(),
            "contact_contract",
            setOf("id", "contactId", "typeId", "contractId", "position"),
            mapOf(
                "category" to "(SELECT c2.category FROM contact c2 WHERE c2.id = contactId)",
                "accountManager" to """
                    (SELECT CASE WHEN c3.category = 'Kundenbetreuer' 
                    THEN 1 ELSE 0 END FROM contact c3 WHERE c3.id = contactId)""".trimIndent()
            )
        )
        // category is neither defined nor copied here, so it is removed from contact. By this
        // point it has already been copied into contact_contract.
        database.rebuildTable(
            """
            CREATE TABLE contact (id TEXT NOT NULL PRIMARY KEY, firstName TEXT, 
            lastName TEXT NOT NULL, street1 TEXT DEFAULT NULL, street2 TEXT DEFAULT NULL, 
            street3 TEXT DEFAULT NULL, postalCode TEXT DEFAULT NULL, city TEXT DEFAULT NULL, 
            phoneBusiness TEXT, phonePrivate TEXT, phoneMobile TEXT, fax TEXT, email TEXT, 
            note TEXT, picture TEXT)""".trimIndent(),
            "contact",
            setOf(
                "id", "firstName", "lastName", "street1", "street2", "street3",
                "postalCode", "city", "phoneBusiness", "phonePrivate",
                "phoneMobile", "fax", "email", "note", "picture"
            )
        )
        // position is added as NOT NULL with no default. The override supplies the literal 0 for
        // every existing news row; without it the insert would violate the constraint.
        database.rebuildTable(
            """
            CREATE TABLE news (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, 
            content TEXT NOT NULL, html TEXT NOT NULL, publishedAt INTEGER NOT NULL, 
            validUntil INTEGER DEFAULT NULL, position INTEGER NOT NULL, 
            picture TEXT DEFAULT NULL, isNew INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "news",
            setOf(
                "id", "title", "content", "html", "publishedAt",
                "validUntil", "picture", "isNew"
            ),
            mapOf("position" to "0")
        )
    }
}

/**
 * Every column is copied, so only the definition changes. position is no longer NOT NULL and gains
 * DEFAULT 0, so later inserts may omit it.
 */
val MIGRATION_21_22: Migration = object : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // position is no longer mandatory
        database.rebuildTable(
            """
            CREATE TABLE news (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, 
            content TEXT NOT NULL, html TEXT NOT NULL, publishedAt INTEGER NOT NULL, 
            validUntil INTEGER DEFAULT NULL, position INTEGER DEFAULT 0, 
            picture TEXT DEFAULT NULL, isNew INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "news",
            setOf(
                "id", "title", "content", "html", "publishedAt",
                "validUntil", "position", "picture", "isNew"
            )
        )
    }
}

val MIGRATION_22_23: Migration = object : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // position has DEFAULT 0 and every other column is NOT NULL. Rows inserted without a
        // position therefore start at 0.
        database.execSQL(
            "CREATE TABLE account_activity (" +
                    "id TEXT NOT NULL PRIMARY KEY, " +
                    "title TEXT NOT NULL, \n" +
                    "amount TEXT NOT NULL, " +
                    "date TEXT NOT NULL, " +
                    "displayClass TEXT NOT NULL, \n" +
                    "contractId TEXT NOT NULL, " +
                    "position INTEGER DEFAULT 0)"
        )
        // Each feature flag is NOT NULL DEFAULT 0. The min and max bounds next to it are nullable,
        // so a row can have a flag with no limits set.
        database.execSQL(
            "CREATE TABLE contract_actions (" +
                    "id TEXT NOT NULL PRIMARY KEY, \n" +
                    "accountStatement INTEGER NOT NULL DEFAULT 0, \n" +
                    "changeSavingsDeposit INTEGER NOT NULL DEFAULT 0, \n" +
                    "changeSavingsDepositDateMin INTEGER, " +
                    "changeSavingsDepositDateMax INTEGER, \n" +
                    "changeSavingsDepositAmountMin INTEGER, " +
                    "changeSavingsDepositAmountMax INTEGER, \n" +
                    "payoutRequest INTEGER NOT NULL DEFAULT 0, " +
                    "payoutRequestDateMin INTEGER, \n" +
                    "payoutRequestDateMax INTEGER, " +
                    "payoutRequestAmountMin INTEGER, \n" +
                    "payoutRequestAmountMax INTEGER, " +
                    "accountActivities INTEGER NOT NULL DEFAULT 0)"
        )
        // typeOfUse is not in the new definition, so it is dropped. description, type and balance
        // are new and not copied, so they start as NULL. damageReportUrl is copied from here on.
        database.rebuildTable(
            """
            CREATE TABLE contract (id TEXT NOT NULL PRIMARY KEY, number TEXT NOT NULL, 
            contractTypeId TEXT NOT NULL, description TEXT DEFAULT NULL, 
            type TEXT DEFAULT NULL, street1 TEXT DEFAULT NULL, street2 TEXT DEFAULT NULL, 
            street3 TEXT DEFAULT NULL, postalCode TEXT DEFAULT NULL, city TEXT DEFAULT NULL, 
            properties TEXT DEFAULT NULL, damageReportUrl TEXT DEFAULT NULL, 
            balance TEXT DEFAULT NULL, position INTEGER NOT NULL)""".trimIndent(),
            "contract",
            setOf(
                "id", "number", "contractTypeId", "street1", "street2", "street3",
                "postalCode", "city", "properties", "damageReportUrl", "position"
            )
        )
    }
}

/**
 * For contract, representation is new and not copied, so every existing row gets its default 0.
 * For contract_type, title starts as NULL, and any old column other than id, label and enquiries
 * is dropped.
 */
val MIGRATION_23_24: Migration = object : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.rebuildTable(
            """
            CREATE TABLE contract (id TEXT NOT NULL PRIMARY KEY, number TEXT NOT NULL, 
            contractTypeId TEXT NOT NULL, description TEXT DEFAULT NULL, 
            type TEXT DEFAULT NULL, street1 TEXT DEFAULT NULL, street2 TEXT DEFAULT NULL, 
            street3 TEXT DEFAULT NULL, postalCode TEXT DEFAULT NULL, city TEXT DEFAULT NULL, 
            properties TEXT DEFAULT NULL, damageReportUrl TEXT DEFAULT NULL, 
            balance TEXT DEFAULT NULL, representation INTEGER DEFAULT 0, 
            position INTEGER NOT NULL)""".trimIndent(),
            "contract",
            setOf(
                "id", "number", "contractTypeId", "description", "type", "street1",
                "street2", "street3", "postalCode", "city", "properties",
                "damageReportUrl", "balance", "position"
            )
        )
        // enquiries is NOT NULL with no default, so it must already exist in the old contract_type
        // table for the copy to fill it.
        database.rebuildTable(
            """
            CREATE TABLE contract_type (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            title TEXT DEFAULT NULL, enquiries INTEGER NOT NULL)""".trimIndent(),
            "contract_type",
            setOf("id", "label", "enquiries")
        )
    }
}

/**
 * Each rebuild adds infoOnly as NOT NULL DEFAULT 0 and copies autofill. Existing rows keep their
 * autofill value and get infoOnly 0.
 */
val MIGRATION_24_25: Migration = object : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // added infoOnly column
        database.rebuildTable(
            """
            CREATE TABLE enquiry_category (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            icon TEXT NOT NULL, info TEXT DEFAULT NULL, autofill INTEGER NOT NULL DEFAULT 0, 
            infoOnly INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry_category",
            setOf("id", "label", "icon", "info", "autofill")
        )
        // added infoOnly column
        database.rebuildTable(
            """
            CREATE TABLE enquiry_kind (id TEXT NOT NULL PRIMARY KEY, typeId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL, autofill INTEGER NOT NULL DEFAULT 0, 
            infoOnly INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry_kind",
            setOf("id", "typeId", "label", "info", "autofill")
        )
        // added infoOnly column
        database.rebuildTable(
            """
            CREATE TABLE enquiry_reason (id TEXT NOT NULL PRIMARY KEY, kindId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL, autofill INTEGER NOT NULL DEFAULT 0, 
            infoOnly INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry_reason",
            setOf("id", "kindId", "label", "info", "autofill")
        )
        // added infoOnly column
        database.rebuildTable(
            """
            CREATE TABLE enquiry_type (id TEXT NOT NULL PRIMARY KEY, categoryId TEXT NOT NULL, 
            label TEXT NOT NULL, info TEXT DEFAULT NULL, autofill INTEGER NOT NULL DEFAULT 0, 
            infoOnly INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry_type",
            setOf("id", "categoryId", "label", "info", "autofill")
        )
    }
}

/**
 * personalNumbers is not copied, so every existing document gets NULL there. All other columns,
 * including fileExtension, carry over.
 */
val MIGRATION_25_26: Migration = object : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // added personalNumbers column
        database.rebuildTable(
            """
            CREATE TABLE document (id TEXT NOT NULL PRIMARY KEY, label TEXT NOT NULL, 
            date INTEGER NOT NULL, mimeType TEXT NOT NULL, fileExtension TEXT NOT NULL, 
            category TEXT DEFAULT NULL, contractId TEXT DEFAULT NULL, 
            personalNumbers TEXT DEFAULT NULL, isNew INTEGER NOT NULL DEFAULT 1)""".trimIndent(),
            "document",
            setOf(
                "id", "label", "date", "mimeType", "fileExtension", "category",
                "contractId", "isNew"
            )
        )
    }
}

/**
 * The two overrides swap the phone values in one INSERT. Every SELECT expression reads the
 * untouched row in temp_contact, so no extra temporary column is needed. Example: an old row with
 * phonePrivate '111' and phoneMobile '222' comes out with phonePrivate '222' and phoneMobile
 * '111'.
 */
val MIGRATION_26_27: Migration = object : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // swapped phoneMobile & phonePrivate columns
        database.rebuildTable(
            """
            CREATE TABLE contact (id TEXT NOT NULL PRIMARY KEY, firstName TEXT, 
            lastName TEXT NOT NULL, street1 TEXT DEFAULT NULL, street2 TEXT DEFAULT NULL, 
            street3 TEXT DEFAULT NULL, postalCode TEXT DEFAULT NULL, city TEXT DEFAULT NULL, 
            phoneBusiness TEXT, phonePrivate TEXT, phoneMobile TEXT, fax TEXT, email TEXT, 
            note TEXT, picture TEXT)""".trimIndent(),
            "contact",
            setOf(
                "id", "firstName", "lastName", "street1", "street2",
                "street3", "postalCode", "city", "phoneBusiness", "fax",
                "email", "note", "picture"
            ),
            mapOf("phonePrivate" to "phoneMobile", "phoneMobile" to "phonePrivate")
        )
    }
}

val MIGRATION_27_28: Migration = object : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // begin and end are SQL keywords. The backquotes make SQLite treat them as column names.
        database.execSQL(
            "CREATE TABLE payout_request(" +
                    "id TEXT NOT NULL PRIMARY KEY, \n" +
                    "payoutAmount TEXT NOT NULL, " +
                    "consumedAmount TEXT NOT NULL, " +
                    "`begin` TEXT NOT NULL, \n" +
                    "`end` TEXT NOT NULL, " +
                    "contractId TEXT NOT NULL, " +
                    "position INTEGER DEFAULT 0)"
        )
    }
}

val MIGRATION_28_29: Migration = object : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // kind is new and not copied, so it starts as NULL for every existing enquiry. All other
        // columns carry over.
        database.rebuildTable(
            """
            CREATE TABLE enquiry (id TEXT NOT NULL PRIMARY KEY, 
            displayNumber TEXT DEFAULT NULL, externalAuthor TEXT DEFAULT NULL, 
            subject TEXT DEFAULT NULL, message TEXT DEFAULT NULL, stateId TEXT NOT NULL, 
            date INTEGER NOT NULL, attachments TEXT DEFAULT NULL, replies TEXT DEFAULT NULL, 
            category TEXT NOT NULL, type TEXT DEFAULT NULL, kind TEXT DEFAULT NULL, 
            contractId TEXT DEFAULT NULL, updated INTEGER NOT NULL DEFAULT 0)""".trimIndent(),
            "enquiry",
            setOf(
                "id", "displayNumber", "externalAuthor", "subject", "message", "stateId", "date",
                "attachments", "replies", "category", "type", "contractId", "updated"
            )
        )
    }
}

val MIGRATION_29_30: Migration = object : Migration(29, 30) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS has no effect here, because rebuildTable has already renamed event to
        // temp_event, so the CREATE always runs. The rebuild still requires an existing event
        // table with every listed column.
        database.rebuildTable(
            "CREATE TABLE IF NOT EXISTS `event` (" +
                    "`id` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, \n" +
                    "`description` TEXT NOT NULL, " +
                    "`start` INTEGER NOT NULL, " +
                    "`end` INTEGER NOT NULL, \n" +
                    "`picture` TEXT DEFAULT NULL, " +
                    "`isNew` INTEGER NOT NULL DEFAULT 0, \n" +
                    "`participating` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`id`))",
            "event",
            setOf(
                "id", "title", "description",
                "start", "end", "picture", "isNew", "participating"
            )
        )
        // website is new and not in the copy list, so every existing contact gets NULL there.
        database.rebuildTable(
            "CREATE TABLE IF NOT EXISTS `contact` (" +
                    "`id` TEXT NOT NULL, " +
                    "`firstName` TEXT, \n" +
                    "`lastName` TEXT NOT NULL, " +
                    "`street1` TEXT DEFAULT NULL, \n" +
                    "`street2` TEXT DEFAULT NULL, " +
                    "`street3` TEXT DEFAULT NULL, \n" +
                    "`postalCode` TEXT DEFAULT NULL, " +
                    "`city` TEXT DEFAULT NULL, " +
                    "`phoneBusiness` TEXT, \n" +
                    "`phonePrivate` TEXT, " +
                    "`phoneMobile` TEXT, " +
                    "`fax` TEXT, " +
                    "`email` TEXT, " +
                    "`website` TEXT, \n" +
                    "`note` TEXT, " +
                    "`picture` TEXT, " +
                    "PRIMARY KEY(`id`))",
            "contact",
            setOf(
                "id", "firstName", "lastName", "street1", "street2",
                "street3", "postalCode", "city", "phoneBusiness",
                "phonePrivate", "phoneMobile", "fax", "email", "note", "picture"
            )
        )
    }
}

val MIGRATION_30_31: Migration = object : Migration(30, 31) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // This is a new table with no earlier rows, so it is created directly and nothing is
        // copied.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `translation` (" +
                    "`id` TEXT NOT NULL, \n" +
                    "`value` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )
    }
}

val MIGRATION_31_32: Migration = object : Migration(31, 32) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // ADD COLUMN appends a nullable column without copying the table, so existing rows read
        // NULL. SQLite matches table names case-insensitively, so Enquiry refers to the enquiry
        // table.
        database.execSQL("ALTER TABLE Enquiry ADD COLUMN `temporaryId` INTEGER")
    }
}

val MIGRATION_32_33: Migration = object : Migration(32, 33) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // ADD COLUMN appends a nullable column to document, and existing rows get the DEFAULT
        // NULL. Document matches document because table names are case-insensitive.
        database.execSQL("ALTER TABLE Document ADD COLUMN `properties` TEXT DEFAULT NULL")
    }
}

// Recreates the table from createSql, copies the listed columns from the old table
// and fills each key of overrideColumns with the SQL expression given as its value.
@Suppress("SameParameterValue")
internal fun SupportSQLiteDatabase.rebuildTable(
    createSql: String,
    tableName: String,
    columns: Set<String>,
    overrideColumns: Map<String, String> = emptyMap()
) {
    // Foreign key enforcement is switched off before the rename, copy and drop. It is switched
    // back on as the last step.
    execSQL("PRAGMA foreign_keys=OFF")
    // The old data moves to temp_<tableName>, which frees the original name for createSql.
    // tableName must exist and no temp_ table of that name may exist, or the ALTER fails.
    execSQL("ALTER TABLE `$tableName` RENAME TO `temp_$tableName`")
    // createSql must create a table named exactly tableName, because the INSERT below targets that
    // name.
    execSQL(createSql)

    // colNames holds the target column names, each backquoted. setOf keeps its insertion order, so
    // the order matches the caller's list.
    val colNames = mutableListOf<String>()
    colNames.addAll(columns.map { "`$it`" })
    // This copy is taken before the overrides are added. selectColumns therefore shares only the
    // plain column part with colNames, and its later entries are expressions rather than names.
    val selectColumns = colNames.toMutableList()
    // Each override adds its key to the target list and its raw SQL expression to the select list,
    // so positions stay aligned. Values are not quoted or escaped. A text literal needs its own
    // single quotes, while a bare word is read as a column of the old table.
    for ((key, value) in overrideColumns) {
        colNames += "`$key`"
        selectColumns += value
    }

    val columnNames = colNames.joinToString(",")
    val selectColumnNames = selectColumns.joinToString(",")
    // Example with the form table from MIGRATION_11_12: INSERT INTO `form`
    // (`id`,`label`,`mimeType`,`contractId`,`fileExtension`) SELECT
    // `id`,`label`,`mimeType`,`contractId`,'pdf' FROM temp_form. Every listed column must exist in
    // the old table. A new NOT NULL column without a default must appear in columns or
    // overrideColumns, or the insert fails.
    execSQL("INSERT INTO `$tableName` ($columnNames) SELECT $selectColumnNames FROM temp_$tableName")
    // Dropping the renamed table discards every old column that was not copied. This is how the
    // migrations above remove columns.
    execSQL("DROP TABLE `temp_$tableName`")
    // Foreign key checks are restored only after the new table holds all rows.
    execSQL("PRAGMA foreign_keys=ON")
}
