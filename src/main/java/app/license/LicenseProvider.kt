package app.license

/**
 * Lists the licences of one part of the app, keyed by the library's Maven coordinates.
 */
interface LicenseProvider {
    /**
     * Map keys are unique, so one provider lists each library once.
     */
    val licenses: Map<String, License>
}
