/*
 * Keeps the push installation id and the push token in SharedPreferences. The id is fetched from
 * Firebase installations only when no value is stored yet, and it is stored after that first
 * fetch. The token is a plain read and write of its own preference.
 */
package messaging

import android.content.SharedPreferences
import app.push.PushPersistenceRepository
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations

class PushTokenStoreImpl(
    private val sharedPreferences: SharedPreferences,
) : PushPersistenceRepository {

    /**
     * Taken from Firebase installations once, then kept in the preferences.
     */
    override val installationId: String
        @Synchronized get() = sharedPreferences.getString(KEY_INSTALLATION_ID, null)
            ?: Tasks.await(FirebaseInstallations.getInstance().id).also {
                sharedPreferences.edit().putString(KEY_INSTALLATION_ID, it).apply()
            }

    /**
     * Setting null writes null for the key, and the getter then reads null back.
     */
    override var token: String?
        get() = sharedPreferences.getString(KEY_TOKEN, null)
        set(value) = sharedPreferences.edit().putString(KEY_TOKEN, value).apply()

    companion object {
        private const val KEY_INSTALLATION_ID = "push_installation_id"
        private const val KEY_TOKEN = "push_token"
    }
}
