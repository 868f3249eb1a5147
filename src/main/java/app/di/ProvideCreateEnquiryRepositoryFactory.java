package app.di;

import checks.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.CreateEnquiryRepository;
import factory.Factory;

public final class ProvideCreateEnquiryRepositoryFactory implements Factory {

  public static CreateEnquiryRepository provideCreateEnquiryRepository(AppDatabase db) {
    // Takes the create enquiry repository from the database; a null result fails at injection
    // time.
    return Preconditions.requireNonNull(DatabaseModule.getCreateEnquiryRepository(db));
  }
}
