package app.license

/**
 * One library's licence: a title and its text as HTML.
 */
interface License {
    val title: String
    /**
     * Must be HTML. Plain text goes through TextLicense so that it is escaped.
     */
    val license: String
}
