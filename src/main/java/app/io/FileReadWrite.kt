package app.io

import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 * Reads the content of this file as a [String] using the specified [charset][Charset].
 *
 * @param charset character set to use. By default uses UTF-8 charset.
 * @return the entire content of the file as a String.
 */
public fun File.readText(charset: Charset = Charsets.UTF_8): String =
    InputStreamReader(FileInputStream(this), charset).use { it.readText() }
