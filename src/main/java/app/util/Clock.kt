package app.util

/**
 * Wall-clock time, which jumps when the device's clock is changed.
 */
object Clock {
    /** The current time in milliseconds since the epoch. */
    fun now(): Long = System.currentTimeMillis()
}
