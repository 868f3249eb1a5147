package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.brarator.wohnbauprenzlaufriedrich.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Every view-binding class inflates its layout with the app theme and finds each view it binds.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val dir = File(javaClass.classLoader!!.getResource("app/binding/ToolbarBinding.class")!!.toURI()).parentFile!!
        val failures = mutableListOf<String>()
        var count = 0
        for (name in dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()) {
            val type = Class.forName("app.binding." + name.removeSuffix(".class"))
            val parent = FrameLayout(context)
            // Bindings of included layouts have only bind(); their hosts' bindings bind them.
            val inflate = type.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterTypes.size } ?: continue
            try {
                if (inflate.parameterTypes.size == 3) inflate.invoke(null, inflater, parent, false)
                else inflate.invoke(null, inflater, parent)
                count++
            } catch (e: Exception) {
                failures += "${type.simpleName}: ${(e.cause ?: e).message}"
            }
        }
        assertEquals(failures.joinToString("\n"), emptyList<String>(), failures)
        println("$count bindings inflated")
    }
}
