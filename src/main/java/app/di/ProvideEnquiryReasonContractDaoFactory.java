/*
 * Provides the EnquiryReasonContractDao of the passed AppDatabase through DatabaseModule; a null
 * from that getter raises a NullPointerException here.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.database.EnquiryReasonContractDao;

public final class ProvideEnquiryReasonContractDaoFactory {

  public static EnquiryReasonContractDao provideEnquiryReasonContractDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getEnquiryReasonContractDao(db));
  }
}
