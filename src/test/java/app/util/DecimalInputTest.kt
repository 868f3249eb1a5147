/*
 * Checks DecimalInput's amount handling under a fixed German locale: reading cents from an
 * EditText, the input filter with at most 4 integer digits, and the euro formatting. The default
 * locale is set before each field is created and restored after each test, because the decimal
 * separator is taken from it.
 */
package app.util

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class DecimalInputTest {
    /**
     * Read when the test object is created, before setUp changes the locale, so that tearDown can
     * restore it.
     */
    private val defaultLocale = Locale.getDefault()
    private lateinit var input: EditText

    @Before
    fun setUp() {
        Locale.setDefault(Locale.GERMANY)
        input = EditText(RuntimeEnvironment.getApplication())
        DecimalInput.applyDecimalFormat(input, maxIntegerDigits = 4)
    }

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    @Test
    fun amountsAreReadInCentsWithTheLocaleSeparator() {
        input.setText("0,29")
        // "0,29" with two decimals gives 29 cents, the whole number "12" gives 1200, and an empty
        // field gives null.
        assertEquals(29, DecimalInput.getCents(input))
        input.setText("12")
        assertEquals(1200, DecimalInput.getCents(input))
        input.setText("")
        assertNull(DecimalInput.getCents(input))
    }

    @Test
    fun filterRefusesMoreDigitsThanAllowed() {
        input.setText("1234,5")
        input.append("6")
        assertEquals("1234,56", input.text.toString())
        // A third decimal digit is refused and the text stays as it was.
        input.append("7")
        assertEquals("1234,56", input.text.toString())
        input.setText("")
        // Five integer digits exceed maxIntegerDigits 4, so the whole appended text is refused,
        // not cut down to four digits.
        input.append("12345")
        assertEquals("", input.text.toString())
    }

    @Test
    fun centsAreFormattedAsEuro() {
        // The expected German format has a no-break space before the euro sign. formatAmount gives
        // the same number without the symbol, and 5 cents becomes "0,05".
        assertEquals("12,34\u00A0\u20AC", DecimalInput.formatEuroAmount(1234))
        assertEquals("0,05", DecimalInput.formatAmount(5))
    }

    @Test
    fun aCommaIsRefusedWhereTheSeparatorIsAPoint() {
        Locale.setDefault(Locale.US)
        val input = EditText(RuntimeEnvironment.getApplication())
        DecimalInput.applyDecimalFormat(input, maxIntegerDigits = 4)
        input.append("12")
        // Under the US locale the separator is a point, so ",5" is refused as a whole and the
        // amount stays 12, which is 1200 cents.
        input.append(",5")
        assertEquals("12", input.text.toString())
        assertEquals(1200, DecimalInput.getCents(input))
    }
}
