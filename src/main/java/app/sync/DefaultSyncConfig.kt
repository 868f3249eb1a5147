package app.sync

/**
 * Fixed placeholder values; apiKey is always null here.
 */
class DefaultSyncConfig : SyncConfig {
    override val clientId = "YOUR_CLIENT_ID"
    override val baseUrl = "https://sync-crm.example"
    override val apiKey: String? = null
}
