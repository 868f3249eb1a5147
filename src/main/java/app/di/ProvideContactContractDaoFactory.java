/*
 * Takes the ContactContractDao out of the given AppDatabase via DatabaseModule and throws a
 * NullPointerException instead of returning null.
 */
package app.di;

import dagger.internal.Preconditions;
import app.contact.ContactContractDao;
import de.miritra.brarator.persistence.database.AppDatabase;

public final class ProvideContactContractDaoFactory {

  public static ContactContractDao provideContactContractDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getContactContractDao(db));
  }
}
