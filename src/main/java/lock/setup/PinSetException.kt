/*
 * Marks a rejected PIN, and the fragment matches this type to show its field error.
 */
package lock.setup

class PinSetException : RuntimeException()
