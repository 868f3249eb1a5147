package app.license

import javax.inject.Inject

/**
 * Licences of the camera and image helpers, which build on the file storage helpers.
 */
class ImagesLicensesProvider @Inject constructor(
    private val fileLicensesProvider: FileLicensesProvider
) : LicenseProvider {
    /**
     * Reuses the file helpers' licences, because the image helpers add none of their own.
     */
    override val licenses: Map<String, License>
        get() = fileLicensesProvider.licenses
}
