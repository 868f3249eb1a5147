/*
 * Looks up translated text by id and parses values containing HTML through fromHtml2.
 */
package translation

import android.util.Log
import app.base.fromHtml2

class Translations(private val translations: Map<String, String>) {

    /**
     * A missing id is logged and shows "???" instead of throwing; any '<' in a value makes it
     * parse as HTML.
     */
    fun translate(id: String): CharSequence = when (val value = translations[id]) {
        null -> {
            Log.e("Translator", "Translation with id '$id' does not exist")
            "???"
        }
        else -> when {
            value.contains("<") -> value.fromHtml2()
            else -> value
        }
    }

    companion object
}
