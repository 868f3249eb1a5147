/*
 * Returns the CertificateDao taken from the given AppDatabase, failing with a NullPointerException
 * if DatabaseModule's getter yields null.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import selfservice.CertificateDao;

public final class ProvideCertificateDaoFactory {

  public static CertificateDao provideCertificateDao(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getCertificateDao(db));
  }
}
