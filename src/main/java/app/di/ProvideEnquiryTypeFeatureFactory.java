/*
 * Returns the EnquiryTypeFeature accessor of the given AppDatabase via DatabaseModule, failing
 * with a NullPointerException instead of passing on null.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.type.EnquiryTypeFeature;

public final class ProvideEnquiryTypeFeatureFactory {

  public static EnquiryTypeFeature provideEnquiryTypeFeature(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getEnquiryTypeFeature(db));
  }
}
