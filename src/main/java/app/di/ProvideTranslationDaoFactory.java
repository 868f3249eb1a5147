package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import dagger.internal.Factory;
import translation.TranslationDao;

public final class ProvideTranslationDaoFactory implements Factory {

  public static TranslationDao provideTranslationDao(AppDatabase db) {
    // Takes the translation DAO from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getTranslationDao(db));
  }
}
