/*
 * A runtime exception that carries a maximum length as its only data.
 */
package enquiry.create

class MaxLengthException(
    val maximum: Int
) : RuntimeException()
