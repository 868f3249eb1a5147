/*
 * Returns the given AppDatabase's EnquiryRepository through DatabaseModule, with a null result
 * turned into a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.EnquiryRepository;

public final class ProvideEnquiryRepositoryFactory {

  public static EnquiryRepository provideEnquiryRepository(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getEnquiryRepository(db));
  }
}
