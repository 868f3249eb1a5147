/*
 * Returns the RalriRaContractDao of the given AppDatabase through DatabaseModule, throwing a
 * NullPointerException if that getter yields null.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import ralrira.RalriRaContractDao;

public final class ProvideRalriRaContractDaoFactory {

  public static RalriRaContractDao provideRalriRaContractDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getRalriRaContractDao(db));
  }
}
