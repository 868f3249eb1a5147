package app.di;

import checks.Preconditions;
import app.contract.dao.ContractDao;
import de.miritra.brarator.persistence.database.AppDatabase;
import factory.Factory;

public final class ProvideContractDaoFactory implements Factory {

  public static ContractDao provideContractDao(AppDatabase db) {
    // Takes the contract DAO from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getContractDao(db));
  }
}
