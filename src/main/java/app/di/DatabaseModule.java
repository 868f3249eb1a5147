/*
 * Builds the app's Room database file and exposes its DAOs, repositories and preference objects as
 * package-private static methods, which the Provide*Factory classes in this package call and
 * null-check. Data flows one way: a Context and five converter instances go into buildDatabase,
 * the resulting AppDatabase is passed to each getter, and each getter returns one accessor from
 * it. The class is abstract and holds no state, so nothing here caches the database; how often
 * buildDatabase runs is left to its callers.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import de.miritra.brarator.persistence.database.AppDatabase;

import app.contact.ContactContractDao;
import app.contact.ContactDao;
import app.contact.ContactTypeDao;
import app.contract.dao.ContractActionsSource;
import app.contract.dao.ContractDao;
import app.contract.dao.ContractTypeDao;
import app.contract.dao.PropertyGroupConverter;
import accountactivity.AccountActivityDao;
import androidx.room.Room;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import dagger.Lazy;
import document.DocumentPropertiesConverter;
import document.DocumentStore;
import app.enquiry.AttachmentListConverter;
import app.enquiry.CreateEnquiryRepository;
import app.enquiry.EnquiryRepository;
import app.enquiry.EnquiryStateObserver;
import app.enquiry.LocalFileListConverter;
import app.enquiry.ReplyListConverter;
import ralrira.RalriRaContractDao;
import ralrira.RalriRaDao;
import app.enquiry.kind.EnquiryKindContractBinding;
import app.enquiry.kind.EnquiryKindDao;
import app.enquiry.database.EnquiryReasonContractDao;
import app.enquiry.database.EnquiryReasonDao;
import app.enquiry.type.EnquiryTypeDao;
import app.enquiry.type.EnquiryTypeFeature;
import app.event.dao.EventDao;
import app.converter.DatabaseMigrationsKt;
import app.converter.ReadFlagMigration;
import app.news.NewsRepository;
import app.payout.PayoutRequestDao;
import app.prefs.SharedPreferencesModelHelper;
import selfservice.CertificateDao;
import selfservice.FormDao;
import translation.TranslationDao;
import app.sync6.UploaderJobRepository;

public abstract class DatabaseModule {

  /**
   * Each of these four store methods returns a new SharedPreferencesModelHelper on every call.
   * They differ only in the fixed name string they pass: config, static_content, profile or
   * savings.
   */
  static SharedPreferencesModelHelper configStoreName() {
    return new SharedPreferencesModelHelper("config");
  }

  static SharedPreferencesModelHelper staticContentStoreName() {
    return new SharedPreferencesModelHelper("static_content");
  }

  static SharedPreferencesModelHelper profileStoreName() {
    return new SharedPreferencesModelHelper("profile");
  }

  static SharedPreferencesModelHelper savingsStoreName() {
    return new SharedPreferencesModelHelper("savings");
  }

  /**
   * Returns the app's default SharedPreferences as chosen by PreferenceManager for this Context;
   * createSettings can then wrap that same object.
   */
  static SharedPreferences getDefaultPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  /**
   * Wraps the given preferences in RxSharedPreferences so values can be observed; reads and writes
   * still go to the same underlying store.
   */
  static RxSharedPreferences createSettings(SharedPreferences preferences) {
    return RxSharedPreferences.create(preferences);
  }

  /**
   * Assembles the database named homeportal.db with five caller-supplied type converters and a
   * list of migrations. The shared preferences and the uploader job repository arrive as Dagger
   * Lazy handles and go only to ReadFlagMigration. Neither object is created here; each is created
   * only when that migration calls get().
   */
  static AppDatabase buildDatabase(
      Context context,
      AttachmentListConverter attachmentListConverter,
      PropertyGroupConverter propertyGroupConverter,
      LocalFileListConverter localFileListConverter,
      ReplyListConverter replyListConverter,
      DocumentPropertiesConverter documentPropertiesConverter,
      Lazy<SharedPreferences> sharedPreferencesProvider,
      Lazy<UploaderJobRepository> uploaderJobRepositoryProvider) {
    // Room uses the converter instances supplied here instead of constructing those converters
    // itself. build() does not touch the file; it is opened, and pending migrations run, on first
    // database access. Room chooses migrations by their start and end versions, not by their order
    // in this list. No destructive fallback is set, so a stored version with no chain of steps up
    // to the current one fails when the database is opened.
    return Room.databaseBuilder(context, AppDatabase.class, "homeportal.db")
        .addTypeConverter(attachmentListConverter)
        .addTypeConverter(propertyGroupConverter)
        .addTypeConverter(localFileListConverter)
        .addTypeConverter(replyListConverter)
        .addTypeConverter(documentPropertiesConverter)
        .addMigrations(
            DatabaseMigrationsKt.getMIGRATION_4_5(),
            DatabaseMigrationsKt.getMIGRATION_5_6(),
            DatabaseMigrationsKt.getMIGRATION_6_7(),
            DatabaseMigrationsKt.getMIGRATION_7_8(),
            DatabaseMigrationsKt.getMIGRATION_8_9(),
            DatabaseMigrationsKt.getMIGRATION_9_10(),
            DatabaseMigrationsKt.getMIGRATION_10_11(),
            DatabaseMigrationsKt.getMIGRATION_11_12(),
            DatabaseMigrationsKt.getMIGRATION_12_13(),
            DatabaseMigrationsKt.getMIGRATION_13_14(),
            new ReadFlagMigration(sharedPreferencesProvider,
                                  uploaderJobRepositoryProvider),
            DatabaseMigrationsKt.getMIGRATION_15_16(),
            DatabaseMigrationsKt.getMIGRATION_16_17(),
            DatabaseMigrationsKt.getMIGRATION_17_18(),
            DatabaseMigrationsKt.getMIGRATION_18_19(),
            DatabaseMigrationsKt.getMIGRATION_19_20(),
            DatabaseMigrationsKt.getMIGRATION_20_21(),
            DatabaseMigrationsKt.getMIGRATION_21_22(),
            DatabaseMigrationsKt.getMIGRATION_22_23(),
            DatabaseMigrationsKt.getMIGRATION_23_24(),
            DatabaseMigrationsKt.getMIGRATION_24_25(),
            DatabaseMigrationsKt.getMIGRATION_25_26(),
            DatabaseMigrationsKt.getMIGRATION_26_27(),
            DatabaseMigrationsKt.getMIGRATION_27_28(),
            DatabaseMigrationsKt.getMIGRATION_28_29(),
            DatabaseMigrationsKt.getMIGRATION_29_30(),
            DatabaseMigrationsKt.getMIGRATION_30_31(),
            DatabaseMigrationsKt.getMIGRATION_31_32(),
            DatabaseMigrationsKt.getMIGRATION_32_33())
        .build();
  }

  /**
   * This getter and all those below do no work of their own: each asks the given AppDatabase for
   * one accessor, so every one of them needs the database returned by buildDatabase.
   */
  static AccountActivityDao getCoreDao(AppDatabase db) {
    return db.accountActivityDao();
  }

  static TranslationDao getTranslationDao(AppDatabase db) {
    return db.translationDao();
  }

  static ContactDao getContactDao(AppDatabase db) {
    return db.contactDao();
  }

  static ContactContractDao getContactContractDao(AppDatabase db) {
    return db.contactContractDao();
  }

  static ContractDao getContractDao(AppDatabase db) {
    return db.contractDao();
  }

  static ContractActionsSource getContractActionsSource(AppDatabase db) {
    return db.contractActionsSource();
  }

  static ContractTypeDao getContractTypeDao(AppDatabase db) {
    return db.contractTypeDao();
  }

  static EnquiryKindContractBinding getEnquiryKindContractBinding(AppDatabase db) {
    return db.enquiryKindContractBinding();
  }

  static EnquiryKindDao getEnquiryKindDao(AppDatabase db) {
    return db.enquiryKindDao();
  }

  static ContactTypeDao getContactTypeDao(AppDatabase db) {
    return db.contactTypeDao();
  }

  static EnquiryStateObserver getEnquiryStateObserver(AppDatabase db) {
    return db.enquiryStateObserver();
  }

  static EnquiryTypeDao getEnquiryTypeDao(AppDatabase db) {
    return db.enquiryTypeDao();
  }

  static EnquiryTypeFeature getEnquiryTypeFeature(AppDatabase db) {
    return db.enquiryTypeFeature();
  }

  static RalriRaDao getRalriRaDao(AppDatabase db) {
    return db.ralriRaDao();
  }

  static RalriRaContractDao getRalriRaContractDao(AppDatabase db) {
    return db.ralriRaContractDao();
  }

  /**
   * The repositories and the observer returned here come from the same AppDatabase as the DAOs, so
   * they read and write the same homeportal.db file.
   */
  static CreateEnquiryRepository getCreateEnquiryRepository(AppDatabase db) {
    return db.createEnquiryRepository();
  }

  static EnquiryRepository getEnquiryRepository(AppDatabase db) {
    return db.enquiryRepository();
  }

  static EnquiryReasonDao getEnquiryReasonDao(AppDatabase db) {
    return db.enquiryReasonDao();
  }

  static EnquiryReasonContractDao getEnquiryReasonContractDao(AppDatabase db) {
    return db.enquiryReasonContractDao();
  }

  static PayoutRequestDao getPayoutRequestDao(AppDatabase db) {
    return db.payoutRequestDao();
  }

  static CertificateDao getCertificateDao(AppDatabase db) {
    return db.certificateDao();
  }

  static DocumentStore getDocumentStore(AppDatabase db) {
    return db.documentStore();
  }

  static EventDao getEventDao(AppDatabase db) {
    return db.eventDao();
  }

  static NewsRepository getNewsRepository(AppDatabase db) {
    return db.newsRepository();
  }

  static FormDao getFormDao(AppDatabase db) {
    return db.formDao();
  }
}
