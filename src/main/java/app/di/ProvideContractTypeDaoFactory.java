/*
 * Fetches the ContractTypeDao from the passed AppDatabase through DatabaseModule; a null result
 * ends in a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import app.contract.dao.ContractTypeDao;
import de.miritra.brarator.persistence.database.AppDatabase;

public final class ProvideContractTypeDaoFactory {

  public static ContractTypeDao provideContractTypeDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getContractTypeDao(db));
  }
}
