package app.di;

import dagger.internal.Preconditions;
import app.contact.ContactTypeDao;
import de.miritra.brarator.persistence.database.AppDatabase;
import dagger.internal.Factory;

public final class ProvideContactTypeDaoFactory implements Factory {

  public static ContactTypeDao provideContactTypeDao(AppDatabase db) {
    // Takes the contact type DAO from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getContactTypeDao(db));
  }
}
