/*
 * Obtains the EnquiryReasonDao from the given AppDatabase via DatabaseModule and throws a
 * NullPointerException rather than handing back null.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.database.EnquiryReasonDao;

public final class ProvideEnquiryReasonDaoFactory {

  public static EnquiryReasonDao provideEnquiryReasonDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getEnquiryReasonDao(db));
  }
}
