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
import core.CoreDao;
import dbbuilder.DatabaseFactory;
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
import app.converter.DatabaseMigrations;
import app.converter.ReadFlagMigration;
import app.news.NewsRepository;
import app.payout.PayoutRequestDao;
import app.prefs.SharedPreferencesModelHelper;
import provider.Provider;
import selfservice.CertificateDao;
import selfservice.FormDao;
import settings.SharedPrefs;
import translation.TranslationDao;
import upload.UploaderJobRepository;

public abstract class DatabaseModule {

  /**
   * Each store helper is created anew on every call with a fixed file name; two helpers with one
   * name share the same backing file.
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

  static SharedPreferences getDefaultPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  static SharedPrefs createSettings(SharedPreferences preferences) {
    return SharedPrefs.create(preferences);
  }

  /**
   * Builds the Room database file "homeportal.db" with every custom type converter registered,
   * since Room will not open a database whose entities need a converter that is missing.
   */
  static AppDatabase buildDatabase(
      Context context,
      AttachmentListConverter attachmentListConverter,
      PropertyGroupConverter propertyGroupConverter,
      LocalFileListConverter localFileListConverter,
      ReplyListConverter replyListConverter,
      DocumentPropertiesConverter documentPropertiesConverter,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UploaderJobRepository> uploaderJobRepositoryProvider) {
    return DatabaseFactory.databaseBuilder(context, AppDatabase.class, "homeportal.db")
        .addTypeConverter(attachmentListConverter)
        .addTypeConverter(propertyGroupConverter)
        .addTypeConverter(localFileListConverter)
        .addTypeConverter(replyListConverter)
        .addTypeConverter(documentPropertiesConverter)
        .addMigrations(
            DatabaseMigrations.getMigration4To5(),
            DatabaseMigrations.getMigration5To6(),
            DatabaseMigrations.getMigration6To7(),
            DatabaseMigrations.getMigration7To8(),
            DatabaseMigrations.getMigration8To9(),
            DatabaseMigrations.getMigration9To10(),
            DatabaseMigrations.getMigration10To11(),
            DatabaseMigrations.getMigration11To12(),
            DatabaseMigrations.getMigration12To13(),
            DatabaseMigrations.getMigration13To14(),
            new ReadFlagMigration(sharedPreferencesProvider,
                                  uploaderJobRepositoryProvider),
            DatabaseMigrations.getMigration15To16(),
            DatabaseMigrations.getMigration16To17(),
            DatabaseMigrations.getMigration17To18(),
            DatabaseMigrations.getMigration18To19(),
            DatabaseMigrations.getMigration19To20(),
            DatabaseMigrations.getMigration20To21(),
            DatabaseMigrations.getMigration21To22(),
            DatabaseMigrations.getMigration22To23(),
            DatabaseMigrations.getMigration23To24(),
            DatabaseMigrations.getMigration24To25(),
            DatabaseMigrations.getMigration25To26(),
            DatabaseMigrations.getMigration26To27(),
            DatabaseMigrations.getMigration27To28(),
            DatabaseMigrations.getMigration28To29(),
            DatabaseMigrations.getMigration29To30(),
            DatabaseMigrations.getMigration30To31(),
            DatabaseMigrations.getMigration31To32(),
            DatabaseMigrations.getMigration32To33())
        .build();
  }

  /**
   * The getters below hand out the DAOs that the built database exposes, one per call, for the
   * matching factories.
   */
  static CoreDao getCoreDao(AppDatabase db) {
    return db.coreDao();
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
