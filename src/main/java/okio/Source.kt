/*
 * Declares a closeable byte stream that reads into a Buffer and exposes a Timeout.
 */
package okio

import java.io.Closeable
import java.io.IOException

interface Source : Closeable {
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
