/*
 * Walks an int progression lazily. The init block uses the step's sign to decide whether any
 * element exists. nextInt then advances by step until the value equals last, after which hasNext
 * turns false.
 */
package range

import kotlin.collections.IntIterator

/**
 * Iterates over the elements of an int progression from [first] to [last] by [step].
 */
internal class IntProgressionIterator(
   first: Int,
   last: Int,
   private val step: Int
) : IntIterator() {
   private val last: Int

   private var hasNextValue: Boolean

   private var next: Int

   init {
      if (step > 0) {
         hasNextValue = if (first <= last) true else false
      } else {
         hasNextValue = if (first >= last) true else false
      }

      this.last = last

      // For an empty progression, next holds last, so a call to nextInt takes the last-value
      // branch and throws.
      next = if (hasNextValue) first else this.last
   }

   override fun hasNext(): Boolean = hasNextValue

   override fun nextInt(): Int {
      val value = next
      if (value == last) {
         if (!hasNextValue) throw kotlin.NoSuchElementException()

         hasNextValue = false
      } else {
         next += step
      }
      return value
   }
}
