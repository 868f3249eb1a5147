package support

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import com.brarator.wohnbauprenzlaufriedrich.R
import app.menu.NavigationMoreFragment
import de.miritra.brarator.login.LoginActivity
import de.miritra.brarator.main.MainActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration
import java.util.Locale

/**
 * Base of the tests that run the app on the stand-in server: one server per test class, its URL
 * handed to the app before the application builds its Retrofit.
 */
abstract class AppTest {
    companion object {
        lateinit var server: StubServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StubServer.start(0)
            System.setProperty("server.baseUrl", server.baseUrl())
            System.setProperty("appupdate.fake", "true")
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * WorkManager keeps its instance and its shared network watch in statics: each test's application
     * starts with its own, as a new process would (else work of an earlier test holds the watch).
     */
    @Before
    fun freshWorkManager() {
        val watch = Class.forName("androidx.work.impl.constraints.SharedNetworkCallback")
        fun field(name: String) = watch.getDeclaredField(name).apply { isAccessible = true }
        (field("requests").get(null) as MutableMap<*, *>).clear()
        field("capabilitiesInitialized").set(null, false)
        field("isBlocked").set(null, null)
        field("cachedCapabilities").set(null, null)
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
    }

    @After
    fun resetServer() {
        server.setClientDeactivated(false)
        server.setUpdateRequired(false)
    }

    protected val app get() = RuntimeEnvironment.getApplication()

    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Moves the screens on as the system would: finished ones are destroyed, covered ones stopped. */
    private fun settleScreens(covered: Boolean = false) {
        for (screen in screens.toList()) {
            val state = (screen.get() as ComponentActivity).lifecycle.currentState
            if (screen.get().isFinishing && state != Lifecycle.State.DESTROYED) {
                if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause()
                if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop()
                screen.destroy()
                screens.remove(screen)
            } else if (covered && state.isAtLeast(Lifecycle.State.RESUMED)) {
                screen.pause().stop()
            }
        }
    }

    /** Runs the main looper (and lets the io threads work) until [condition] holds. */
    protected fun waitUntil(what: String, timeoutMs: Long = 20_000, seen: () -> Any? = { null }, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            settleScreens()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what; seen: ${seen()}")
            Thread.sleep(20)
        }
    }

    /** Lets the app run for a while and checks that it opened no other screen. */
    protected fun assertNoScreenStarted(ms: Long = 1_500) {
        val end = System.currentTimeMillis() + ms
        waitUntil("nothing") { System.currentTimeMillis() > end }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** Waits for the next intent that the app starts an activity with. */
    protected fun nextIntent(what: String = "the next screen"): Intent {
        var next: Intent? = null
        waitUntil(what) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** Waits for the next activity that the app starts and launches it as the system would. */
    protected fun nextActivity(what: String = "the next screen"): Activity {
        val intent = nextIntent(what)
        return launch(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    protected fun <A : Activity> launch(activity: Class<A>, intent: Intent? = null): A {
        settleScreens(covered = true)
        val controller = Robolectric.buildActivity(activity, intent).setup()
        screens += controller
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** Starts the app from its launcher and logs the stand-in's member in, setting up [pin]: the main screen. */
    protected fun loginAsMember(pin: String = "1234"): Activity {
        val login = launch(LoginActivity::class.java)
        login.type(R.id.login_username, "mieter@example.org")
        login.type(R.id.login_password, "Geheim123!")
        login.tap(R.id.action_login)
        val setup = nextActivity("PIN setup")
        setup.type(R.id.pinField, pin)
        setup.tap(R.id.savePinBtn)
        return nextActivity("main screen")
    }

    /** Opens the main screen's More tab once it lists its entries. */
    protected fun MainActivity.openMore(): NavigationMoreFragment {
        fun more() = supportFragmentManager.fragments.filterIsInstance<NavigationMoreFragment>().singleOrNull()
        tap(R.id.navigation_more)
        waitUntil("the More entries") { more()?.adapter?.currentList.orEmpty().isNotEmpty() }
        return more()!!
    }

    /** Opens the More tab and taps its entry [entry] (scrolled to: only the rows on screen are bound). */
    protected fun MainActivity.tapMoreEntry(entry: String) {
        val more = openMore()
        more.recyclerView.scrollToPosition(more.adapter.currentList.indexOfFirst { it.title.toString() == entry })
        waitUntil("the More entry $entry", seen = { more.view?.texts() }) { entry in more.requireView().texts() }
        more.requireView().tapText(entry)
    }

    /** Registers a browser for the pages the app opens in a custom tab or the browser. */
    protected fun installBrowser(scheme: String = "https") {
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme(scheme)
        })
    }

    /** Registers a file picker for the app's requests to pick an openable file. */
    protected fun installPicker() {
        val picker = ComponentName("org.example.files", "org.example.files.Pick")
        shadowOf(app.packageManager).addActivityIfNotPresent(picker)
        shadowOf(app.packageManager).addIntentFilterForActivity(picker, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            addDataType("*/*")
        })
    }

    protected val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** Runs [block] under a default locale with digits of its own (Arabic, Egypt), then restores the default. */
    protected fun <T> underArabicDigits(block: () -> T): T {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            return block()
        } finally {
            Locale.setDefault(locale)
        }
    }

    protected fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    protected fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /** The texts shown on this screen, snackbars and field errors included (dialogs have their own windows). */
    protected fun Activity.texts(): List<String> = shownTexts(window.decorView)

    /** Waits until this screen shows [text] (a String or a string resource id). */
    protected fun Activity.waitForText(text: Any) {
        val wanted = if (text is Int) getString(text) else text.toString()
        waitUntil("\"$wanted\" on ${javaClass.simpleName}", seen = { texts() }) { wanted in texts() }
    }

    protected fun View.texts(): List<String> = shownTexts(this)

    /** Taps the row or button that shows [text]. */
    protected fun View.tapText(text: String) {
        var view: View? = flatten(this).firstOrNull { it is TextView && it.isShown && it.text?.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
    }

    /** The rows of this list, each scrolled to in turn (only the rows on screen are bound). */
    protected fun RecyclerView.rows(): Sequence<View> = (0 until (adapter?.itemCount ?: 0)).asSequence().map { position ->
        scrollToPosition(position)
        waitUntil("row $position") { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    protected fun flatten(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { flatten(group.getChildAt(it)) } } ?: emptyList())

    private fun shownTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString(), view.error?.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
