package app.license

/**
 * A licence given as HTML, usually a link to the full text.
 */
class LinkLicense(private val name: String, private val html: String) : License {
    override val title: String
        get() = name
    /**
     * Returned as given, without escaping, so its markup and links take effect.
     */
    override val license: String
        get() = html
}
