package app.di;

import checks.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.event.dao.EventDao;
import factory.Factory;

public final class ProvideEventDaoFactory implements Factory {

  public static EventDao provideEventDao(AppDatabase db) {
    // Takes the event DAO from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getEventDao(db));
  }
}
