/*
 * Extends Error rather than Exception, so catching Exception does not catch it.
 */
package reflect.bridge

class UnsupportedReflectionError(message: String) : Error(message)
