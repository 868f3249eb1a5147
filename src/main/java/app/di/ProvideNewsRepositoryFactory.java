package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import dagger.internal.Factory;
import app.news.NewsRepository;

public final class ProvideNewsRepositoryFactory implements Factory {

  public static NewsRepository provideNewsRepository(AppDatabase db) {
    // Takes the news repository from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getNewsRepository(db));
  }
}
