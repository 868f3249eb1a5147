/*
 * Gives callers the DocumentStore from the given AppDatabase through DatabaseModule, throwing a
 * NullPointerException on a null result.
 */
package app.di;

import dagger.internal.Preconditions;
import de.miritra.brarator.persistence.database.AppDatabase;
import document.DocumentStore;

public final class ProvideDocumentStoreFactory {

  public static DocumentStore provideDocumentStore(AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.getDocumentStore(db));
  }
}
