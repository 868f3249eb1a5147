/*
 * Provides the NewsRepository held by the given AppDatabase, reached through DatabaseModule,
 * throwing a NullPointerException when it is null.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.news.NewsRepository;

public final class ProvideNewsRepositoryFactory {

  public static NewsRepository provideNewsRepository(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getNewsRepository(db));
  }
}
