package app.di;

import checks.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import factory.Factory;
import selfservice.FormDao;

public final class ProvideFormDaoFactory implements Factory {

  public static FormDao provideFormDao(AppDatabase db) {
    // Takes the form DAO from the database; a null result fails here.
    return Preconditions.requireNonNull(DatabaseModule.getFormDao(db));
  }
}
