package app.di;

import checks.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.database.EnquiryReasonDao;
import factory.Factory;

public final class ProvideEnquiryReasonDaoFactory implements Factory {

  public static EnquiryReasonDao provideEnquiryReasonDao(AppDatabase db) {
    // Takes the enquiry reason DAO from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getEnquiryReasonDao(db));
  }
}
