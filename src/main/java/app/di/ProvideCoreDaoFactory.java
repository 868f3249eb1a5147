package app.di;

import dagger.internal.Preconditions;
import core.CoreDao;
import de.miritra.brarator.persistence.database.AppDatabase;
import dagger.internal.Factory;

public final class ProvideCoreDaoFactory implements Factory {

  public static CoreDao provideCoreDao(AppDatabase db) {
    // The core DAO comes from the built database; null fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getCoreDao(db));
  }
}
