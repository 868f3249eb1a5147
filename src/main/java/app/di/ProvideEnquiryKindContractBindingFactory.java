package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.kind.EnquiryKindContractBinding;
import dagger.internal.Factory;

public final class ProvideEnquiryKindContractBindingFactory implements Factory {

  public static EnquiryKindContractBinding provideEnquiryKindContractBinding(AppDatabase db) {
    // Takes the enquiry kind contract binding from the database; a null result fails at injection
    // time.
    return Preconditions.requireNonNull(DatabaseModule.getEnquiryKindContractBinding(db));
  }
}
