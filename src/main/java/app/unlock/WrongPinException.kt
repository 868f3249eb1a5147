/*
 * Failure type the lock screen answers with a PIN error on the field; carries no message.
 */
package app.unlock

class WrongPinException : RuntimeException()
