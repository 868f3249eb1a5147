/*
 * Serves as the concrete Room database behind AppDatabase. It hands out one lazily built DAO
 * object per accessor, defines the SQLite schema of 25 tables, and checks an opened database file
 * against that schema. When Room opens the file it calls createOpenHelper. The RoomOpenHelper
 * delegate there creates the tables on first run, drops them for destructive migration and
 * validates each table. Its onOpen hook starts the invalidation tracker built by
 * createInvalidationTracker. The same 25 table names appear in createAllTables, dropAllTables,
 * onValidateSchema, clearAllTables and the tracker, and each accessor has an entry in
 * getRequiredTypeConverters, so adding or renaming a table means editing all of these together.
 */
package de.miritra.brarator.persistence.database;

import app.contact.ContactContractDao;
import contact.ContactContractDaoImpl;
import app.contact.ContactDao;
import contact.ContactDaoImpl;
import app.contact.ContactTypeDao;
import contact.ContactTypeDaoImpl;

import app.contract.dao.ContractActionsDao;
import app.contract.dao.ContractActionsSource;
import app.contract.dao.ContractDao;
import app.contract.dao.ContractDaoImpl;
import app.contract.dao.ContractTypeDao;
import contract.ContractTypeDaoImpl;

import app.enquiry.CreateEnquiryRepository;
import app.enquiry.CreateEnquiryDaoImpl;
import app.enquiry.EnquiryDaoImpl;
import app.enquiry.EnquiryRepository;
import app.enquiry.EnquiryStateDaoImpl;
import app.enquiry.EnquiryStateObserver;

import app.enquiry.database.EnquiryReasonContractDao;
import app.enquiry.database.EnquiryReasonContractDao_Impl;
import app.enquiry.database.EnquiryReasonDao;
import app.enquiry.database.EnquiryReasonDao_Impl;

import app.enquiry.kind.EnquiryKindContractBinding;
import kind.EnquiryKindContractBindingImpl;
import app.enquiry.kind.EnquiryKindDao;
import kind.EnquiryKindDaoImpl;

import app.enquiry.type.EnquiryTypeDao;
import app.enquiry.type.EnquiryTypeDaoImpl;
import app.enquiry.type.EnquiryTypeFeature;
import app.enquiry.type.EnquiryTypeContractDaoImpl;

import app.event.dao.EventDao;
import app.event.dao.EventDaoImpl;

import app.news.NewsDaoImpl;
import app.news.NewsRepository;

import app.payout.PayoutRequestDao;
import payout.PayoutRequestDaoImpl;

import selfservice.CertificateDao;
import selfservice.CertificateDaoImpl;
import selfservice.FormDao;
import selfservice.FormDaoImpl;

import translation.TranslationDao;
import translation.TranslationDaoImpl;

import document.DocumentDaoImpl;
import document.DocumentStore;

import accountactivity.AccountActivityDao;
import accountactivity.AccountActivityDaoImpl;

import ralrira.RalriRaContractDao;
import category.EnquiryCategoryContractDaoImpl;
import ralrira.RalriRaDao;
import category.EnquiryCategoryDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO implementation receives this database instance as its only constructor argument, and
 * every lazy creation below locks the same monitor, the database object itself. No accessor ever
 * clears its field, so for the lifetime of one database object each accessor returns one and the
 * same DAO instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache for accountActivityDao(), null until the first call. Like every DAO field here it is
   * volatile, so the unlocked null check in an accessor sees either null or a fully constructed
   * object, never one whose constructor has not finished.
   */
  private volatile AccountActivityDao _accountActivityDao;

  /**
   * Cache for certificateDao(), holding the CertificateDaoImpl built on the first call.
   */
  private volatile CertificateDao _certificateDao;

  /**
   * Cache for contactDao(), holding a ContactDaoImpl once created.
   */
  private volatile ContactDao _contactDao;

  /**
   * Cache for contactContractDao(), holding a ContactContractDaoImpl once created.
   */
  private volatile ContactContractDao _contactContractDao;

  /**
   * Cache for contactTypeDao(), holding a ContactTypeDaoImpl once created.
   */
  private volatile ContactTypeDao _contactTypeDao;

  /**
   * Cache for contractDao(), holding a ContractDaoImpl once created.
   */
  private volatile ContractDao _contractDao;

  /**
   * Typed as ContractActionsSource and filled by contractActionsSource() with a
   * ContractActionsDao; the field name follows that class rather than the accessor.
   */
  private volatile ContractActionsSource _contractActionsDao;

  /**
   * Cache for contractTypeDao(), holding a ContractTypeDaoImpl once created.
   */
  private volatile ContractTypeDao _contractTypeDao;

  /**
   * Holds the CreateEnquiryDaoImpl that createEnquiryRepository() returns as a
   * CreateEnquiryRepository.
   */
  private volatile CreateEnquiryRepository _createEnquiryDao;

  /**
   * Holds the DocumentDaoImpl that documentStore() returns as a DocumentStore.
   */
  private volatile DocumentStore _documentDao;

  /**
   * Holds the EnquiryDaoImpl that enquiryRepository() returns as an EnquiryRepository.
   */
  private volatile EnquiryRepository _enquiryDao;

  /**
   * Holds the EnquiryCategoryDaoImpl that ralriRaDao() returns as a RalriRaDao.
   */
  private volatile RalriRaDao _ralriRaDao;

  /**
   * Holds the EnquiryCategoryContractDaoImpl that ralriRaContractDao() returns as a
   * RalriRaContractDao.
   */
  private volatile RalriRaContractDao _ralriRaContractDao;

  /**
   * Cache for enquiryKindDao(), holding an EnquiryKindDaoImpl once created.
   */
  private volatile EnquiryKindDao _enquiryKindDao;

  /**
   * Holds the EnquiryKindContractBindingImpl returned by enquiryKindContractBinding().
   */
  private volatile EnquiryKindContractBinding _enquiryKindContractDao;

  /**
   * Cache for enquiryReasonDao(), holding an EnquiryReasonDao_Impl once created.
   */
  private volatile EnquiryReasonDao _enquiryReasonDao;

  /**
   * Cache for enquiryReasonContractDao(), holding an EnquiryReasonContractDao_Impl once created.
   */
  private volatile EnquiryReasonContractDao _enquiryReasonContractDao;

  /**
   * Holds the EnquiryStateDaoImpl that enquiryStateObserver() returns as an EnquiryStateObserver.
   */
  private volatile EnquiryStateObserver _enquiryStateDao;

  /**
   * Holds the EnquiryTypeFeature returned by enquiryTypeFeature(), built as an
   * EnquiryTypeContractDaoImpl. enquiryTypeDao() does not read this field; it uses
   * _enquiryTypeContractDao.
   */
  private volatile EnquiryTypeFeature _enquiryTypeDao;

  /**
   * Holds the EnquiryTypeDao returned by enquiryTypeDao(), built as an EnquiryTypeDaoImpl. The
   * EnquiryTypeFeature object lives in _enquiryTypeDao instead.
   */
  private volatile EnquiryTypeDao _enquiryTypeContractDao;

  /**
   * Cache for eventDao(), holding an EventDaoImpl once created.
   */
  private volatile EventDao _eventDao;

  /**
   * Cache for formDao(), holding a FormDaoImpl once created.
   */
  private volatile FormDao _formDao;

  /**
   * Holds the NewsDaoImpl that newsRepository() returns as a NewsRepository.
   */
  private volatile NewsRepository _newsDao;

  /**
   * Cache for payoutRequestDao(), holding a PayoutRequestDaoImpl once created.
   */
  private volatile PayoutRequestDao _payoutRequestDao;

  /**
   * Cache for translationDao(), holding a TranslationDaoImpl once created.
   */
  private volatile TranslationDao _translationDao;

  /**
   * Returns the single AccountActivityDaoImpl for this database, creating it on first use with
   * double-checked locking. Once the field is set, later calls cost one volatile read and take no
   * lock. The locked path checks again because another thread may have created the object while
   * this one waited. Every other accessor below repeats this shape with its own field and
   * implementation class.
   */
  @Override
  public AccountActivityDao accountActivityDao() {
    // Fast path: a non-null value was stored inside a completed synchronized block, and the
    // volatile read makes its construction visible to this thread.
    if (_accountActivityDao != null) {
      return _accountActivityDao;
    } else {
      // Locks on the database object itself, the monitor every accessor here uses, so two threads
      // building different DAOs at the same moment also wait for each other.
      synchronized(this) {
        // Second check: if threads A and B both saw null above, A builds the DAO first, and B,
        // entering afterwards, finds the field set and skips construction, so both get the same
        // instance.
        if(_accountActivityDao == null) {
          // If the constructor throws, the exception leaves the field null, and the next call
          // tries the construction again.
          _accountActivityDao = new AccountActivityDaoImpl(this);
        }
        // Returned while still holding the lock, so the caller gets exactly the value this block
        // either found or just stored.
        return _accountActivityDao;
      }
    }
  }

  /**
   * Lazily builds and caches a CertificateDaoImpl in _certificateDao with the same
   * once-per-database locking as accountActivityDao.
   */
  @Override
  public CertificateDao certificateDao() {
    if (_certificateDao != null) {
      return _certificateDao;
    } else {
      synchronized(this) {
        if(_certificateDao == null) {
          _certificateDao = new CertificateDaoImpl(this);
        }
        return _certificateDao;
      }
    }
  }

  /**
   * Returns the shared ContactContractDaoImpl. getRequiredTypeConverters keys its converters by
   * ContactContractDao.class, the type this method returns.
   */
  @Override
  public ContactContractDao contactContractDao() {
    if (_contactContractDao != null) {
      return _contactContractDao;
    } else {
      synchronized(this) {
        if(_contactContractDao == null) {
          _contactContractDao = new ContactContractDaoImpl(this);
        }
        return _contactContractDao;
      }
    }
  }

  /**
   * Returns the shared ContactDaoImpl, creating it under the database lock on first use.
   */
  @Override
  public ContactDao contactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }

  /**
   * Returns the shared ContactTypeDaoImpl, creating it under the database lock on first use.
   */
  @Override
  public ContactTypeDao contactTypeDao() {
    if (_contactTypeDao != null) {
      return _contactTypeDao;
    } else {
      synchronized(this) {
        if(_contactTypeDao == null) {
          _contactTypeDao = new ContactTypeDaoImpl(this);
        }
        return _contactTypeDao;
      }
    }
  }

  /**
   * Builds a ContractActionsDao, which is itself the implementation class here, and returns it as
   * ContractActionsSource. getRequiredTypeConverters asks ContractActionsDao for its converters
   * under the ContractActionsSource key.
   */
  @Override
  public ContractActionsSource contractActionsSource() {
    if (_contractActionsDao != null) {
      return _contractActionsDao;
    } else {
      synchronized(this) {
        if(_contractActionsDao == null) {
          _contractActionsDao = new ContractActionsDao(this);
        }
        return _contractActionsDao;
      }
    }
  }

  /**
   * Returns the shared ContractDaoImpl, creating it under the database lock on first use.
   */
  @Override
  public ContractDao contractDao() {
    if (_contractDao != null) {
      return _contractDao;
    } else {
      synchronized(this) {
        if(_contractDao == null) {
          _contractDao = new ContractDaoImpl(this);
        }
        return _contractDao;
      }
    }
  }

  /**
   * Returns the shared ContractTypeDaoImpl, creating it under the database lock on first use.
   */
  @Override
  public ContractTypeDao contractTypeDao() {
    if (_contractTypeDao != null) {
      return _contractTypeDao;
    } else {
      synchronized(this) {
        if(_contractTypeDao == null) {
          _contractTypeDao = new ContractTypeDaoImpl(this);
        }
        return _contractTypeDao;
      }
    }
  }

  /**
   * Returns the CreateEnquiryDaoImpl behind the CreateEnquiryRepository type, cached in
   * _createEnquiryDao after the first call.
   */
  @Override
  public CreateEnquiryRepository createEnquiryRepository() {
    if (_createEnquiryDao != null) {
      return _createEnquiryDao;
    } else {
      synchronized(this) {
        if(_createEnquiryDao == null) {
          _createEnquiryDao = new CreateEnquiryDaoImpl(this);
        }
        return _createEnquiryDao;
      }
    }
  }

  /**
   * Returns the DocumentDaoImpl behind the DocumentStore type, cached in _documentDao after the
   * first call.
   */
  @Override
  public DocumentStore documentStore() {
    if (_documentDao != null) {
      return _documentDao;
    } else {
      synchronized(this) {
        if(_documentDao == null) {
          _documentDao = new DocumentDaoImpl(this);
        }
        return _documentDao;
      }
    }
  }

  /**
   * Returns an EnquiryCategoryContractDaoImpl typed as RalriRaContractDao, cached in
   * _ralriRaContractDao.
   */
  @Override
  public RalriRaContractDao ralriRaContractDao() {
    if (_ralriRaContractDao != null) {
      return _ralriRaContractDao;
    } else {
      synchronized(this) {
        if(_ralriRaContractDao == null) {
          _ralriRaContractDao = new EnquiryCategoryContractDaoImpl(this);
        }
        return _ralriRaContractDao;
      }
    }
  }

  /**
   * Returns an EnquiryCategoryDaoImpl typed as RalriRaDao, cached in _ralriRaDao.
   */
  @Override
  public RalriRaDao ralriRaDao() {
    if (_ralriRaDao != null) {
      return _ralriRaDao;
    } else {
      synchronized(this) {
        if(_ralriRaDao == null) {
          _ralriRaDao = new EnquiryCategoryDaoImpl(this);
        }
        return _ralriRaDao;
      }
    }
  }

  /**
   * Returns the EnquiryDaoImpl behind the EnquiryRepository type, cached in _enquiryDao after the
   * first call.
   */
  @Override
  public EnquiryRepository enquiryRepository() {
    if (_enquiryDao != null) {
      return _enquiryDao;
    } else {
      synchronized(this) {
        if(_enquiryDao == null) {
          _enquiryDao = new EnquiryDaoImpl(this);
        }
        return _enquiryDao;
      }
    }
  }

  /**
   * Returns the EnquiryKindContractBindingImpl, stored in the field named _enquiryKindContractDao.
   */
  @Override
  public EnquiryKindContractBinding enquiryKindContractBinding() {
    if (_enquiryKindContractDao != null) {
      return _enquiryKindContractDao;
    } else {
      synchronized(this) {
        if(_enquiryKindContractDao == null) {
          _enquiryKindContractDao = new EnquiryKindContractBindingImpl(this);
        }
        return _enquiryKindContractDao;
      }
    }
  }

  /**
   * Returns the shared EnquiryKindDaoImpl, creating it under the database lock on first use.
   */
  @Override
  public EnquiryKindDao enquiryKindDao() {
    if (_enquiryKindDao != null) {
      return _enquiryKindDao;
    } else {
      synchronized(this) {
        if(_enquiryKindDao == null) {
          _enquiryKindDao = new EnquiryKindDaoImpl(this);
        }
        return _enquiryKindDao;
      }
    }
  }

  /**
   * Returns the shared EnquiryReasonContractDao_Impl, creating it under the database lock on first
   * use.
   */
  @Override
  public EnquiryReasonContractDao enquiryReasonContractDao() {
    if (_enquiryReasonContractDao != null) {
      return _enquiryReasonContractDao;
    } else {
      synchronized(this) {
        if(_enquiryReasonContractDao == null) {
          _enquiryReasonContractDao = new EnquiryReasonContractDao_Impl(this);
        }
        return _enquiryReasonContractDao;
      }
    }
  }

  /**
   * Returns the shared EnquiryReasonDao_Impl, creating it under the database lock on first use.
   */
  @Override
  public EnquiryReasonDao enquiryReasonDao() {
    if (_enquiryReasonDao != null) {
      return _enquiryReasonDao;
    } else {
      synchronized(this) {
        if(_enquiryReasonDao == null) {
          _enquiryReasonDao = new EnquiryReasonDao_Impl(this);
        }
        return _enquiryReasonDao;
      }
    }
  }

  /**
   * Returns an EnquiryStateDaoImpl typed as EnquiryStateObserver, cached in _enquiryStateDao.
   */
  @Override
  public EnquiryStateObserver enquiryStateObserver() {
    if (_enquiryStateDao != null) {
      return _enquiryStateDao;
    } else {
      synchronized(this) {
        if(_enquiryStateDao == null) {
          _enquiryStateDao = new EnquiryStateDaoImpl(this);
        }
        return _enquiryStateDao;
      }
    }
  }

  /**
   * Builds an EnquiryTypeContractDaoImpl, caches it in _enquiryTypeDao and returns it as
   * EnquiryTypeFeature. It shares no object with enquiryTypeDao(), so a caller using both works
   * with two separate instances.
   */
  @Override
  public EnquiryTypeFeature enquiryTypeFeature() {
    if (_enquiryTypeDao != null) {
      return _enquiryTypeDao;
    } else {
      synchronized(this) {
        if(_enquiryTypeDao == null) {
          _enquiryTypeDao = new EnquiryTypeContractDaoImpl(this);
        }
        return _enquiryTypeDao;
      }
    }
  }

  /**
   * Builds an EnquiryTypeDaoImpl, caches it in _enquiryTypeContractDao and returns it as
   * EnquiryTypeDao. Swapping the two enquiry-type fields between accessors would hand out the
   * wrong implementation type.
   */
  @Override
  public EnquiryTypeDao enquiryTypeDao() {
    if (_enquiryTypeContractDao != null) {
      return _enquiryTypeContractDao;
    } else {
      synchronized(this) {
        if(_enquiryTypeContractDao == null) {
          _enquiryTypeContractDao = new EnquiryTypeDaoImpl(this);
        }
        return _enquiryTypeContractDao;
      }
    }
  }

  /**
   * Returns the shared EventDaoImpl, creating it under the database lock on first use.
   */
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDaoImpl(this);
        }
        return _eventDao;
      }
    }
  }

  /**
   * Returns the shared FormDaoImpl, creating it under the database lock on first use.
   */
  @Override
  public FormDao formDao() {
    if (_formDao != null) {
      return _formDao;
    } else {
      synchronized(this) {
        if(_formDao == null) {
          _formDao = new FormDaoImpl(this);
        }
        return _formDao;
      }
    }
  }

  /**
   * Returns the NewsDaoImpl behind the NewsRepository type, cached in _newsDao after the first
   * call.
   */
  @Override
  public NewsRepository newsRepository() {
    if (_newsDao != null) {
      return _newsDao;
    } else {
      synchronized(this) {
        if(_newsDao == null) {
          _newsDao = new NewsDaoImpl(this);
        }
        return _newsDao;
      }
    }
  }

  /**
   * Returns the shared PayoutRequestDaoImpl, creating it under the database lock on first use.
   */
  @Override
  public PayoutRequestDao payoutRequestDao() {
    if (_payoutRequestDao != null) {
      return _payoutRequestDao;
    } else {
      synchronized(this) {
        if(_payoutRequestDao == null) {
          _payoutRequestDao = new PayoutRequestDaoImpl(this);
        }
        return _payoutRequestDao;
      }
    }
  }

  /**
   * Returns the shared TranslationDaoImpl, creating it under the database lock on first use.
   */
  @Override
  public TranslationDao translationDao() {
    if (_translationDao != null) {
      return _translationDao;
    } else {
      synchronized(this) {
        if(_translationDao == null) {
          _translationDao = new TranslationDaoImpl(this);
        }
        return _translationDao;
      }
    }
  }

  /**
   * Deletes the rows of the 25 entity tables through RoomDatabase.performClear, which keeps the
   * tables themselves. The false argument states that the schema has no foreign keys to handle,
   * which matches the empty foreign-key sets in onValidateSchema. A table left out of this list
   * would keep its rows after a clear.
   */
  @Override
  public void clearAllTables() {
    super.performClear(false, "account_activity","certificate","contact","contact_contract","contact_type","contract","contract_actions","contract_type","create_enquiry","document","enquiry","enquiry_category","enquiry_category_contract","enquiry_kind","enquiry_kind_contract","enquiry_reason","enquiry_reason_contract","enquiry_state","enquiry_type","enquiry_type_contract","event","form","news","payout_request","translation");
  }

  /**
   * Builds the tracker that tells observers when one of the listed tables changes. Room refuses to
   * observe a table name that is not in this list, so a new entity table belongs here as well as
   * in createAllTables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Left empty because no table here is an FTS table whose shadow tables need mapping to the
    // table they belong to.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    // Left empty because the schema defines no views, so no view has to be mapped onto the tables
    // it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "account_activity","certificate","contact","contact_contract","contact_type","contract","contract_actions","contract_type","create_enquiry","document","enquiry","enquiry_category","enquiry_category_contract","enquiry_kind","enquiry_kind_contract","enquiry_reason","enquiry_reason_contract","enquiry_state","enquiry_type","enquiry_type_contract","event","form","news","payout_request","translation");
  }

  /**
   * Wraps the schema callbacks below in a RoomOpenHelper and passes them to the
   * SupportSQLiteOpenHelper factory from the configuration. The factory returns the helper Room
   * opens the file through. Nothing is opened here; the callbacks run when a connection is first
   * requested.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate receives 33 as the schema version, which RoomOpenHelper compares with the
    // file's stored version to choose between creating, migrating or simply opening. The two
    // strings passed after the delegate are the identity hash, which must equal the value inserted
    // into room_master_table, and a legacy hash that RoomOpenHelper's identity check also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
      // Creates every entity table and room_master_table on a new file, then stores the identity
      // hash. IF NOT EXISTS keeps each statement harmless when the table already exists. Backticks
      // quote each identifier, which matters for the column named end, an SQL keyword. Each CREATE
      // statement must describe the same columns, types, nullability and defaults as the matching
      // block in onValidateSchema, or validation reports that table.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is the primary key. position is nullable with DEFAULT 0, which is why its
        // validation entry has notNull false and default "0". amount and date are stored as TEXT,
        // not as numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `account_activity` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `amount` TEXT NOT NULL, `date` TEXT NOT NULL, `displayClass` TEXT NOT NULL, `contractId` TEXT NOT NULL, `position` INTEGER DEFAULT 0, PRIMARY KEY(`id`))");
        // Three NOT NULL text columns keyed by id. contractId is a plain column without a foreign
        // key, so SQLite does not check it against the contract table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `certificate` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `contractId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Only id and lastName are NOT NULL. street1 through city declare DEFAULT NULL, while the
        // phone, fax, email, website, note and picture columns declare no default. Validation
        // records this as "NULL" versus null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`id` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT NOT NULL, `street1` TEXT DEFAULT NULL, `street2` TEXT DEFAULT NULL, `street3` TEXT DEFAULT NULL, `postalCode` TEXT DEFAULT NULL, `city` TEXT DEFAULT NULL, `phoneBusiness` TEXT, `phonePrivate` TEXT, `phoneMobile` TEXT, `fax` TEXT, `email` TEXT, `website` TEXT, `note` TEXT, `picture` TEXT, PRIMARY KEY(`id`))");
        // accountManager is NOT NULL DEFAULT 0, so an insert that omits it stores 0. position is
        // NOT NULL without a default and must be supplied on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_contract` (`id` TEXT NOT NULL, `category` TEXT NOT NULL, `accountManager` INTEGER NOT NULL DEFAULT 0, `contactId` TEXT NOT NULL, `typeId` TEXT NOT NULL, `contractId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Holds only an id and a required position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_type` (`id` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Fifteen columns. number, contractTypeId and position are required. representation is a
        // nullable INTEGER defaulting to 0, and balance is kept as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contract` (`id` TEXT NOT NULL, `number` TEXT NOT NULL, `contractTypeId` TEXT NOT NULL, `description` TEXT DEFAULT NULL, `type` TEXT DEFAULT NULL, `street1` TEXT DEFAULT NULL, `street2` TEXT DEFAULT NULL, `street3` TEXT DEFAULT NULL, `postalCode` TEXT DEFAULT NULL, `city` TEXT DEFAULT NULL, `properties` TEXT DEFAULT NULL, `damageReportUrl` TEXT DEFAULT NULL, `balance` TEXT DEFAULT NULL, `representation` INTEGER DEFAULT 0, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The four flag columns are NOT NULL DEFAULT 0. The eight Min and Max bound columns are
        // nullable INTEGER with no default, so an absent bound reads back as NULL rather than 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contract_actions` (`id` TEXT NOT NULL, `accountStatement` INTEGER NOT NULL DEFAULT 0, `changeSavingsDeposit` INTEGER NOT NULL DEFAULT 0, `changeSavingsDepositDateMin` INTEGER, `changeSavingsDepositDateMax` INTEGER, `changeSavingsDepositAmountMin` INTEGER, `changeSavingsDepositAmountMax` INTEGER, `payoutRequest` INTEGER NOT NULL DEFAULT 0, `payoutRequestDateMin` INTEGER, `payoutRequestDateMax` INTEGER, `payoutRequestAmountMin` INTEGER, `payoutRequestAmountMax` INTEGER, `accountActivities` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // enquiries is NOT NULL with no default, so every insert must give it. title may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contract_type` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `title` TEXT DEFAULT NULL, `enquiries` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // categoryId, contractId and the INTEGER date are required. typeId, kindId, reasonId and
        // attachments default to NULL, and uploadStatus is nullable with no default.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `create_enquiry` (`id` TEXT NOT NULL, `subject` TEXT DEFAULT NULL, `message` TEXT DEFAULT NULL, `categoryId` TEXT NOT NULL, `typeId` TEXT DEFAULT NULL, `kindId` TEXT DEFAULT NULL, `reasonId` TEXT DEFAULT NULL, `attachments` TEXT DEFAULT NULL, `date` INTEGER NOT NULL, `contractId` TEXT NOT NULL, `uploadStatus` TEXT, PRIMARY KEY(`id`))");
        // isNew is NOT NULL DEFAULT 1 here, whereas event and news default isNew to 0. contractId
        // may be NULL, unlike in certificate and form.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `document` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `date` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `fileExtension` TEXT NOT NULL, `category` TEXT DEFAULT NULL, `contractId` TEXT DEFAULT NULL, `personalNumbers` TEXT DEFAULT NULL, `properties` TEXT DEFAULT NULL, `isNew` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
        // stateId, category and date are required. temporaryId is a nullable INTEGER without a
        // default, and updated is NOT NULL DEFAULT 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enquiry` (`id` TEXT NOT NULL, `displayNumber` TEXT DEFAULT NULL, `externalAuthor` TEXT DEFAULT NULL, `subject` TEXT DEFAULT NULL, `message` TEXT DEFAULT NULL, `stateId` TEXT NOT NULL, `date` INTEGER NOT NULL, `attachments` TEXT DEFAULT NULL, `replies` TEXT DEFAULT NULL, `category` TEXT NOT NULL, `type` TEXT DEFAULT NULL, `kind` TEXT DEFAULT NULL, `contractId` TEXT DEFAULT NULL, `temporaryId` INTEGER, `updated` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // label and icon are required. autofill and infoOnly are NOT NULL DEFAULT 0, so omitted
        // flags store 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enquiry_category` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT NOT NULL, `info` TEXT DEFAULT NULL, `autofill` INTEGER NOT NULL DEFAULT 0, `infoOnly` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Each row ties a categoryId to a contractId with a required position. No unique
        // constraint stops the same pair from appearing twice under different ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enquiry_category_contract` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `contractId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same shape as enquiry_category, with a required typeId in place of icon and the same
        // DEFAULT 0 flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enquiry_kind` (`id` TEXT NOT NULL, `typeId` TEXT NOT NULL, `label` TEXT NOT NULL, `info` TEXT DEFAULT NULL, `autofill` INTEGER NOT NULL DEFAULT 0, `infoOnly` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Each row ties a kindId to a contractId with a required position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enquiry_kind_contract` (`id` TEXT NOT NULL, `kindId` TEXT NOT NULL, `contractId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same shape as enquiry_kind, keyed to its parent through a required kindId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enquiry_reason` (`id` TEXT NOT NULL, `kindId` TEXT NOT NULL, `label` TEXT NOT NULL, `info` TEXT DEFAULT NULL, `autofill` INTEGER NOT NULL DEFAULT 0, `infoOnly` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Each row ties a reasonId to a contractId with a required position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enquiry_reason_contract` (`id` TEXT NOT NULL, `reasonId` TEXT NOT NULL, `contractId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // recent is NOT NULL DEFAULT 1, so a state inserted without it counts as 1. position is
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enquiry_state` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `position` INTEGER NOT NULL, `recent` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
        // Unlike enquiry_category, enquiry_kind and enquiry_reason, this table declares no
        // defaults. info has no DEFAULT NULL, and autofill and infoOnly are NOT NULL without
        // DEFAULT 0, so every insert must supply both flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enquiry_type` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `label` TEXT NOT NULL, `info` TEXT, `autofill` INTEGER NOT NULL, `infoOnly` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each row ties a typeId to a contractId with a required position.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `enquiry_type_contract` (`id` TEXT NOT NULL, `typeId` TEXT NOT NULL, `contractId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // start and end are required INTEGER columns. isNew and participating are NOT NULL DEFAULT
        // 0, and picture defaults to NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `picture` TEXT DEFAULT NULL, `isNew` INTEGER NOT NULL DEFAULT 0, `participating` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // All five columns are NOT NULL, including contractId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `form` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `fileExtension` TEXT NOT NULL, `contractId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // publishedAt is a required INTEGER and validUntil a nullable INTEGER defaulting to NULL.
        // position is nullable with DEFAULT 0, and content and html are both required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `html` TEXT NOT NULL, `publishedAt` INTEGER NOT NULL, `validUntil` INTEGER DEFAULT NULL, `position` INTEGER DEFAULT 0, `picture` TEXT DEFAULT NULL, `isNew` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // Amounts and the begin and end bounds are NOT NULL TEXT, while event keeps start and end
        // as INTEGER. position is nullable with DEFAULT 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `payout_request` (`id` TEXT NOT NULL, `payoutAmount` TEXT NOT NULL, `consumedAmount` TEXT NOT NULL, `begin` TEXT NOT NULL, `end` TEXT NOT NULL, `contractId` TEXT NOT NULL, `position` INTEGER DEFAULT 0, PRIMARY KEY(`id`))");
        // A plain id-to-value table with both columns required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`id` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Bookkeeping table with a single row for the identity hash. RoomOpenHelper reads that row
        // back on later opens to detect a file made for a different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one row and overwrites any older hash.
        // The literal must equal the first string passed after the delegate, or the identity check
        // fails on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1e451bd89293de7e3a4067da9f9bbae6')");
      }

      // Drops all 25 entity tables. RoomOpenHelper calls this for destructive migration and then
      // recreates the tables with createAllTables, so every row is lost. room_master_table is not
      // dropped here.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `account_activity`");
        _db.execSQL("DROP TABLE IF EXISTS `certificate`");
        _db.execSQL("DROP TABLE IF EXISTS `contact`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_contract`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_type`");
        _db.execSQL("DROP TABLE IF EXISTS `contract`");
        _db.execSQL("DROP TABLE IF EXISTS `contract_actions`");
        _db.execSQL("DROP TABLE IF EXISTS `contract_type`");
        _db.execSQL("DROP TABLE IF EXISTS `create_enquiry`");
        _db.execSQL("DROP TABLE IF EXISTS `document`");
        _db.execSQL("DROP TABLE IF EXISTS `enquiry`");
        _db.execSQL("DROP TABLE IF EXISTS `enquiry_category`");
        _db.execSQL("DROP TABLE IF EXISTS `enquiry_category_contract`");
        _db.execSQL("DROP TABLE IF EXISTS `enquiry_kind`");
        _db.execSQL("DROP TABLE IF EXISTS `enquiry_kind_contract`");
        _db.execSQL("DROP TABLE IF EXISTS `enquiry_reason`");
        _db.execSQL("DROP TABLE IF EXISTS `enquiry_reason_contract`");
        _db.execSQL("DROP TABLE IF EXISTS `enquiry_state`");
        _db.execSQL("DROP TABLE IF EXISTS `enquiry_type`");
        _db.execSQL("DROP TABLE IF EXISTS `enquiry_type_contract`");
        _db.execSQL("DROP TABLE IF EXISTS `event`");
        _db.execSQL("DROP TABLE IF EXISTS `form`");
        _db.execSQL("DROP TABLE IF EXISTS `news`");
        _db.execSQL("DROP TABLE IF EXISTS `payout_request`");
        _db.execSQL("DROP TABLE IF EXISTS `translation`");
        // mCallbacks is RoomDatabase's list of callbacks registered on the builder; the null check
        // skips notification when there is no list.
        if (mCallbacks != null) {
          // Walks the list by index with the size read once, telling each callback in order that
          // the data was wiped. This happens after all tables are dropped.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once a new file has its tables, and forwards the event to each registered callback in
      // list order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on each open, including after creation or migration. It records the connection,
      // starts invalidation tracking on it, and only then notifies callbacks, so callbacks see a
      // database object that is already set up.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in RoomDatabase's mDatabase before the tracker or any
        // callback works through this database object.
        mDatabase = _db;
        // Starts the tracker built by createInvalidationTracker on this connection, so changes to
        // the listed tables can reach observers.
        internalInitInvalidationTracker(_db);
        // Each registered callback's onOpen runs after the connection and tracker are in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called by RoomOpenHelper before migrations run; nothing is done at that point for this
      // schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after migrations. It drops any Room FTS content-sync triggers in the file; no table
      // here is an FTS table, so none are recreated.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the live shape of each table with the expected shape, in the same order as
      // createAllTables, and returns at the first mismatch with an expected/found message.
      // RoomOpenHelper turns an invalid result into an exception, so a migration that leaves a
      // column with the wrong type, nullability, default or key position stops the database from
      // opening. Each Column takes name, type affinity, notNull, primary-key position (1 for id, 0
      // otherwise), default as SQL text, and an origin marker.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected account_activity columns. The capacity 7 equals the column count but is only a
        // sizing hint; a larger count would still work.
        final HashMap<String, TableInfo.Column> _columns1 = new HashMap<String, TableInfo.Column>(7);
        _columns1.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("displayClass", new TableInfo.Column("displayClass", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable with default "0", mirroring position INTEGER DEFAULT 0 in createAllTables;
        // changing only one side makes validation fail.
        _columns1.put("position", new TableInfo.Column("position", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected for this table. These sets are part of the
        // comparison, so an index added by a migration would need a matching entry here.
        final HashSet<TableInfo.ForeignKey> _foreignKeys1 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices1 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountActivity1 = new TableInfo("account_activity", _columns1, _foreignKeys1, _indices1);
        // Reads the table as it exists in the opened file, for comparison with the expected
        // description.
        final TableInfo _existingAccountActivity1 = TableInfo.read(_db, "account_activity");
        // On a mismatch the method returns at once, so later tables go unchecked and only this one
        // is named in the message.
        if (! _infoAccountActivity1.equals(_existingAccountActivity1)) {
          // The message names the table and its entity class, then the expected and the found
          // descriptions.
          return new RoomOpenHelper.ValidationResult(false, "account_activity(de.miritra.brarator.savings.accountactivity.AccountActivity).\n"
                  + " Expected:\n" + _infoAccountActivity1 + "\n"
                  + " Found:\n" + _existingAccountActivity1);
        }
        // Expected certificate columns: id as primary key plus label and contractId, all notNull
        // with no default, as in the NOT NULL columns of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columns2 = new HashMap<String, TableInfo.Column>(3);
        _columns2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCertificate2 = new TableInfo("certificate", _columns2, _foreignKeys2, _indices2);
        final TableInfo _existingCertificate2 = TableInfo.read(_db, "certificate");
        if (! _infoCertificate2.equals(_existingCertificate2)) {
          return new RoomOpenHelper.ValidationResult(false, "certificate(de.miritra.brarator.selfservice.Certificate).\n"
                  + " Expected:\n" + _infoCertificate2 + "\n"
                  + " Found:\n" + _existingCertificate2);
        }
        // Sixteen expected contact columns, of which only id and lastName are notNull. The five
        // address columns carry default "NULL" because the CREATE statement writes DEFAULT NULL
        // for them; the others have no DEFAULT and so a null default here.
        final HashMap<String, TableInfo.Column> _columns3 = new HashMap<String, TableInfo.Column>(16);
        _columns3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("street1", new TableInfo.Column("street1", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("street2", new TableInfo.Column("street2", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("street3", new TableInfo.Column("street3", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("city", new TableInfo.Column("city", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("phoneBusiness", new TableInfo.Column("phoneBusiness", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("phonePrivate", new TableInfo.Column("phonePrivate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("phoneMobile", new TableInfo.Column("phoneMobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact3 = new TableInfo("contact", _columns3, _foreignKeys3, _indices3);
        final TableInfo _existingContact3 = TableInfo.read(_db, "contact");
        if (! _infoContact3.equals(_existingContact3)) {
          return new RoomOpenHelper.ValidationResult(false, "contact(de.miritra.brarator.contact.Contact).\n"
                  + " Expected:\n" + _infoContact3 + "\n"
                  + " Found:\n" + _existingContact3);
        }
        // Expected contact_contract columns. accountManager is notNull with default "0", the Room
        // form of NOT NULL DEFAULT 0, while position is notNull with no default.
        final HashMap<String, TableInfo.Column> _columns4 = new HashMap<String, TableInfo.Column>(7);
        _columns4.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("accountManager", new TableInfo.Column("accountManager", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns4.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys4 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices4 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactContract4 = new TableInfo("contact_contract", _columns4, _foreignKeys4, _indices4);
        final TableInfo _existingContactContract4 = TableInfo.read(_db, "contact_contract");
        if (! _infoContactContract4.equals(_existingContactContract4)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_contract(de.miritra.brarator.contact.ContactContract).\n"
                  + " Expected:\n" + _infoContactContract4 + "\n"
                  + " Found:\n" + _existingContactContract4);
        }
        // contact_type expects only id and a notNull position.
        final HashMap<String, TableInfo.Column> _columns5 = new HashMap<String, TableInfo.Column>(2);
        _columns5.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns5.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys5 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices5 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactType5 = new TableInfo("contact_type", _columns5, _foreignKeys5, _indices5);
        final TableInfo _existingContactType5 = TableInfo.read(_db, "contact_type");
        if (! _infoContactType5.equals(_existingContactType5)) {
          return new RoomOpenHelper.ValidationResult(false, "contact_type(de.miritra.brarator.contact.ContactType).\n"
                  + " Expected:\n" + _infoContactType5 + "\n"
                  + " Found:\n" + _existingContactType5);
        }
        // Fifteen expected contract columns. The optional text columns carry default "NULL",
        // representation is nullable with default "0", and position is notNull with no default.
        final HashMap<String, TableInfo.Column> _columns6 = new HashMap<String, TableInfo.Column>(15);
        _columns6.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("contractTypeId", new TableInfo.Column("contractTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("description", new TableInfo.Column("description", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("type", new TableInfo.Column("type", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("street1", new TableInfo.Column("street1", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("street2", new TableInfo.Column("street2", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("street3", new TableInfo.Column("street3", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("city", new TableInfo.Column("city", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("properties", new TableInfo.Column("properties", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("damageReportUrl", new TableInfo.Column("damageReportUrl", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("representation", new TableInfo.Column("representation", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns6.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys6 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices6 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContract6 = new TableInfo("contract", _columns6, _foreignKeys6, _indices6);
        final TableInfo _existingContract6 = TableInfo.read(_db, "contract");
        if (! _infoContract6.equals(_existingContract6)) {
          return new RoomOpenHelper.ValidationResult(false, "contract(de.miritra.brarator.contract.Contract).\n"
                  + " Expected:\n" + _infoContract6 + "\n"
                  + " Found:\n" + _existingContract6);
        }
        // Thirteen expected contract_actions columns. The four flags are notNull with default "0",
        // and the eight Min and Max bounds are nullable with no default.
        final HashMap<String, TableInfo.Column> _columns7 = new HashMap<String, TableInfo.Column>(13);
        _columns7.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("accountStatement", new TableInfo.Column("accountStatement", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("changeSavingsDeposit", new TableInfo.Column("changeSavingsDeposit", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("changeSavingsDepositDateMin", new TableInfo.Column("changeSavingsDepositDateMin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("changeSavingsDepositDateMax", new TableInfo.Column("changeSavingsDepositDateMax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("changeSavingsDepositAmountMin", new TableInfo.Column("changeSavingsDepositAmountMin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("changeSavingsDepositAmountMax", new TableInfo.Column("changeSavingsDepositAmountMax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("payoutRequest", new TableInfo.Column("payoutRequest", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("payoutRequestDateMin", new TableInfo.Column("payoutRequestDateMin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("payoutRequestDateMax", new TableInfo.Column("payoutRequestDateMax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("payoutRequestAmountMin", new TableInfo.Column("payoutRequestAmountMin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("payoutRequestAmountMax", new TableInfo.Column("payoutRequestAmountMax", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns7.put("accountActivities", new TableInfo.Column("accountActivities", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys7 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices7 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContractActions7 = new TableInfo("contract_actions", _columns7, _foreignKeys7, _indices7);
        final TableInfo _existingContractActions7 = TableInfo.read(_db, "contract_actions");
        if (! _infoContractActions7.equals(_existingContractActions7)) {
          return new RoomOpenHelper.ValidationResult(false, "contract_actions(de.miritra.brarator.contract.ContractActions).\n"
                  + " Expected:\n" + _infoContractActions7 + "\n"
                  + " Found:\n" + _existingContractActions7);
        }
        // contract_type expects title nullable with default "NULL" and enquiries notNull with no
        // default.
        final HashMap<String, TableInfo.Column> _columns8 = new HashMap<String, TableInfo.Column>(4);
        _columns8.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("title", new TableInfo.Column("title", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns8.put("enquiries", new TableInfo.Column("enquiries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys8 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices8 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContractType8 = new TableInfo("contract_type", _columns8, _foreignKeys8, _indices8);
        final TableInfo _existingContractType8 = TableInfo.read(_db, "contract_type");
        if (! _infoContractType8.equals(_existingContractType8)) {
          return new RoomOpenHelper.ValidationResult(false, "contract_type(de.miritra.brarator.contract.ContractType).\n"
                  + " Expected:\n" + _infoContractType8 + "\n"
                  + " Found:\n" + _existingContractType8);
        }
        // Eleven expected create_enquiry columns. uploadStatus has a null default, unlike the
        // other optional columns whose default is "NULL", matching its lack of a DEFAULT clause.
        final HashMap<String, TableInfo.Column> _columns9 = new HashMap<String, TableInfo.Column>(11);
        _columns9.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("message", new TableInfo.Column("message", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("kindId", new TableInfo.Column("kindId", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("reasonId", new TableInfo.Column("reasonId", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns9.put("uploadStatus", new TableInfo.Column("uploadStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys9 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices9 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreateEnquiry9 = new TableInfo("create_enquiry", _columns9, _foreignKeys9, _indices9);
        final TableInfo _existingCreateEnquiry9 = TableInfo.read(_db, "create_enquiry");
        if (! _infoCreateEnquiry9.equals(_existingCreateEnquiry9)) {
          return new RoomOpenHelper.ValidationResult(false, "create_enquiry(de.miritra.brarator.enquiry.CreateEnquiry).\n"
                  + " Expected:\n" + _infoCreateEnquiry9 + "\n"
                  + " Found:\n" + _existingCreateEnquiry9);
        }
        // Ten expected document columns, with isNew notNull and default "1".
        final HashMap<String, TableInfo.Column> _columns10 = new HashMap<String, TableInfo.Column>(10);
        _columns10.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("fileExtension", new TableInfo.Column("fileExtension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("category", new TableInfo.Column("category", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("contractId", new TableInfo.Column("contractId", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("personalNumbers", new TableInfo.Column("personalNumbers", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("properties", new TableInfo.Column("properties", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns10.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys10 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices10 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocument10 = new TableInfo("document", _columns10, _foreignKeys10, _indices10);
        final TableInfo _existingDocument10 = TableInfo.read(_db, "document");
        if (! _infoDocument10.equals(_existingDocument10)) {
          return new RoomOpenHelper.ValidationResult(false, "document(de.miritra.brarator.document.Document).\n"
                  + " Expected:\n" + _infoDocument10 + "\n"
                  + " Found:\n" + _existingDocument10);
        }
        // Fifteen expected enquiry columns. temporaryId is nullable with no default, and updated
        // is notNull with default "0".
        final HashMap<String, TableInfo.Column> _columns11 = new HashMap<String, TableInfo.Column>(15);
        _columns11.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("displayNumber", new TableInfo.Column("displayNumber", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("externalAuthor", new TableInfo.Column("externalAuthor", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("message", new TableInfo.Column("message", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("stateId", new TableInfo.Column("stateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("attachments", new TableInfo.Column("attachments", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("replies", new TableInfo.Column("replies", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("type", new TableInfo.Column("type", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("kind", new TableInfo.Column("kind", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("contractId", new TableInfo.Column("contractId", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("temporaryId", new TableInfo.Column("temporaryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns11.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys11 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices11 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnquiry11 = new TableInfo("enquiry", _columns11, _foreignKeys11, _indices11);
        final TableInfo _existingEnquiry11 = TableInfo.read(_db, "enquiry");
        if (! _infoEnquiry11.equals(_existingEnquiry11)) {
          return new RoomOpenHelper.ValidationResult(false, "enquiry(de.miritra.brarator.enquiry.Enquiry).\n"
                  + " Expected:\n" + _infoEnquiry11 + "\n"
                  + " Found:\n" + _existingEnquiry11);
        }
        // Expected enquiry_category columns. The local names use RalriRa and the error message
        // names the RalriRa entity class for this table.
        final HashMap<String, TableInfo.Column> _columns12 = new HashMap<String, TableInfo.Column>(6);
        _columns12.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns12.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns12.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns12.put("info", new TableInfo.Column("info", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns12.put("autofill", new TableInfo.Column("autofill", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns12.put("infoOnly", new TableInfo.Column("infoOnly", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys12 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices12 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRalriRa12 = new TableInfo("enquiry_category", _columns12, _foreignKeys12, _indices12);
        final TableInfo _existingRalriRa12 = TableInfo.read(_db, "enquiry_category");
        if (! _infoRalriRa12.equals(_existingRalriRa12)) {
          return new RoomOpenHelper.ValidationResult(false, "enquiry_category(de.miritra.brarator.enquiry.category.RalriRa).\n"
                  + " Expected:\n" + _infoRalriRa12 + "\n"
                  + " Found:\n" + _existingRalriRa12);
        }
        // enquiry_category_contract expects four notNull columns: id, categoryId, contractId and
        // position.
        final HashMap<String, TableInfo.Column> _columns13 = new HashMap<String, TableInfo.Column>(4);
        _columns13.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns13.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns13.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns13.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys13 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices13 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRalriRaContract13 = new TableInfo("enquiry_category_contract", _columns13, _foreignKeys13, _indices13);
        final TableInfo _existingRalriRaContract13 = TableInfo.read(_db, "enquiry_category_contract");
        if (! _infoRalriRaContract13.equals(_existingRalriRaContract13)) {
          return new RoomOpenHelper.ValidationResult(false, "enquiry_category_contract(de.miritra.brarator.enquiry.category.RalriRaContract).\n"
                  + " Expected:\n" + _infoRalriRaContract13 + "\n"
                  + " Found:\n" + _existingRalriRaContract13);
        }
        // Expected enquiry_kind columns, with autofill and infoOnly notNull with default "0" and
        // info defaulting to "NULL".
        final HashMap<String, TableInfo.Column> _columns14 = new HashMap<String, TableInfo.Column>(6);
        _columns14.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("info", new TableInfo.Column("info", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("autofill", new TableInfo.Column("autofill", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns14.put("infoOnly", new TableInfo.Column("infoOnly", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys14 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices14 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnquiryKind14 = new TableInfo("enquiry_kind", _columns14, _foreignKeys14, _indices14);
        final TableInfo _existingEnquiryKind14 = TableInfo.read(_db, "enquiry_kind");
        if (! _infoEnquiryKind14.equals(_existingEnquiryKind14)) {
          return new RoomOpenHelper.ValidationResult(false, "enquiry_kind(de.miritra.brarator.enquiry.kind.EnquiryKind).\n"
                  + " Expected:\n" + _infoEnquiryKind14 + "\n"
                  + " Found:\n" + _existingEnquiryKind14);
        }
        // enquiry_kind_contract expects four notNull columns with kindId as the link column.
        final HashMap<String, TableInfo.Column> _columns15 = new HashMap<String, TableInfo.Column>(4);
        _columns15.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("kindId", new TableInfo.Column("kindId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns15.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys15 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices15 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnquiryKindContract15 = new TableInfo("enquiry_kind_contract", _columns15, _foreignKeys15, _indices15);
        final TableInfo _existingEnquiryKindContract15 = TableInfo.read(_db, "enquiry_kind_contract");
        if (! _infoEnquiryKindContract15.equals(_existingEnquiryKindContract15)) {
          return new RoomOpenHelper.ValidationResult(false, "enquiry_kind_contract(de.miritra.brarator.enquiry.kind.EnquiryKindContract).\n"
                  + " Expected:\n" + _infoEnquiryKindContract15 + "\n"
                  + " Found:\n" + _existingEnquiryKindContract15);
        }
        // Expected enquiry_reason columns, identical in shape to enquiry_kind.
        final HashMap<String, TableInfo.Column> _columns16 = new HashMap<String, TableInfo.Column>(6);
        _columns16.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("kindId", new TableInfo.Column("kindId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("info", new TableInfo.Column("info", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("autofill", new TableInfo.Column("autofill", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns16.put("infoOnly", new TableInfo.Column("infoOnly", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys16 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices16 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnquiryReason16 = new TableInfo("enquiry_reason", _columns16, _foreignKeys16, _indices16);
        final TableInfo _existingEnquiryReason16 = TableInfo.read(_db, "enquiry_reason");
        if (! _infoEnquiryReason16.equals(_existingEnquiryReason16)) {
          return new RoomOpenHelper.ValidationResult(false, "enquiry_reason(de.miritra.brarator.enquiry.reason.EnquiryReason).\n"
                  + " Expected:\n" + _infoEnquiryReason16 + "\n"
                  + " Found:\n" + _existingEnquiryReason16);
        }
        // enquiry_reason_contract expects four notNull columns with reasonId as the link column.
        final HashMap<String, TableInfo.Column> _columns17 = new HashMap<String, TableInfo.Column>(4);
        _columns17.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("reasonId", new TableInfo.Column("reasonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns17.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys17 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices17 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnquiryReasonContract17 = new TableInfo("enquiry_reason_contract", _columns17, _foreignKeys17, _indices17);
        final TableInfo _existingEnquiryReasonContract17 = TableInfo.read(_db, "enquiry_reason_contract");
        if (! _infoEnquiryReasonContract17.equals(_existingEnquiryReasonContract17)) {
          return new RoomOpenHelper.ValidationResult(false, "enquiry_reason_contract(de.miritra.brarator.enquiry.reason.EnquiryReasonContract).\n"
                  + " Expected:\n" + _infoEnquiryReasonContract17 + "\n"
                  + " Found:\n" + _existingEnquiryReasonContract17);
        }
        // Expected enquiry_state columns. recent is notNull with default "1", mirroring DEFAULT 1.
        final HashMap<String, TableInfo.Column> _columns18 = new HashMap<String, TableInfo.Column>(4);
        _columns18.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns18.put("recent", new TableInfo.Column("recent", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys18 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices18 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnquiryState18 = new TableInfo("enquiry_state", _columns18, _foreignKeys18, _indices18);
        final TableInfo _existingEnquiryState18 = TableInfo.read(_db, "enquiry_state");
        if (! _infoEnquiryState18.equals(_existingEnquiryState18)) {
          return new RoomOpenHelper.ValidationResult(false, "enquiry_state(de.miritra.brarator.enquiry.EnquiryState).\n"
                  + " Expected:\n" + _infoEnquiryState18 + "\n"
                  + " Found:\n" + _existingEnquiryState18);
        }
        // Expected enquiry_type columns. Every default is null here because the CREATE statement
        // has no DEFAULT clauses, unlike the "0" and "NULL" defaults of enquiry_kind and
        // enquiry_reason.
        final HashMap<String, TableInfo.Column> _columns19 = new HashMap<String, TableInfo.Column>(6);
        _columns19.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns19.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns19.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns19.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns19.put("autofill", new TableInfo.Column("autofill", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns19.put("infoOnly", new TableInfo.Column("infoOnly", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys19 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices19 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnquiryType19 = new TableInfo("enquiry_type", _columns19, _foreignKeys19, _indices19);
        final TableInfo _existingEnquiryType19 = TableInfo.read(_db, "enquiry_type");
        if (! _infoEnquiryType19.equals(_existingEnquiryType19)) {
          return new RoomOpenHelper.ValidationResult(false, "enquiry_type(de.miritra.brarator.enquiry.type.EnquiryType).\n"
                  + " Expected:\n" + _infoEnquiryType19 + "\n"
                  + " Found:\n" + _existingEnquiryType19);
        }
        // enquiry_type_contract expects four notNull columns with typeId as the link column.
        final HashMap<String, TableInfo.Column> _columns20 = new HashMap<String, TableInfo.Column>(4);
        _columns20.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("typeId", new TableInfo.Column("typeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns20.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys20 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices20 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEnquiryTypeContract20 = new TableInfo("enquiry_type_contract", _columns20, _foreignKeys20, _indices20);
        final TableInfo _existingEnquiryTypeContract20 = TableInfo.read(_db, "enquiry_type_contract");
        if (! _infoEnquiryTypeContract20.equals(_existingEnquiryTypeContract20)) {
          return new RoomOpenHelper.ValidationResult(false, "enquiry_type_contract(de.miritra.brarator.enquiry.type.EnquiryTypeContract).\n"
                  + " Expected:\n" + _infoEnquiryTypeContract20 + "\n"
                  + " Found:\n" + _existingEnquiryTypeContract20);
        }
        // Eight expected event columns. start and end are notNull INTEGER with no default, and
        // isNew and participating default to "0".
        final HashMap<String, TableInfo.Column> _columns21 = new HashMap<String, TableInfo.Column>(8);
        _columns21.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns21.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns21.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns21.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns21.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns21.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns21.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns21.put("participating", new TableInfo.Column("participating", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys21 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices21 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvent21 = new TableInfo("event", _columns21, _foreignKeys21, _indices21);
        final TableInfo _existingEvent21 = TableInfo.read(_db, "event");
        if (! _infoEvent21.equals(_existingEvent21)) {
          return new RoomOpenHelper.ValidationResult(false, "event(de.miritra.brarator.event.Event).\n"
                  + " Expected:\n" + _infoEvent21 + "\n"
                  + " Found:\n" + _existingEvent21);
        }
        // Five expected form columns, every one notNull with no default.
        final HashMap<String, TableInfo.Column> _columns22 = new HashMap<String, TableInfo.Column>(5);
        _columns22.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("fileExtension", new TableInfo.Column("fileExtension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns22.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys22 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices22 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoForm22 = new TableInfo("form", _columns22, _foreignKeys22, _indices22);
        final TableInfo _existingForm22 = TableInfo.read(_db, "form");
        if (! _infoForm22.equals(_existingForm22)) {
          return new RoomOpenHelper.ValidationResult(false, "form(de.miritra.brarator.selfservice.Form).\n"
                  + " Expected:\n" + _infoForm22 + "\n"
                  + " Found:\n" + _existingForm22);
        }
        // Nine expected news columns. validUntil defaults to "NULL", and position is nullable with
        // default "0".
        final HashMap<String, TableInfo.Column> _columns23 = new HashMap<String, TableInfo.Column>(9);
        _columns23.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("html", new TableInfo.Column("html", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("publishedAt", new TableInfo.Column("publishedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("validUntil", new TableInfo.Column("validUntil", "INTEGER", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("position", new TableInfo.Column("position", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columns23.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys23 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices23 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNews23 = new TableInfo("news", _columns23, _foreignKeys23, _indices23);
        final TableInfo _existingNews23 = TableInfo.read(_db, "news");
        if (! _infoNews23.equals(_existingNews23)) {
          return new RoomOpenHelper.ValidationResult(false, "news(de.miritra.brarator.news.News).\n"
                  + " Expected:\n" + _infoNews23 + "\n"
                  + " Found:\n" + _existingNews23);
        }
        // Seven expected payout_request columns. begin and end are TEXT here, and position is
        // nullable with default "0".
        final HashMap<String, TableInfo.Column> _columns24 = new HashMap<String, TableInfo.Column>(7);
        _columns24.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("payoutAmount", new TableInfo.Column("payoutAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("consumedAmount", new TableInfo.Column("consumedAmount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("begin", new TableInfo.Column("begin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("end", new TableInfo.Column("end", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("contractId", new TableInfo.Column("contractId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns24.put("position", new TableInfo.Column("position", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys24 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices24 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPayoutRequest24 = new TableInfo("payout_request", _columns24, _foreignKeys24, _indices24);
        final TableInfo _existingPayoutRequest24 = TableInfo.read(_db, "payout_request");
        if (! _infoPayoutRequest24.equals(_existingPayoutRequest24)) {
          return new RoomOpenHelper.ValidationResult(false, "payout_request(de.miritra.brarator.savings.payoutrequest.PayoutRequest).\n"
                  + " Expected:\n" + _infoPayoutRequest24 + "\n"
                  + " Found:\n" + _existingPayoutRequest24);
        }
        // translation expects only id and value, both notNull.
        final HashMap<String, TableInfo.Column> _columns25 = new HashMap<String, TableInfo.Column>(2);
        _columns25.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns25.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys25 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices25 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslation25 = new TableInfo("translation", _columns25, _foreignKeys25, _indices25);
        final TableInfo _existingTranslation25 = TableInfo.read(_db, "translation");
        if (! _infoTranslation25.equals(_existingTranslation25)) {
          return new RoomOpenHelper.ValidationResult(false, "translation(de.miritra.brarator.translation.Translation).\n"
                  + " Expected:\n" + _infoTranslation25 + "\n"
                  + " Found:\n" + _existingTranslation25);
        }
        // Reached only when all 25 tables matched, so no message is needed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1e451bd89293de7e3a4067da9f9bbae6", "4d46cace0d20701db76b194c7ae2221b");
    // Attaches the RoomOpenHelper callback to the file name from the configuration, so each
    // create, upgrade and open of that file goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, which decides the SQLite implementation
    // used underneath.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns an empty list, so Room has no auto-migrations for this database. Bringing an older
   * file to version 33 depends on Migration objects or destructive fallback set on the builder;
   * without either, Room refuses to open the file.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  /**
   * Returns an empty set, so the builder need not supply any AutoMigrationSpec instances.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO type this class returns to the converter classes its implementation declares.
   * Keys are the accessor return types rather than the implementation classes. When the database
   * is set up, Room checks these lists against the converters registered on the builder and fails
   * if a required converter was not given.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountActivityDao.class, AccountActivityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CertificateDao.class, CertificateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContactDao.class, ContactDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContactContractDao.class, ContactContractDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContactTypeDao.class, ContactTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContractDao.class, ContractDaoImpl.getRequiredConverters());
    // Keyed by ContractActionsSource, the return type of contractActionsSource(), with converters
    // taken from ContractActionsDao.
    _typeConvertersMap.put(ContractActionsSource.class, ContractActionsDao.getRequiredConverters());
    _typeConvertersMap.put(ContractTypeDao.class, ContractTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CreateEnquiryRepository.class, CreateEnquiryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DocumentStore.class, DocumentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EnquiryRepository.class, EnquiryDaoImpl.getRequiredConverters());
    // RalriRaDao and RalriRaContractDao take their converter lists from the EnquiryCategory
    // implementation classes that their accessors construct.
    _typeConvertersMap.put(RalriRaDao.class, EnquiryCategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RalriRaContractDao.class, EnquiryCategoryContractDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EnquiryKindDao.class, EnquiryKindDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EnquiryKindContractBinding.class, EnquiryKindContractBindingImpl.getRequiredConverters());
    _typeConvertersMap.put(EnquiryReasonDao.class, EnquiryReasonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EnquiryReasonContractDao.class, EnquiryReasonContractDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EnquiryStateObserver.class, EnquiryStateDaoImpl.getRequiredConverters());
    // The two enquiry-type entries follow the accessors: EnquiryTypeDao pairs with
    // EnquiryTypeDaoImpl and EnquiryTypeFeature with EnquiryTypeContractDaoImpl.
    _typeConvertersMap.put(EnquiryTypeDao.class, EnquiryTypeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EnquiryTypeFeature.class, EnquiryTypeContractDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EventDao.class, EventDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FormDao.class, FormDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NewsRepository.class, NewsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PayoutRequestDao.class, PayoutRequestDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TranslationDao.class, TranslationDaoImpl.getRequiredConverters());
    // The map holds 25 entries, one per accessor; a new DAO accessor needs its own entry here.
    return _typeConvertersMap;
  }
}
