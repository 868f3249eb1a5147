/*
 * Handles pushes whose data is a JSON object of model type T. After a login check, processPush
 * parses it with Moshi, stores it through SyncPersistence, passes it to the subclass's handleModel
 * and returns its id as a string.
 */
package push

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import app.sync3.SyncPersistence
import app.sync4.UuidEntity
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import dagger.Lazy
import java.io.IOException
import kotlin.reflect.KClass

abstract class ModelNotificationHandler<T: UuidEntity>(
    key: String,
    channelId: String,
    private val modelClass: KClass<T>,
    context: Lazy<Context>,
    notificationManager: Lazy<NotificationManager>,
    private val loginRepository: LoginRepository,
    private val syncPersistenceRepository: Lazy<SyncPersistence>,
    private val moshi: Lazy<Moshi>,
) : BaseNotificationHandler(key, channelId, context, notificationManager) {

    protected abstract fun handleModel(builder: NotificationCompat.Builder, model: T)

    /**
     * Returns the model id, or null when logged out, when data parses to null, or when parsing
     * fails (JsonDataException, or an IOException for data that is not valid JSON).
     */
    protected final override fun processPush(
        builder: NotificationCompat.Builder,
        data: String,
        otherPushData: Map<String, String>
    ): String? {
        if (!loginRepository.isLoggedIn.blockingFirst()) {
            return null
        }
        return try {
            // Returning early here means nothing is saved and handleModel is not called.
            val model = moshi.get().adapter(modelClass.java).fromJson(data) ?: return null
            // The model is passed to saveModels as a one-element list before handleModel runs, so
            // the subclass only sees models that have already been handed to persistence.
            syncPersistenceRepository.get().saveModels(modelClass, listOf(model))
            handleModel(builder, model)
            model.id.toString()
        } catch (e: JsonDataException) {
            null
        } catch (e: IOException) {
            null
        }
    }
}
