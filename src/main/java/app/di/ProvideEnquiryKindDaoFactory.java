/*
 * Returns the EnquiryKindDao belonging to the given AppDatabase, reached through DatabaseModule
 * and checked against null before return.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.kind.EnquiryKindDao;

public final class ProvideEnquiryKindDaoFactory {

  public static EnquiryKindDao provideEnquiryKindDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getEnquiryKindDao(db));
  }
}
