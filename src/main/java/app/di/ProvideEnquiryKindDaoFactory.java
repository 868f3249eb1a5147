package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.kind.EnquiryKindDao;
import dagger.internal.Factory;

public final class ProvideEnquiryKindDaoFactory implements Factory {

  public static EnquiryKindDao provideEnquiryKindDao(AppDatabase db) {
    // Takes the enquiry kind DAO from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getEnquiryKindDao(db));
  }
}
