/*
 * Gets the RalriRaDao from the supplied AppDatabase via DatabaseModule and rejects null with a
 * NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import ralrira.RalriRaDao;

public final class ProvideRalriRaDaoFactory {

  public static RalriRaDao provideRalriRaDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getRalriRaDao(db));
  }
}
