package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import ralrira.RalriRaContractDao;
import dagger.internal.Factory;

public final class ProvideRalriRaContractDaoFactory implements Factory {

  public static RalriRaContractDao provideRalriRaContractDao(AppDatabase db) {
    // Takes the enquiry category contract DAO from the database; a null result fails at injection
    // time.
    return Preconditions.requireNonNull(DatabaseModule.getRalriRaContractDao(db));
  }
}
