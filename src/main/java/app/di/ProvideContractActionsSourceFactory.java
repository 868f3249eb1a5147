package app.di;

import dagger.internal.Preconditions;
import app.contract.dao.ContractActionsSource;
import de.miritra.brarator.persistence.database.AppDatabase;
import dagger.internal.Factory;

public final class ProvideContractActionsSourceFactory implements Factory {

  public static ContractActionsSource provideContractActionsSource(AppDatabase db) {
    // Takes the contract actions source from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getContractActionsSource(db));
  }
}
