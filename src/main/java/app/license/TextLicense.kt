package app.license

import android.text.TextUtils

/**
 * A licence given as plain text; it is escaped so that the list's HTML parsing shows it as written.
 */
class TextLicense(private val name: String, private val text: String) : License {
    override val title: String
        get() = name
    /**
     * Escaped on every read, so characters like < and & show literally.
     */
    override val license: String
        get() = TextUtils.htmlEncode(text)
}
