/*
 * Returns the ContractDao of the supplied AppDatabase via DatabaseModule, throwing a
 * NullPointerException if that getter gives null.
 */
package app.di;

import dagger.internal.Preconditions;
import app.contract.dao.ContractDao;
import de.miritra.brarator.persistence.database.AppDatabase;

public final class ProvideContractDaoFactory {

  public static ContractDao provideContractDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getContractDao(db));
  }
}
