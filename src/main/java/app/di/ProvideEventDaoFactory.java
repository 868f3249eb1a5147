/*
 * Fetches the EventDao from the given AppDatabase through DatabaseModule and rejects a null result
 * with a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.event.dao.EventDao;

public final class ProvideEventDaoFactory {

  public static EventDao provideEventDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getEventDao(db));
  }
}
