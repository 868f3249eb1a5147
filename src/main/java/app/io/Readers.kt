package app.io

import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Copies this reader to the given [out] writer.
 *
 * @return the number of characters copied
 */
public fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    // Loops until read returns -1. The Long count stays correct for totals past Int range.
    var chars = read(buffer)
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * Reads this stream completely into a String
 */
public fun Reader.readText(): String {
    // Reads to the end without closing this reader.
    val writer = StringWriter()
    copyTo(writer)
    return writer.toString()
}
