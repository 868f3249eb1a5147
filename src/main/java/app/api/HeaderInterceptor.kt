/*
 * Adds fixed request headers to every outgoing OkHttp request, plus a User-Agent built from the
 * app version and an Authorization value when one is stored. Header values come from the injected
 * repositories, which are read again on each call. The interceptor then passes the modified
 * request on down the chain.
 */
package app.api

import app.auth.LoginRepository
import app.base.AppVersionInfo
import app.push.PushPersistenceRepository
import app.sync.SyncConfig
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(
    private val loginRepository: LoginRepository,
    private val pushPersistenceRepository: PushPersistenceRepository,
    private val clientRepository: SyncConfig,
    private val applicationUtils: AppVersionInfo,
    private val apiVersion: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any value already set under the same name, so these values override
        // anything the caller put on the request.
        val requestBuilder = request.newBuilder()
            .header("Accept", "application/json")
            .header("Client", clientRepository.clientId)
            .header("Device", pushPersistenceRepository.installationId)
            .header("X-Accept-Version", apiVersion)
            .header("Accept-Language", applicationUtils.locale.language)

            // User-Agent has the form "A<version name without suffix>/<version code>"
            .run {
                // Only the part before the first hyphen is kept. For example, versionName
                // "2.4.1-debug" with versionCode 57 gives "A2.4.1/57".
                val androidVersion = applicationUtils.versionName.substringBefore('-')
                val appVersion = applicationUtils.versionCode
                header("User-Agent", "A$androidVersion/$appVersion")
            }
            .method(request.method, request.body)

        // blockingFirst holds the OkHttp thread until the authorization stream emits. An empty
        // string leaves the request with no Authorization header.
        loginRepository.authorization.blockingFirst()
            .takeIf { it.isNotEmpty() }
            ?.let { username -> requestBuilder.header("Authorization", username) }

        return chain.proceed(requestBuilder.build())
    }
}
