@file:JvmName("Utf8")

package okio

/**
 * Returns the number of bytes used to encode the slice of this string as
 * UTF-8.
 *
 * @param beginIndex the index of the first char to size
 * @param endIndex one past the index of the last char to size
 */
fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = length): Long {
    require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= length) { "endIndex > string.length: $endIndex > $length" }
    var size = 0L
    var i = beginIndex
    // Each branch sizes one char by its code range; a valid surrogate pair advances two chars.
    while (i < endIndex) {
        val c = this[i]
        when {
            c.code < 0x80 -> {
                size++
            }
            c.code < 0x800 -> {
                size += 2
            }
            // Chars from 0x800 to 0xffff outside the surrogate range take three bytes, e.g. 0x20ac
            // sizes as 3.
            c.code < 0xd800 || c.code > 0xdfff -> {
                size += 3
            }
            else -> {
                // A high surrogate at the end of the slice gets a zero char, so it counts as
                // unpaired even if the string continues.
                val low = if (i + 1 < endIndex) this[i + 1] else 0.toChar()
                if (c.code > 0xdbff || low.code < 0xdc00 || low.code > 0xdfff) {
                    // Unpaired surrogate: one replacement byte.
                    size++
                } else {
                    // Surrogate pair: skip the low half as well.
                    size += 4
                    i++
                }
            }
        }
        i++
    }
    return size
}
