package app.di;

import dagger.internal.Preconditions;
import app.contact.ContactDao;
import de.miritra.brarator.persistence.database.AppDatabase;
import dagger.internal.Factory;

public final class ProvideContactDaoFactory implements Factory {

  public static ContactDao provideContactDao(AppDatabase db) {
    // Takes the contact DAO from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getContactDao(db));
  }
}
