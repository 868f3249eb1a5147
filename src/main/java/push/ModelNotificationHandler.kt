package push

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import app.auth.LoginRepository
import app.sync3.SyncPersistence
import app.sync4.UuidEntity
import k6.h_2
import k6.t_2
import kotlin.reflect.KClass
import n6.a_2

abstract class ModelNotificationHandler<T: UuidEntity>(
    key: String,
    channelId: String,
    private val modelClass: KClass<T>,
    context: a_2<Context>,
    notificationManager: a_2<NotificationManager>,
    private val loginRepository: LoginRepository,
    private val syncPersistenceRepository: a_2<SyncPersistence>,
    private val moshi: a_2<t_2>,
) : BaseNotificationHandler(key, channelId, context, notificationManager) {

    protected abstract fun handleModel(builder: NotificationCompat.Builder, model: T)

    /**
     * Returns the model id, or null when logged out, when data parses to null, or when parsing
     * throws h_2.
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
            val model = moshi.get().c(modelClass.java).b(data) ?: return null
            // Saved before handleModel runs, so the model is already stored while the notification
            // is built.
            syncPersistenceRepository.get().saveModels(modelClass, listOf(model))
            handleModel(builder, model)
            model.id.toString()
        } catch (e: h_2) {
            null
        }
    }
}
