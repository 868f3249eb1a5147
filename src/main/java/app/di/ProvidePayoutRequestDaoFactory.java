/*
 * Obtains the PayoutRequestDao from the passed AppDatabase via DatabaseModule; a null result is
 * turned into a NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import app.payout.PayoutRequestDao;

public final class ProvidePayoutRequestDaoFactory {

  public static PayoutRequestDao providePayoutRequestDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getPayoutRequestDao(db));
  }
}
