/*
 * A plain unchecked exception type carrying neither message nor cause.
 */
package app.base

class AppRuntimeException : RuntimeException()
