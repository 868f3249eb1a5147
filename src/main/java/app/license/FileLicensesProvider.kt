package app.license

import javax.inject.Inject

/**
 * Licences of the file storage helpers; they use no third-party library of their own.
 */
class FileLicensesProvider @Inject constructor() : LicenseProvider {
    /**
     * An empty map, so this part adds nothing to the list.
     */
    override val licenses: Map<String, License>
        get() = emptyMap()
}
