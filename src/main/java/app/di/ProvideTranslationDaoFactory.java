package app.di;

import checks.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import factory.Factory;
import translation.TranslationDao;

public final class ProvideTranslationDaoFactory implements Factory {

  public static TranslationDao provideTranslationDao(AppDatabase db) {
    // Takes the translation DAO from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getTranslationDao(db));
  }
}
