/*
 * Activity-result contract that opens a chooser over several intents and turns the answer into a
 * ChooserResult holding either a camera photo file or picked URIs. The file provider is read at
 * parse time to find the file the camera wrote.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import java.io.File

class CameraChooserContract(
    private val title: Int,
    private val cameraFileProvider: () -> File?
): ActivityResultContract<List<Intent>, ChooserResult>() {

    override fun createIntent(context: Context, input: List<Intent>): Intent {
        // The first intent is the main target and the rest become extra entries. minus drops only
        // the first equal occurrence, and an empty list makes first() throw.
        val intent = input.first()
        val initialIntents = input.minus(intent)
        val chooserIntent = Intent.createChooser(intent, context.getString(title))
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents.toTypedArray())
        return chooserIntent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ChooserResult {
        val cameraFile = cameraFileProvider.invoke()

        // The camera branch is taken for an OK result when either no action came back and the file
        // is non-empty, or the action is image capture. In the image-capture case cameraFile may
        // still be null.
        return if (
            resultCode == Activity.RESULT_OK &&
            ((intent?.action == null && cameraFile != null && cameraFile.length() > 0) ||
                (intent != null && MediaStore.ACTION_IMAGE_CAPTURE == intent.action))
        ) {
            ChooserResult(cameraFile = cameraFile)
        } else if (intent != null) {
            // Multi-select picks arrive in clipData, so three items give three URIs. Otherwise the
            // single data URI is used, or an empty list if it is null.
            ChooserResult(uris = intent.clipData?.let { clipData ->
                (0 until clipData.itemCount).map { clipData.getItemAt(it).uri }
            } ?: listOfNotNull(intent.data)
            )
        } else {
            ChooserResult()
        }
    }
}
