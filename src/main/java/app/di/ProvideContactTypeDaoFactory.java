/*
 * Obtains the ContactTypeDao from an AppDatabase by way of DatabaseModule and rejects a null
 * result with a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import app.contact.ContactTypeDao;
import de.miritra.brarator.persistence.database.AppDatabase;

public final class ProvideContactTypeDaoFactory {

  public static ContactTypeDao provideContactTypeDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getContactTypeDao(db));
  }
}
