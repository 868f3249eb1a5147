/*
 * Returns the CreateEnquiryRepository exposed by the given AppDatabase, obtained through
 * DatabaseModule and checked so that a null result throws a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.CreateEnquiryRepository;

public final class ProvideCreateEnquiryRepositoryFactory {

  public static CreateEnquiryRepository provideCreateEnquiryRepository(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getCreateEnquiryRepository(db));
  }
}
