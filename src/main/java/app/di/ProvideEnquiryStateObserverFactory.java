/*
 * Supplies the EnquiryStateObserver that the given AppDatabase exposes, routed through
 * DatabaseModule and null-checked before it is returned.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.enquiry.EnquiryStateObserver;

public final class ProvideEnquiryStateObserverFactory {

  public static EnquiryStateObserver provideEnquiryStateObserver(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getEnquiryStateObserver(db));
  }
}
