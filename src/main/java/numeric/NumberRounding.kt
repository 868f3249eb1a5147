package numeric

internal open class NumberRounding {
    companion object {
        /**
         * Clamping comes first because Math.round gives a Long here; 3e9.toInt() from that Long
         * would wrap negative, so it returns Int.MAX_VALUE instead.
         */
        public fun roundDoubleToInt(d: Double): Int =
            if (d.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            else if (d > Int.MAX_VALUE) Int.MAX_VALUE
            else if (d < Int.MIN_VALUE) Int.MIN_VALUE
            else Math.round(d).toInt()

        /**
         * Returns this value rounded to the closest `Int` value, or throws an IllegalArgumentException if it is NaN.
         *
         * If this value is exactly between two integers, it is rounded to the one closer to positive infinity, according to the `IEEE 754` specification.
         */
        public fun roundFloatToInt(f: Float): Int {
            if (f.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
            // Math.round(Float) already returns Int and saturates at its bounds, so no clamp is
            // needed.
            return Math.round(f)
        }
    }
}
