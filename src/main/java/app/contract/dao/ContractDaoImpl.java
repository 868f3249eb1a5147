/*
 * Stores and reads contract rows in a local SQLite table through Room, mapping each row either to
 * a full Contract or to smaller projections used for lists, a type filter, an address lookup and
 * counts. The writes insertAll, clear and removeByUuids run synchronously on the caller's thread,
 * each inside its own database transaction. Every read is wrapped in an RxJava Observable that
 * Room runs once and then re-runs whenever one of the tables named in its call changes. UUIDs
 * cross the database boundary as strings through one shared TypeConverters instance, and the
 * property group list crosses as JSON through a PropertyGroupConverter that the database supplies
 * and that is fetched lazily on first use. Each read takes a pooled query object, binds its
 * arguments once, and gives it back to the pool only when the callable that reuses it is
 * finalized.
 */
package app.contract.dao;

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

import app.converter.TypeConverters;
import de.miritra.brarator.contract.Contract;
import de.miritra.brarator.contract.ContractPropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;




/**
 * Implements ContractDao against one RoomDatabase; the unchecked-warning suppression covers the
 * whole class. The statement objects held in its fields are bound to that database, so an instance
 * serves only the database passed to its constructor.
 */
@SuppressWarnings("unchecked")
public final class ContractDaoImpl implements ContractDao {
  /**
   * The database that every statement, query and transaction here runs against, and also the
   * source of the PropertyGroupConverter instance.
   */
  private final RoomDatabase database;

  /**
   * Reusable insert helper built in the constructor; its SQL and its bind order must stay in step
   * with the contract table's column list.
   */
  private final EntityInsertionAdapter<Contract> insertionAdapter;

  /**
   * Shared DELETE statement for clear(); acquire hands out the cached compiled statement, or a
   * fresh one when the cached one is already in use, so each use must be paired with a release.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Converts UUIDs to and from their string form for every id bound or read in this class; it is
   * created here rather than fetched from the database.
   */
  private final TypeConverters uuidConverter = new TypeConverters();

  /**
   * Null until getPropertyGroupConverter() first runs; read it only through that method so the
   * lazy fetch always happens before use.
   */
  private PropertyGroupConverter propertyGroupConverter;

  /**
   * Builds the insertion adapter and the delete statement without touching the database; the SQL
   * of each is compiled later, when the statement is first acquired.
   */
  public ContractDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Contract>(database) {
      @Override
      public String createQuery() {
        // Fifteen placeholders, one per listed column; bind() fills them by position 1 to 15 in
        // this same order, so adding, removing or reordering a column means changing both places.
        // OR REPLACE makes a row that collides with an existing row on a primary or unique key
        // replace it instead of failing the insert.
        return "INSERT OR REPLACE INTO `contract` (`id`,`number`,`contractTypeId`,`description`,`type`,`street1`,`street2`,`street3`,`postalCode`,`city`,`properties`,`damageReportUrl`,`balance`,`representation`,`position`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills each placeholder from the contract's getters; every nullable value is bound as SQL
      // NULL when it is null, because binding a null string directly is not allowed.
      @Override
      public void bind(SupportSQLiteStatement statement, Contract contract) {
        // The id goes through the UUID converter first; a null id, or a converter result of null,
        // stores NULL in column 1.
        String _tmp = uuidConverter.uuidToString(contract.getId());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (contract.getNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, contract.getNumber());
        }
        // contractTypeId is a UUID like id and goes through the same converter; the list queries
        // join it against contract_type.id, so it has to be written in the same string form as
        // that column for the join to match.
        String _tmp_1 = uuidConverter.uuidToString(contract.getContractTypeId());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        if (contract.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, contract.getDescription());
        }
        if (contract.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, contract.getType());
        }
        if (contract.getStreet1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, contract.getStreet1());
        }
        if (contract.getStreet2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, contract.getStreet2());
        }
        if (contract.getStreet3() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, contract.getStreet3());
        }
        if (contract.getPostalCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, contract.getPostalCode());
        }
        if (contract.getCity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, contract.getCity());
        }
        // The property group list is stored as a single JSON text column; an insert made before
        // any read is the first caller of getPropertyGroupConverter() and so triggers the lazy
        // lookup.
        final String _tmp_2 = getPropertyGroupConverter().toJson(contract.getProperties());
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        if (contract.getDamageReportUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, contract.getDamageReportUrl());
        }
        // balance is bound as text exactly as the getter returns it; nothing numeric is done with
        // it in this class.
        if (contract.getBalance() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, contract.getBalance());
        }
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0 and null
        // stays NULL, so all three states can be told apart when read back.
        final Integer _tmp_3;
        if (contract.getRepresentation() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = contract.getRepresentation() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_3);
        }
        // position is a primitive int, so it is always bound and never NULL; the list queries sort
        // by it in ascending order.
        statement.bindLong(15, contract.getPosition());
      }
    };
    // The DELETE has no parameters, so the shared statement needs no binding before it is
    // executed.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contract";
        return _query;
      }
    };
  }

  /**
   * synchronized so that two threads, such as an insert caller and a query thread, cannot both see
   * null and race on the field; after the first call the same instance is always returned. The
   * database has to hold a PropertyGroupConverter instance, which getRequiredConverters()
   * declares.
   */
  private synchronized PropertyGroupConverter getPropertyGroupConverter() {
    if (propertyGroupConverter == null) {
      propertyGroupConverter = database.getTypeConverter(PropertyGroupConverter.class);
    }
    return propertyGroupConverter;
  }

  /**
   * Lists the converter classes the database must hold an instance of for this DAO to work; only
   * PropertyGroupConverter appears, since the UUID converter is created locally.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(PropertyGroupConverter.class);
  }

  /**
   * Has no SQL of its own: it runs the interface's default body held in ContractDao.DefaultImpls,
   * passing this DAO as the receiver that body works on.
   */
  @Override
  public void softDeleteAll() {
    ContractDao.DefaultImpls.softDeleteAll(this);
  }

  /**
   * Emits the contract whose id matches and re-reads it whenever the contract table changes. The
   * UUID is bound once here, outside the callable, so every re-run uses the same argument.
   */
  @Override
  public Observable<Contract> getContract(final UUID id) {
    // acquire takes a query object from Room's pool sized for one argument; it has to be released
    // later, which finalize() below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contract WHERE id = ?", 1);
    final String _tmp = uuidConverter.uuidToString(id);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    // false means the query is not wrapped in a transaction; the string array names the tables
    // whose changes re-trigger the callable.
    return RxRoom.createObservable(database, false, new String[] {"contract"}, new Callable<Contract>() {
      @Override
      public Contract call() throws Exception {
        // Runs on each emission; the cursor is closed in the finally block even when mapping a
        // column throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name because the query is SELECT *, so the mapping survives a
          // change in column order; a missing column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
          final int _cursorIndexOfContractTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "contractTypeId");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStreet1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street1");
          final int _cursorIndexOfStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "street2");
          final int _cursorIndexOfStreet3 = CursorUtil.getColumnIndexOrThrow(_cursor, "street3");
          final int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postalCode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfDamageReportUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "damageReportUrl");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfRepresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "representation");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final Contract _result;
          // Only the first row is mapped; when no row matches, the callable returns null instead
          // of throwing.
          if (_cursor.moveToFirst()) {
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            // The stored string is turned back into a UUID by the same converter that wrote it, so
            // a NULL column comes through as whatever that converter returns for null.
            _tmpId = uuidConverter.stringToUuid(_tmp_1);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final UUID _tmpContractTypeId;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContractTypeId)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContractTypeId);
            }
            _tmpContractTypeId = uuidConverter.stringToUuid(_tmp_2);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpStreet1;
            if (_cursor.isNull(_cursorIndexOfStreet1)) {
              _tmpStreet1 = null;
            } else {
              _tmpStreet1 = _cursor.getString(_cursorIndexOfStreet1);
            }
            final String _tmpStreet2;
            if (_cursor.isNull(_cursorIndexOfStreet2)) {
              _tmpStreet2 = null;
            } else {
              _tmpStreet2 = _cursor.getString(_cursorIndexOfStreet2);
            }
            final String _tmpStreet3;
            if (_cursor.isNull(_cursorIndexOfStreet3)) {
              _tmpStreet3 = null;
            } else {
              _tmpStreet3 = _cursor.getString(_cursorIndexOfStreet3);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final List<ContractPropertyGroup> _tmpProperties;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfProperties);
            }
            // The JSON text, or null for a NULL column, is decoded back into the list of
            // ContractPropertyGroup by the lazily fetched converter.
            _tmpProperties = getPropertyGroupConverter().fromJson(_tmp_3);
            final String _tmpDamageReportUrl;
            if (_cursor.isNull(_cursorIndexOfDamageReportUrl)) {
              _tmpDamageReportUrl = null;
            } else {
              _tmpDamageReportUrl = _cursor.getString(_cursorIndexOfDamageReportUrl);
            }
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final Boolean _tmpRepresentation;
            final Integer _tmp_4;
            // Reading into an Integer first keeps NULL apart from 0; any non-zero value, not just
            // 1, then maps to true, for example 1 gives true, 0 gives false and NULL gives null.
            if (_cursor.isNull(_cursorIndexOfRepresentation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRepresentation);
            }
            if (_tmp_4 == null) {
              _tmpRepresentation = null;
            } else {
              _tmpRepresentation = _tmp_4 != 0;
            }
            final int _tmpPosition;
            // position is read without a null check, matching the primitive int field it fills.
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            // Argument order must match Contract's constructor parameters, which here follow the
            // table's column order.
            _result = new Contract(_tmpId,_tmpNumber,_tmpContractTypeId,_tmpDescription,_tmpType,_tmpStreet1,_tmpStreet2,_tmpStreet3,_tmpPostalCode,_tmpCity,_tmpProperties,_tmpDamageReportUrl,_tmpBalance,_tmpRepresentation,_tmpPosition);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable is garbage-collected, because the
      // Observable may re-run the same bound query any number of times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Lists the lighter SavingsAgreementItem projection for one contract type, ordered by position.
   * Binding a null type id produces contractTypeId = NULL, which SQL never treats as true, so the
   * list is then empty.
   */
  @Override
  public Observable<List<SavingsAgreementItem>> getContractsByType(
      final UUID contractTypeId) {
    // Selects six columns only, leaving out the address, property and URL columns that
    // SavingsAgreementItem does not carry.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT c.id, c.number, c.description, c.type, c.balance, c.representation FROM contract c WHERE c.contractTypeId = ? ORDER BY c.position ASC", 1);
    final String _tmp = uuidConverter.uuidToString(contractTypeId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    return RxRoom.createObservable(database, false, new String[] {"contract"}, new Callable<List<SavingsAgreementItem>>() {
      @Override
      public List<SavingsAgreementItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are fixed positions in the SELECT list rather than name lookups, so
          // reordering the selected columns means renumbering these six constants.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfNumber = 1;
          final int _cursorIndexOfDescription = 2;
          final int _cursorIndexOfType = 3;
          final int _cursorIndexOfBalance = 4;
          final int _cursorIndexOfRepresentation = 5;
          // The list is sized to the row count in advance; a query with no matches gives an empty
          // list, never null.
          final List<SavingsAgreementItem> _result = new ArrayList<SavingsAgreementItem>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, the first
          // included, exactly once in position order.
          while(_cursor.moveToNext()) {
            final SavingsAgreementItem _item;
            final UUID _tmpId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = uuidConverter.stringToUuid(_tmp_1);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            }
            final Boolean _tmpRepresentation;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRepresentation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRepresentation);
            }
            if (_tmp_2 == null) {
              _tmpRepresentation = null;
            } else {
              _tmpRepresentation = _tmp_2 != 0;
            }
            // Argument order follows SavingsAgreementItem's constructor: id, number, description,
            // type, balance, representation.
            _item = new SavingsAgreementItem(_tmpId,_tmpNumber,_tmpDescription,_tmpType,_tmpBalance,_tmpRepresentation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts the contracts of one type and re-emits when the contract table changes. For example,
   * three rows with that contractTypeId emit 3, and a type with no contracts emits 0, because
   * COUNT without GROUP BY always returns exactly one row.
   */
  @Override
  public Observable<Integer> count(final UUID contractTypeId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM contract WHERE contractTypeId = ?", 1);
    final String _tmp = uuidConverter.uuidToString(contractTypeId);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    return RxRoom.createObservable(database, false, new String[] {"contract"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // The single aggregate row holds the count in column 0; COUNT(id) skips any row whose id
          // is NULL.
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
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
        _statement.release();
      }
    });
  }

  /**
   * Lists contracts that appear at least once in contact_contract, each with its type label.
   * contact_contract is among the watched tables, so adding or removing a contact link re-emits
   * the list even when no contract row changes; the inner join drops any contract whose
   * contractTypeId has no contract_type row.
   */
  @Override
  public Observable<List<ContractListItem>> getContractsWithContacts() {
    // No placeholders, so nothing is bound. A contract linked to several contacts still appears
    // once, since rows come from contract and IN only tests membership.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT c.id, c.number, c.contractTypeId, ct.label AS typeOfContract, c.description, c.type, c.representation FROM contract c JOIN contract_type ct ON (ct.id = c.contractTypeId) WHERE c.id IN (SELECT DISTINCT contractId FROM contact_contract) ORDER BY c.position ASC", 0);
    return RxRoom.createObservable(database, false, new String[] {"contract","contract_type","contact_contract"}, new Callable<List<ContractListItem>>() {
      @Override
      public List<ContractListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // typeOfContract is contract_type's label under an alias; its index 3 sits between
          // contractTypeId and description, matching the SELECT order.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfNumber = 1;
          final int _cursorIndexOfContractTypeId = 2;
          final int _cursorIndexOfTypeOfContract = 3;
          final int _cursorIndexOfDescription = 4;
          final int _cursorIndexOfType = 5;
          final int _cursorIndexOfRepresentation = 6;
          final List<ContractListItem> _result = new ArrayList<ContractListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContractListItem _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = uuidConverter.stringToUuid(_tmp);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final UUID _tmpContractTypeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContractTypeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContractTypeId);
            }
            _tmpContractTypeId = uuidConverter.stringToUuid(_tmp_1);
            final String _tmpTypeOfContract;
            if (_cursor.isNull(_cursorIndexOfTypeOfContract)) {
              _tmpTypeOfContract = null;
            } else {
              _tmpTypeOfContract = _cursor.getString(_cursorIndexOfTypeOfContract);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Boolean _tmpRepresentation;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRepresentation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRepresentation);
            }
            if (_tmp_2 == null) {
              _tmpRepresentation = null;
            } else {
              _tmpRepresentation = _tmp_2 != 0;
            }
            // Argument order follows ContractListItem's constructor, the same order used by every
            // list query in this class.
            _item = new ContractListItem(_tmpId,_tmpNumber,_tmpContractTypeId,_tmpTypeOfContract,_tmpDescription,_tmpType,_tmpRepresentation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same projection and mapping as getContractsWithContacts, but without a WHERE clause; only the
   * inner join filters, so a contract whose type row is absent is missing from this list too.
   * Re-emits on changes to contract or contract_type.
   */
  @Override
  public Observable<List<ContractListItem>> getAllContracts() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT c.id, c.number, c.contractTypeId, ct.label AS typeOfContract, c.description, c.type, c.representation FROM contract c JOIN contract_type ct ON (ct.id = c.contractTypeId) ORDER BY c.position ASC", 0);
    return RxRoom.createObservable(database, false, new String[] {"contract","contract_type"}, new Callable<List<ContractListItem>>() {
      @Override
      public List<ContractListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfNumber = 1;
          final int _cursorIndexOfContractTypeId = 2;
          final int _cursorIndexOfTypeOfContract = 3;
          final int _cursorIndexOfDescription = 4;
          final int _cursorIndexOfType = 5;
          final int _cursorIndexOfRepresentation = 6;
          final List<ContractListItem> _result = new ArrayList<ContractListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContractListItem _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = uuidConverter.stringToUuid(_tmp);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final UUID _tmpContractTypeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContractTypeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContractTypeId);
            }
            _tmpContractTypeId = uuidConverter.stringToUuid(_tmp_1);
            final String _tmpTypeOfContract;
            if (_cursor.isNull(_cursorIndexOfTypeOfContract)) {
              _tmpTypeOfContract = null;
            } else {
              _tmpTypeOfContract = _cursor.getString(_cursorIndexOfTypeOfContract);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Boolean _tmpRepresentation;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRepresentation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRepresentation);
            }
            if (_tmp_2 == null) {
              _tmpRepresentation = null;
            } else {
              _tmpRepresentation = _tmp_2 != 0;
            }
            _item = new ContractListItem(_tmpId,_tmpNumber,_tmpContractTypeId,_tmpTypeOfContract,_tmpDescription,_tmpType,_tmpRepresentation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Filters on damageReportUrl IS NOT NULL, so a contract qualifies as soon as any URL value is
   * stored. The URL itself is not selected; a caller needing it loads the full contract through
   * getContract.
   */
  @Override
  public Observable<List<ContractListItem>> getContractsWithDamageReport() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT c.id, c.number, c.contractTypeId, ct.label AS typeOfContract, c.description, c.type, c.representation FROM contract c JOIN contract_type ct ON (ct.id = c.contractTypeId) WHERE c.damageReportUrl IS NOT NULL ORDER BY c.position ASC", 0);
    return RxRoom.createObservable(database, false, new String[] {"contract","contract_type"}, new Callable<List<ContractListItem>>() {
      @Override
      public List<ContractListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfNumber = 1;
          final int _cursorIndexOfContractTypeId = 2;
          final int _cursorIndexOfTypeOfContract = 3;
          final int _cursorIndexOfDescription = 4;
          final int _cursorIndexOfType = 5;
          final int _cursorIndexOfRepresentation = 6;
          final List<ContractListItem> _result = new ArrayList<ContractListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContractListItem _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = uuidConverter.stringToUuid(_tmp);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final UUID _tmpContractTypeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContractTypeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContractTypeId);
            }
            _tmpContractTypeId = uuidConverter.stringToUuid(_tmp_1);
            final String _tmpTypeOfContract;
            if (_cursor.isNull(_cursorIndexOfTypeOfContract)) {
              _tmpTypeOfContract = null;
            } else {
              _tmpTypeOfContract = _cursor.getString(_cursorIndexOfTypeOfContract);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Boolean _tmpRepresentation;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRepresentation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRepresentation);
            }
            if (_tmp_2 == null) {
              _tmpRepresentation = null;
            } else {
              _tmpRepresentation = _tmp_2 != 0;
            }
            _item = new ContractListItem(_tmpId,_tmpNumber,_tmpContractTypeId,_tmpTypeOfContract,_tmpDescription,_tmpType,_tmpRepresentation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<ContractListItem>> getContractsWithCertificatesOrForms() {
    // A contract appears if its id occurs in certificate, in form, or in both; the OR still yields
    // one row for it. All four tables are watched, so a new certificate or form re-emits the list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT c.id, c.number, c.contractTypeId, ct.label AS typeOfContract, c.description, c.type, c.representation FROM contract c JOIN contract_type ct ON (ct.id = c.contractTypeId) WHERE c.id IN (SELECT DISTINCT contractId FROM certificate) OR c.id IN (SELECT DISTINCT contractId FROM form) ORDER BY c.position ASC", 0);
    return RxRoom.createObservable(database, false, new String[] {"contract","contract_type","certificate","form"}, new Callable<List<ContractListItem>>() {
      @Override
      public List<ContractListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfNumber = 1;
          final int _cursorIndexOfContractTypeId = 2;
          final int _cursorIndexOfTypeOfContract = 3;
          final int _cursorIndexOfDescription = 4;
          final int _cursorIndexOfType = 5;
          final int _cursorIndexOfRepresentation = 6;
          final List<ContractListItem> _result = new ArrayList<ContractListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContractListItem _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = uuidConverter.stringToUuid(_tmp);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final UUID _tmpContractTypeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContractTypeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContractTypeId);
            }
            _tmpContractTypeId = uuidConverter.stringToUuid(_tmp_1);
            final String _tmpTypeOfContract;
            if (_cursor.isNull(_cursorIndexOfTypeOfContract)) {
              _tmpTypeOfContract = null;
            } else {
              _tmpTypeOfContract = _cursor.getString(_cursorIndexOfTypeOfContract);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Boolean _tmpRepresentation;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRepresentation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRepresentation);
            }
            if (_tmp_2 == null) {
              _tmpRepresentation = null;
            } else {
              _tmpRepresentation = _tmp_2 != 0;
            }
            _item = new ContractListItem(_tmpId,_tmpNumber,_tmpContractTypeId,_tmpTypeOfContract,_tmpDescription,_tmpType,_tmpRepresentation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<ContractListItem>> getContractsForEnquiries() {
    // Filters on the contract_type flag rather than on a contract column, so changing enquiries on
    // a type changes which contracts are listed and, since contract_type is watched, re-emits.
    // Only a stored 1 matches; 0 and NULL both exclude the type.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT c.id, c.number, c.contractTypeId, ct.label AS typeOfContract, c.description, c.type, c.representation FROM contract c JOIN contract_type ct ON (ct.id = c.contractTypeId) WHERE ct.enquiries = 1 ORDER BY c.position ASC", 0);
    return RxRoom.createObservable(database, false, new String[] {"contract","contract_type"}, new Callable<List<ContractListItem>>() {
      @Override
      public List<ContractListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfNumber = 1;
          final int _cursorIndexOfContractTypeId = 2;
          final int _cursorIndexOfTypeOfContract = 3;
          final int _cursorIndexOfDescription = 4;
          final int _cursorIndexOfType = 5;
          final int _cursorIndexOfRepresentation = 6;
          final List<ContractListItem> _result = new ArrayList<ContractListItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContractListItem _item;
            final UUID _tmpId;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            _tmpId = uuidConverter.stringToUuid(_tmp);
            final String _tmpNumber;
            if (_cursor.isNull(_cursorIndexOfNumber)) {
              _tmpNumber = null;
            } else {
              _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            }
            final UUID _tmpContractTypeId;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfContractTypeId)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfContractTypeId);
            }
            _tmpContractTypeId = uuidConverter.stringToUuid(_tmp_1);
            final String _tmpTypeOfContract;
            if (_cursor.isNull(_cursorIndexOfTypeOfContract)) {
              _tmpTypeOfContract = null;
            } else {
              _tmpTypeOfContract = _cursor.getString(_cursorIndexOfTypeOfContract);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Boolean _tmpRepresentation;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRepresentation)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRepresentation);
            }
            if (_tmp_2 == null) {
              _tmpRepresentation = null;
            } else {
              _tmpRepresentation = _tmp_2 != 0;
            }
            _item = new ContractListItem(_tmpId,_tmpNumber,_tmpContractTypeId,_tmpTypeOfContract,_tmpDescription,_tmpType,_tmpRepresentation);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads only the five address columns of one contract into a ContractAddress; when no row
   * matches, the callable returns null as in getContract.
   */
  @Override
  public Observable<ContractAddress> getAddress(final UUID id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT street1, street2, street3, postalCode, city FROM contract WHERE id = ?", 1);
    final String _tmp = uuidConverter.uuidToString(id);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    return RxRoom.createObservable(database, false, new String[] {"contract"}, new Callable<ContractAddress>() {
      @Override
      public ContractAddress call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfStreet1 = 0;
          final int _cursorIndexOfStreet2 = 1;
          final int _cursorIndexOfStreet3 = 2;
          final int _cursorIndexOfPostalCode = 3;
          final int _cursorIndexOfCity = 4;
          final ContractAddress _result;
          if (_cursor.moveToFirst()) {
            final String _tmpStreet1;
            if (_cursor.isNull(_cursorIndexOfStreet1)) {
              _tmpStreet1 = null;
            } else {
              _tmpStreet1 = _cursor.getString(_cursorIndexOfStreet1);
            }
            final String _tmpStreet2;
            if (_cursor.isNull(_cursorIndexOfStreet2)) {
              _tmpStreet2 = null;
            } else {
              _tmpStreet2 = _cursor.getString(_cursorIndexOfStreet2);
            }
            final String _tmpStreet3;
            if (_cursor.isNull(_cursorIndexOfStreet3)) {
              _tmpStreet3 = null;
            } else {
              _tmpStreet3 = _cursor.getString(_cursorIndexOfStreet3);
            }
            final String _tmpPostalCode;
            if (_cursor.isNull(_cursorIndexOfPostalCode)) {
              _tmpPostalCode = null;
            } else {
              _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            // Argument order is street1, street2, street3, postalCode, city, as in the SELECT list
            // and the fixed indices above.
            _result = new ContractAddress(_tmpStreet1,_tmpStreet2,_tmpStreet3,_tmpPostalCode,_tmpCity);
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
        _statement.release();
      }
    });
  }

  /**
   * Deletes every contract row, with no condition, in one transaction. The steps run in order:
   * check the transaction context, take the shared statement, execute it, mark success, then end
   * the transaction and hand the statement back.
   */
  @Override
  public void clear() {
    // Room's guard against running this blocking write from a context that belongs to a suspending
    // transaction; it throws rather than proceed.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Reached only if the delete did not throw; without this call endTransaction rolls the
      // delete back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The release sits in the finally block after endTransaction, so the statement returns to
      // the shared slot on success and on failure alike.
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Inserts or replaces each contract in the list within one transaction: if binding or inserting
   * any element throws, none of the list is kept. An empty list commits a transaction that changes
   * nothing.
   */
  @Override
  public void insertAll(final List<Contract> contracts) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter acquires its statement, binds and executes it once per element, then releases
      // it; a contract colliding with an existing row on a key replaces that row.
      insertionAdapter.insert(contracts);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the contracts whose ids are in the list. The SQL text depends on the list size, so it
   * is built and compiled on every call instead of being shared.
   */
  @Override
  public void removeByUuids(final List<UUID> contractIds) {
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM contract WHERE id IN (");
    final int _inputSize = contractIds.size();
    // Adds one comma-separated placeholder per id: for three ids the SQL becomes DELETE FROM
    // contract WHERE id IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    // Placeholders are 1-based, so binding starts at 1 and advances once per id in list order; a
    // null UUID binds NULL, which matches no row.
    int _argIndex = 1;
    for (UUID _item : contractIds) {
      final String _tmp = uuidConverter.uuidToString(_item);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // All binding happens before the transaction starts, and only the delete itself runs inside
    // it; ids absent from the table delete nothing and raise no error.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Counts all contract rows and re-emits on any change to the table; an empty table emits 0,
   * since the aggregate always returns one row.
   */
  @Override
  public Observable<Integer> count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM contract", 0);
    return RxRoom.createObservable(database, false, new String[] {"contract"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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

      // As in the other reads, the pooled query goes back to the pool only when this callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
