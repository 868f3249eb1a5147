/*
 * Closed int range with step 1, whose bounds are read from the progression's first and last.
 */
package range

import kotlin.ranges.ClosedRange

/**
 * A range of int values from [start] to [endInclusive] with a step of 1.
 */
class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1),
   ClosedRange<Int> {
   override val start: Int
      get() = first

   override val endInclusive: Int
      get() = last

   /**
    * All empty ranges compare equal whatever their bounds, so hashCode returns -1 for every empty
    * range to stay consistent.
    */
   override fun equals(other: Any?): Boolean =
      other is IntRange && (isEmpty() && other.isEmpty() ||
         first == other.first && last == other.last)

   override fun hashCode() =
      if (isEmpty()) -1 else 31 * first + last

   override fun isEmpty() = first > last

   override fun contains(value: Int) = first <= value && value <= last

   override fun toString() = "$first..$last"

   companion object {
      /**
       * 1..0 is empty because first > last.
       */
      val empty: IntRange = IntRange(1, 0)
   }
}
