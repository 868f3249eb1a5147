/*
 * Returns the FormDao of the supplied AppDatabase, obtained via DatabaseModule and checked so that
 * null is never returned.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import selfservice.FormDao;

public final class ProvideFormDaoFactory {

  public static FormDao provideFormDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getFormDao(db));
  }
}
