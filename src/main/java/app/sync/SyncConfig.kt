/*
 * Sync settings: a client id, the server base URL and an API key that may be null.
 */
package app.sync

interface SyncConfig {
    val clientId: String
    val baseUrl: String
    val apiKey: String?
}
