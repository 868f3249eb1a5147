/*
 * Gets the ContractActionsSource that the given AppDatabase exposes, routed through DatabaseModule
 * and checked so that null never reaches callers.
 */
package app.di;

import dagger.internal.Preconditions;
import app.contract.dao.ContractActionsSource;
import de.miritra.brarator.persistence.database.AppDatabase;

public final class ProvideContractActionsSourceFactory {

  public static ContractActionsSource provideContractActionsSource(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getContractActionsSource(db));
  }
}
