package startup

import android.app.Application
import com.airbnb.mvrx.Mavericks

/**
 * Startup work of the application, run once from MainApplication.onCreate.
 */
object Starter {

    /**
     * JvmStatic lets Java callers write Starter.init(application) without going through INSTANCE.
     */
    @JvmStatic
    fun init(application: Application) {
        // View models are created through the hilt factories of their companions; Mavericks only
        // needs the application context (debug checks follow the app's debuggable flag).
        Mavericks.initialize(application)
    }
}
