package appupdate

/**
 * Enumeration of possible update flows.
 */
enum class UpdateState {
    /**
     * A forced update is required, and the update does not seem to be available on the app store.
     */
    REQUIRED_UNAVAILABLE,

    /**
     * A forced update is required, and the update is available on the app store.
     */
    REQUIRED_AVAILABLE,

    /**
     * A forced update is required, and an update is being installed.
     */
    REQUIRED_IN_PROGRESS,

    /**
     * An optional update is available on the store.
     */
    OPTIONAL_AVAILABLE,

    /**
     * An optional update is available and has been downloaded.
     */
    OPTIONAL_DOWNLOADED,

    /**
     * No further action is required on app updates.
     */
    CURRENT
}
