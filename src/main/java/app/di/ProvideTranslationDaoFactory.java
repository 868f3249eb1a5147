/*
 * Returns the TranslationDao of the passed AppDatabase through DatabaseModule, turning a null
 * result into a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import translation.TranslationDao;

public final class ProvideTranslationDaoFactory {

  public static TranslationDao provideTranslationDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getTranslationDao(db));
  }
}
