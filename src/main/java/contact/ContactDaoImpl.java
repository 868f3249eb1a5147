/*
 * Stores contact rows and reads the contacts of one contract as ContactListItem rows that combine
 * contact fields with link data from contact_contract and the contact type's position.
 * selectListForContract returns an RxJava Observable that Room re-queries whenever contact,
 * contact_contract or contact_type changes. The write methods insertAll, removeByUuids and clear
 * each run in their own transaction. UUIDs pass through the shared TypeConverters instance both
 * when binding parameters and when reading ids back.
 */
package contact;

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

import app.contact.ContactDao;
import app.contact.ContactListItem;
import app.converter.TypeConverters;

import de.miritra.brarator.contact.Contact;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Room DAO for contacts; a contract lists its contacts through contact_contract, ordered by contact type.
 */
public final class ContactDaoImpl implements ContactDao {
    private final RoomDatabase database;
    /**
     * One converter per DAO, used both by the insertion adapter's bind and by the query code.
     */
    private final TypeConverters converters = new TypeConverters();

    private final EntityInsertionAdapter<Contact> insertionAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public ContactDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Contact>(database) {
            @Override
            public String createQuery() {
                // Sixteen placeholders map in order to the sixteen columns listed, so bind must
                // set indexes 1 to 16 in the same order; a conflicting row is replaced.
                return "INSERT OR REPLACE INTO `contact` (`id`,`firstName`,`lastName`,`street1`,`street2`,`street3`,`postalCode`,`city`,`phoneBusiness`,`phonePrivate`,`phoneMobile`,`fax`,`email`,`website`,`note`,`picture`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact contact) {
                // Every column here is optional text: a null getter result, or a null converter
                // result for the id, becomes SQL NULL, so bindString is only given non-null
                // values.
                String idValue = converters.uuidToString(contact.getId());
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (contact.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contact.getFirstName());
                }
                if (contact.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contact.getLastName());
                }
                if (contact.getStreet1() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, contact.getStreet1());
                }
                if (contact.getStreet2() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contact.getStreet2());
                }
                if (contact.getStreet3() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contact.getStreet3());
                }
                if (contact.getPostalCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, contact.getPostalCode());
                }
                if (contact.getCity() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, contact.getCity());
                }
                if (contact.getPhoneBusiness() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, contact.getPhoneBusiness());
                }
                if (contact.getPhonePrivate() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, contact.getPhonePrivate());
                }
                if (contact.getPhoneMobile() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, contact.getPhoneMobile());
                }
                if (contact.getFax() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, contact.getFax());
                }
                if (contact.getEmail() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, contact.getEmail());
                }
                if (contact.getWebsite() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, contact.getWebsite());
                }
                if (contact.getNote() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, contact.getNote());
                }
                if (contact.getPicture() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, contact.getPicture());
                }
            }
        };
        // A reusable compiled statement behind clear; acquire hands it out and release returns it.
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM contact";
            }
        };
    }

    /**
     * Returns an empty list, so this DAO asks for no additional converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Observable<List<ContactListItem>> selectListForContract(final UUID contractId) {
        // Joins each link row to its contact and its contact type, keeps only links of the given
        // contract, and sorts by the type's position, then by the link's own position; links with
        // (type, link) positions (2,1), (1,2), (1,1) come out as (1,1), (1,2), (2,1). A contact
        // linked twice appears twice, each time with that link's category and accountManager.
        // Links whose typeId matches no contact_type row are dropped by the inner join.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT c.id, cc.category, c.firstName, c.lastName, c.street1, c.street2, c.street3, c.postalCode, c.city, c.phoneBusiness, c.phonePrivate, c.phoneMobile, c.fax, c.email, c.website, c.note, c.picture, cc.accountManager, ct.position AS typePosition FROM contact c JOIN contact_contract cc ON (cc.contactId = c.id) JOIN contact_type ct ON (ct.id = cc.typeId) WHERE cc.contractId = ? ORDER BY ct.position ASC, cc.position ASC", 1);
        // The parameter is bound once here, so every re-run of the observable queries the same
        // contract.
        String contractIdValue = converters.uuidToString(contractId);
        if (contractIdValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, contractIdValue);
        }
        // Room watches the three named tables and re-runs call() after any of them is invalidated,
        // emitting a fresh list each time; false means the query is not wrapped in a transaction.
        return RxRoom.createObservable(database, false, new String[]{"contact", "contact_contract", "contact_type"}, new Callable<List<ContactListItem>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<ContactListItem> call() {
                // The cursor is read directly rather than copied first (false), and it is closed
                // in finally after each run.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Columns are looked up by name, so the aliases in the SELECT, such as
                    // typePosition, must match these strings; a missing column throws instead of
                    // reading the wrong index.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
                    int lastNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
                    int street1Index = CursorUtil.getColumnIndexOrThrow(cursor, "street1");
                    int street2Index = CursorUtil.getColumnIndexOrThrow(cursor, "street2");
                    int street3Index = CursorUtil.getColumnIndexOrThrow(cursor, "street3");
                    int postalCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postalCode");
                    int cityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "city");
                    int phoneBusinessIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneBusiness");
                    int phonePrivateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phonePrivate");
                    int phoneMobileIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phoneMobile");
                    int faxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fax");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int websiteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "website");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int pictureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "picture");
                    int accountManagerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountManager");
                    int typePositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "typePosition");
                    // Presized to the row count, so adding rows does not grow the array.
                    List<ContactListItem> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // For each row the id text is turned back into a UUID; a NULL column
                        // passes null to the converter.
                        UUID id = converters.stringToUuid(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
                        String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                        String lastName = cursor.isNull(lastNameIndex) ? null : cursor.getString(lastNameIndex);
                        String street1 = cursor.isNull(street1Index) ? null : cursor.getString(street1Index);
                        String street2 = cursor.isNull(street2Index) ? null : cursor.getString(street2Index);
                        String street3 = cursor.isNull(street3Index) ? null : cursor.getString(street3Index);
                        String postalCode = cursor.isNull(postalCodeIndex) ? null : cursor.getString(postalCodeIndex);
                        String city = cursor.isNull(cityIndex) ? null : cursor.getString(cityIndex);
                        String phoneBusiness = cursor.isNull(phoneBusinessIndex) ? null : cursor.getString(phoneBusinessIndex);
                        String phonePrivate = cursor.isNull(phonePrivateIndex) ? null : cursor.getString(phonePrivateIndex);
                        String phoneMobile = cursor.isNull(phoneMobileIndex) ? null : cursor.getString(phoneMobileIndex);
                        String fax = cursor.isNull(faxIndex) ? null : cursor.getString(faxIndex);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String website = cursor.isNull(websiteIndex) ? null : cursor.getString(websiteIndex);
                        String note = cursor.isNull(noteIndex) ? null : cursor.getString(noteIndex);
                        String picture = cursor.isNull(pictureIndex) ? null : cursor.getString(pictureIndex);
                        // accountManager comes back as an integer, with any nonzero value meaning
                        // true, matching the 1 or 0 that the contact_contract insert writes.
                        boolean accountManager = cursor.getInt(accountManagerIndex) != 0;
                        // typePosition is the contact type's position, the first sort key of the
                        // query.
                        int typePosition = cursor.getInt(typePositionIndex);
                        ContactListItem item = new ContactListItem(id, category, firstName, lastName, street1, street2, street3, postalCode, city, phoneBusiness, phonePrivate, phoneMobile, fax, email, website, note, picture, accountManager, typePosition);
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
        // Delegates to the default implementation declared on ContactDao, which receives this DAO.
        ContactDao.DefaultImpls.softDeleteAll(this);
    }

    @Override
    public void removeByUuids(final List<UUID> uuids) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("DELETE FROM contact WHERE id IN (");
        // One placeholder per UUID: two ids build "DELETE FROM contact WHERE id IN (?,?)", with
        // the first id bound at index 1 and the second at index 2. A duplicate id still deletes
        // the row only once.
        StringUtil.appendPlaceholders(stringBuilder, uuids.size());
        stringBuilder.append(")");
        // Compiled fresh on each call because the placeholder count depends on the list size.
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
        // The delete commits only if executeUpdateDelete returns normally; otherwise
        // endTransaction rolls it back.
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
        // Acquired before the transaction and released in finally after it ends, so the shared
        // statement always goes back to the adapter.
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
    public void insertAll(final List<Contact> models) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Each model is bound and executed in list order; if one fails, the whole batch is
            // rolled back and no row of it is kept.
            insertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
