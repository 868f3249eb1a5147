/*
 * Returns the given database's ContactDao through DatabaseModule, turning a null result into a
 * NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import app.contact.ContactDao;
import de.miritra.brarator.persistence.database.AppDatabase;

public final class ProvideContactDaoFactory {

  public static ContactDao provideContactDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getContactDao(db));
  }
}
