/*
 * Runs the app by hand rather than as a check. It starts the login screen against a local server,
 * prints every text the screen shows and writes a PNG of its drawn window. When the start.user
 * property is set, it fills the login fields and taps login. It then follows up to three further
 * screens, each built from the intent the previous one started and shown the same way. It stops
 * early when no screen opens within twenty seconds.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.login.LoginActivity
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File

/**
 * The start command (README): runs the stand-in server, launches the launcher activity as the
 * device would and prints what each screen shows, with a PNG of it in target/start/. With
 * -Dstart.user and -Dstart.password it logs in and follows the screens that open.
 * Not part of the test run (surefire picks *Test classes); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        /**
         * The URL is set as a system property when the companion is first used, which is before
         * any activity is built, so the app reads it from the start.
         */
        private val server = StubServer.start(0).also { System.setProperty("server.baseUrl", it.baseUrl()) }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        show(activity, 1)
        // Without start.user only the login screen is shown; the password defaults to empty.
        val user = System.getProperty("start.user") ?: return
        activity.findViewById<EditText>(R.id.login_username).setText(user)
        activity.findViewById<EditText>(R.id.login_password).setText(System.getProperty("start.password", ""))
        activity.findViewById<View>(R.id.action_login).performClick()
        for (screen in 2..4) {
            val next = waitForStartedActivity(activity) ?: break
            // A started intent is only recorded, not run, so the activity is built here from the
            // intent's component class and the intent itself.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
            show(activity, screen)
        }
    }

    private fun waitForStartedActivity(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // Idling lets the posted main-thread work run that starts the next activity, and the
            // sleep gives other threads time between polls.
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity.application).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        println("(no further screen opened)")
        return null
    }

    private fun show(activity: Activity, screen: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("=== Screen $screen: ${activity.javaClass.simpleName}")
        printTexts(root)
        // A window that was never laid out has zero width or height, which createBitmap rejects,
        // so both sizes are raised to at least 1.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // For example, screen 2 showing MainActivity is written to
        // target/start/2-MainActivity.png; mkdirs creates the folder on first use.
        val file = File("target/start/$screen-${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("(picture: ${file.absolutePath})")
    }

    private fun printTexts(view: View) {
        // A view that is not shown ends the walk for its whole subtree.
        if (!view.isShown) return
        // An empty field prints its hint in brackets instead, so input fields still appear in the
        // output.
        if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) {
            println(if (view.text.isNotBlank()) view.text else "[${view.hint}]")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
