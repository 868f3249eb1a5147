package app.di;

import checks.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import factory.Factory;
import selfservice.CertificateDao;

public final class ProvideCertificateDaoFactory implements Factory {

  public static CertificateDao provideCertificateDao(AppDatabase db) {
    // Takes the certificate DAO from the database; a null result fails at injection time.
    return Preconditions.requireNonNull(DatabaseModule.getCertificateDao(db));
  }
}
