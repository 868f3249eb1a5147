package app.di;

import checks.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import factory.Factory;
import app.news.NewsRepository;

public final class ProvideNewsRepositoryFactory implements Factory {

  public static NewsRepository provideNewsRepository(AppDatabase db) {
    // Takes the news repository from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getNewsRepository(db));
  }
}
