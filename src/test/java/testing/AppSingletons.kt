/*
 * Test helpers that reach into the app's real component, built by MainApplication, instead of
 * building their own. appSingleton reads a private provider field by reflection, and appViewModel
 * goes through the Mavericks Hilt entry point. count and text run raw SQL on Room's open helper.
 * awaitFirst and awaitState keep idling the Robolectric main looper while they wait, because work
 * posted to the main thread only runs when the looper is idled.
 */
package testing

import android.os.Looper
import app.auth.LoginRepository
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent
import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint
import com.airbnb.mvrx.withState
import dagger.hilt.EntryPoints
import de.miritra.brarator.core.MainApplication
import de.miritra.brarator.persistence.database.AppDatabase
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * A singleton of the app's own AppComponent (built by MainApplication), by the name of its
 * provider field, which Dagger's generated form keeps private.
 */
@Suppress("UNCHECKED_CAST")
fun <T> appSingleton(field: String): T {
    val component = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent()
    // getDeclaredField searches only the component's own class, so a misspelled or inherited field
    // name throws NoSuchFieldException; each call asks the provider afresh.
    return (component.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(component) as Provider<T>).get()
}

/** A view model as the app's HiltMavericksViewModelFactory builds it, from AppComponent's factories. */
@Suppress("UNCHECKED_CAST")
fun <VM : MavericksViewModel<S>, S : MavericksState> appViewModel(viewModelClass: Class<VM>, state: S): VM {
    val component = (RuntimeEnvironment.getApplication() as MainApplication).generatedComponent() as CreateMavericksViewModelComponent
    // Builds a new view model component on every call and looks up the factory map through its
    // entry point.
    val entryPoint = EntryPoints.get(component.mavericksViewModelComponentBuilder().build(), HiltMavericksEntryPoint::class.java)
    // The map is keyed by view model class; a class with no registered factory yields null, and
    // the cast then fails.
    return (entryPoint.viewModelFactories[viewModelClass] as AssistedViewModelFactory<VM, S>).create(state)
}

/** Logs the seeded member in through the app (which runs the first sync). */
fun logIn(): Boolean =
    appSingleton<LoginRepository>("authRepositoryImpl").login("mieter@example.org", "Geheim123!").blockingGet()

/**
 * Intended for queries that always return one row, such as COUNT(*); the first column is read as
 * an Int.
 */
fun AppDatabase.count(sql: String, vararg args: Any?): Int =
    openHelper.readableDatabase.query(sql, args).use { it.moveToFirst(); it.getInt(0) }

fun AppDatabase.text(sql: String, vararg args: Any?): String? =
    openHelper.readableDatabase.query(sql, args).use { if (it.moveToFirst()) it.getString(0) else null }

/**
 * The first item, waited for while the main looper runs: rx-preferences hands changes on from the
 * main thread, so a plain blockingFirst() on the test (main) thread would never see them.
 */
fun <T : Any> Observable<T>.awaitFirst(): T {
    // Subscribing on the io scheduler keeps the test thread free to pump the looper, and toFuture
    // lets the loop poll isDone.
    val result = firstOrError().subscribeOn(Schedulers.io()).toFuture()
    val deadline = System.currentTimeMillis() + 10_000
    while (!result.isDone && System.currentTimeMillis() < deadline) {
        // Each round runs whatever the main looper has queued, then sleeps 10 ms, for at most 10
        // s.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    // If nothing arrived in time, get throws after one more second; an error from the source
    // surfaces as an ExecutionException.
    return result.get(1, TimeUnit.SECONDS)
}

/** The view model's state once [done] holds (or after 10 s), with the main looper idled. */
fun <S : MavericksState> awaitState(viewModel: MavericksViewModel<S>, done: (S) -> Boolean): S {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        // withState reads the current state directly, after the looper has run any pending
        // updates.
        val state = withState(viewModel) { it }
        // After the deadline the state is returned even though done is false, so callers must
        // check it themselves.
        if (done(state) || System.currentTimeMillis() > deadline) return state
        Thread.sleep(20)
    }
}
