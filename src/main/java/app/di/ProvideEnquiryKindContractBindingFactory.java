/*
 * Pulls the EnquiryKindContractBinding accessor from the supplied AppDatabase by way of
 * DatabaseModule and fails with a NullPointerException if it is null.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.kind.EnquiryKindContractBinding;

public final class ProvideEnquiryKindContractBindingFactory {

  public static EnquiryKindContractBinding provideEnquiryKindContractBinding(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getEnquiryKindContractBinding(db));
  }
}
