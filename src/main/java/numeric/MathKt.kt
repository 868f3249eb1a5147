/*
 * Extension functions that hand Double and Float rounding to NumberRounding's companion helpers.
 */
package numeric

public fun Double.roundToInt(): Int {
    return NumberRounding.roundDoubleToInt(this)
}

public fun Float.roundToInt(): Int {
    return NumberRounding.roundFloatToInt(this)
}
