package app.sync

import apimodule.ProvideBaseUrlFactory

/**
 * The client id is a fixed placeholder; the base URL is the server setting of the network module,
 * without its trailing slash. apiKey is always null here.
 */
class DefaultSyncConfig : SyncConfig {
    override val clientId = "YOUR_CLIENT_ID"
    override val baseUrl = ProvideBaseUrlFactory.provideBaseUrl().trimEnd('/')
    override val apiKey: String? = null
}
