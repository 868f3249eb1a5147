package app.base;

import androidx.work.WorkerFactory;

import de.miritra.brarator.core.AppRepositoryImpl;
import de.miritra.brarator.core.MainApplication;

/**
 * Cast target for the component in BaseApplication.inject, and the setters of MainApplication's
 * injected fields.
 */
public interface MainApplicationInjector {
  /**
   * Fills MainApplication's injected fields through the static setters below.
   */
  void inject(MainApplication application);

  /**
   * Writes the field directly, so workerFactory must not be private in MainApplication.
   */
  static void injectWorkerFactory(MainApplication instance, WorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  static void injectAppRepository(MainApplication instance, AppRepositoryImpl appRepository) {
    instance.appRepository = appRepository;
  }
}
