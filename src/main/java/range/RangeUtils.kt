/*
 * Extension helpers for stepped, descending and half-open int ranges, plus min, max and clamp
 * shortcuts.
 */
package range

/*
 * Range, progression and coercion helpers.
 */

fun IntProgression.step(step: Int): IntProgression =
   IntProgression.fromClosedRange(first, last, if (this.step < 0 && step > 0) -step else step)

fun Float.maxOf(other: Float): Float = kotlin.math.max(this, other)

fun Int.maxOf(other: Int): Int = kotlin.math.max(this, other)

fun Long.maxOf(other: Long) = kotlin.math.max(this, other)

fun Float.minOf(other: Float) = kotlin.math.min(this, other)

fun Int.minOf(other: Int) = kotlin.math.min(this, other)

fun Long.minOf(other: Long) = kotlin.math.min(this, other)

/**
 * Reversed bounds throw; otherwise the value is clamped, e.g. 15.coerceIn(0, 10) returns 10.
 */
fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
   if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
   if (this < minimumValue) return minimumValue
   if (this > maximumValue) return maximumValue
   return this
}

infix fun Int.downTo(to: Int): IntProgression =
   IntProgression.fromClosedRange(this, to, -1)

/**
 * The end is exclusive, so 0 until 3 gives 0..2; an end of Int.MIN_VALUE returns the empty range,
 * since to - 1 would overflow.
 */
infix fun Int.until(to: Int): IntRange =
   if (to <= Int.MIN_VALUE) IntRange.empty else IntRange(this, to - 1)
