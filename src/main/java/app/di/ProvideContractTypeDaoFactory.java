package app.di;

import dagger.internal.Preconditions;
import app.contract.dao.ContractTypeDao;
import de.miritra.brarator.persistence.database.AppDatabase;
import dagger.internal.Factory;

public final class ProvideContractTypeDaoFactory implements Factory {

  public static ContractTypeDao provideContractTypeDao(AppDatabase db) {
    // Takes the contract type DAO from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getContractTypeDao(db));
  }
}
