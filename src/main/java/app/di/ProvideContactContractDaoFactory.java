package app.di;

import dagger.internal.Preconditions;
import app.contact.ContactContractDao;
import de.miritra.brarator.persistence.database.AppDatabase;
import dagger.internal.Factory;

public final class ProvideContactContractDaoFactory implements Factory {

  public static ContactContractDao provideContactContractDao(AppDatabase db) {
    // Takes the contact contract DAO from the database; null fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getContactContractDao(db));
  }
}
