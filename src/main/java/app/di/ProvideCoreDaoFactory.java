/*
 * provideCoreDao returns the AccountActivityDao of the given AppDatabase via DatabaseModule, and
 * throws if it is null.
 */
package app.di;

import dagger.internal.Preconditions;
import accountactivity.AccountActivityDao;
import de.miritra.brarator.persistence.database.AppDatabase;

public final class ProvideCoreDaoFactory {

  public static AccountActivityDao provideCoreDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getCoreDao(db));
  }
}
