/*
 * Takes the EnquiryTypeDao from the passed AppDatabase through DatabaseModule and throws a
 * NullPointerException if it comes back null.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.type.EnquiryTypeDao;

public final class ProvideEnquiryTypeDaoFactory {

  public static EnquiryTypeDao provideEnquiryTypeDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getEnquiryTypeDao(db));
  }
}
