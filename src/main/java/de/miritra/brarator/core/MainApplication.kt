package de.miritra.brarator.core

import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import attrs.ThemeConfig
import base.BaseApplication
import javax.inject.Inject
import startup.Starter
import androidx.work.WorkerFactory

/**
 * Application class of the app.
 */
class MainApplication : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: WorkerFactory

    @Inject
    lateinit var appRepository: AppRepositoryImpl

    /** Configuration.Provider API */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.INFO)
            .build()

    override fun onCreate() {
        super.onCreate()

        // follow the system night mode if enabled, otherwise force the light theme
        val mode = if (ThemeConfig.followSystemNightMode) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        AppCompatDelegate.setDefaultNightMode(mode)

        // register for Lifecycle events: AppRepo is "flow" delegate to keep track of application foreground state
        ProcessLifecycleOwner.get().lifecycle.addObserver(appRepository)

        // Runs after the theme and lifecycle observer are set up, so startup work already sees
        // both.
        Starter.init(this)
    }
}
