/*
 * Builds the parts of a news push notification: an optional large icon loaded into a
 * NotificationCompat.Builder, a NotificationChannel for news, and a PendingIntent that opens
 * NewsDetailActivity for one news id. The NewsNotifications object only exposes inline forwarders,
 * and the work happens in private top-level functions in the same file. Each function reads its
 * Context through a dagger Lazy, so the context is obtained only when a function runs.
 */
package de.miritra.brarator.news

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.bumptech.glide.Glide
import dagger.Lazy
import com.brarator.wohnbauprenzlaufriedrich.R
import java.util.UUID
import java.util.concurrent.ExecutionException
import push.PendingIntentFlags

/** Client-side notifications for news entities. */
internal
@Suppress("NOTHING_TO_INLINE")
object NewsNotifications {

	internal
	inline fun setLargeIcon(context: Lazy<Context>, builder: NotificationCompat.Builder, imageUrl: String?) = loadLargeIcon(context, builder, imageUrl)

	internal
	inline fun newChannel(context: Lazy<Context>, id: String) = buildChannel(context, id)

	internal
	inline fun newDetailPendingIntent(context: Lazy<Context>, id: UUID, fetch: Boolean) = buildDetailPendingIntent(context, id, fetch)
}

private
/**
 * Blocks the calling thread on Glide's future until the bitmap is ready, sized to the system
 * large-icon dimensions. A null url, an interruption or a failed load leaves the builder without a
 * large icon, and a failure is only printed.
 */
fun loadLargeIcon(context: Lazy<Context>, builder: NotificationCompat.Builder, imageUrl: String?) {
	if (imageUrl != null) {
		val width = context.get().resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
		val height = context.get().resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)

		try {
			val futureTarget = Glide.with(context.get()).asBitmap()
				.load(imageUrl)
				.submit(width, height)
			builder.setLargeIcon(futureTarget.get())
		}
		catch (e: InterruptedException) {
			e.printStackTrace()
		}
		catch (e: ExecutionException) {
			e.printStackTrace()
		}
	}
}

private
/**
 * Only constructs the channel with the given id. Its visible name comes from a string resource,
 * and it uses default importance.
 */
fun buildChannel(context: Lazy<Context>, id: String) =
	NotificationChannel(
		/* id = */ id,
		/* name = */ context.get().getString(R.string.settings_push_news),
		/* importance = */ NotificationManager.IMPORTANCE_DEFAULT
	)

private
/**
 * The request code is derived from the news id, so each news item keeps its own PendingIntent and
 * FLAG_UPDATE_CURRENT only refreshes the extras of that item.
 */
fun buildDetailPendingIntent(
	context: Lazy<Context>,
	id: UUID,
	fetch: Boolean
): PendingIntent? {
	val intent = Intent(context.get(), NewsDetailActivity::class.java)
	intent.putExtras(NewsDetailActivity.createArgsWithOptions(id, recreateTask = true, fetchIfMissing = fetch))
	return TaskStackBuilder.create(context.get()).run {
		addNextIntent(intent)
		// UUID.hashCode folds the id into an Int, so two ids with equal hashes share one request
		// code.
		getPendingIntent(id.hashCode(), PendingIntentFlags.flagImmutable or PendingIntent.FLAG_UPDATE_CURRENT)
	}
}
