/*
 * Unchecked exception that wraps another throwable as its optional cause.
 */
package app.base

class WrappedRuntimeException(cause: Throwable? = null) : RuntimeException(cause)
