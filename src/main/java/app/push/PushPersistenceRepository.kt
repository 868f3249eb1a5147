package app.push

/**
 * The stored push token and the id of this installation (sent as the Device header).
 */
interface PushPersistenceRepository {
    val installationId: String

    /**
     * Nullable because no token may be stored yet.
     */
    var token: String?
}
