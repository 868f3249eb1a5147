/*
 * Three text tones mapped from JSON by their @Json names, each carrying a color resource id for
 * the text.
 */
package app.base

import com.brarator.wohnbauprenzlaufriedrich.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class TextTone(val color: Int) {
    @Json(name = "normal")
    NORMAL(R.color.default_text),
    @Json(name = "positive")
    POSITIVE(R.color.saldo_positive),
    @Json(name = "negative")
    NEGATIVE(R.color.negative),
}
