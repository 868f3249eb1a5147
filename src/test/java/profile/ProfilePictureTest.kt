package profile

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.brarator.wohnbauprenzlaufriedrich.R
import com.canhub.cropper.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** P2: the profile picture picked, cropped and uploaded to the stand-in; then deleted. */
@RunWith(RobolectricTestRunner::class)
class ProfilePictureTest : AppTest() {

    /**
     * This is read from the server store on every access, and it is null until a picture has been
     * uploaded.
     */
    private val picture get() = server.store().single("profile")["picture"] as String?

    private fun find(view: View, type: Class<*>): View? = if (type.isInstance(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    /** Taps the header's picture button and the sheet's row [row] (0 pick, 1 delete). */
    private fun Activity.pictureSheet(row: Int) {
        tap(R.id.action_profile_picture)
        // The sheet's rows have no ids, so the dialog's ListView is found by type and clicked by
        // position.
        val list = find(ShadowDialog.getLatestDialog().window!!.decorView, ListView::class.java) as ListView
        list.performItemClick(null, row, row.toLong())
    }

    /** Picks the file from the chooser the app opened and waits for the crop dialog. */
    private fun Activity.pickAndCrop(file: File): AlertDialog {
        var chooser: Intent? = null
        // Other screens' requests (the main screen's permission request) may come first: the chooser is looked for.
        waitUntil("the picture chooser") {
            // Started-for-result intents are drained until the chooser appears, and any other
            // request taken before it is dropped.
            chooser = generateSequence { shadowOf(this).nextStartedActivityForResult?.intent }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // Plain started screens are drained as well, so later checks for a newly started screen
        // begin from an empty queue.
        while (shadowOf(app).nextStartedActivity != null) Unit
        @Suppress("DEPRECATION")
        assertEquals("$chooser ${chooser!!.extras?.keySet()}", Intent.ACTION_GET_CONTENT, chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
        // The result carries the file as a file Uri, as a picker would return it.
        shadowOf(this).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil("the crop dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The cropper loads the picture after asking GLES for its texture size, which the host
        // lacks: the picture is handed to the crop view as that load would.
        (find(dialog.window!!.decorView, CropImageView::class.java) as CropImageView).setImageBitmap(BitmapFactory.decodeFile(file.path))
        return dialog
    }

    @Test
    fun pickedPictureIsCroppedAndUploadedThenDeleted() {
        installPicker()
        val photo = File(app.cacheDir, "photo.png")
        // A 400x300 PNG goes in; the upload checked later is a JPEG data URI, so the app
        // re-encodes the picture.
        ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", photo)
        shadowOf(loginAsMember()).clickMenuItem(R.id.action_profile)
        val profile = nextActivity("profile")
        profile.waitForText("Maria Muster")

        // Cancelled crop: nothing is uploaded.
        profile.pictureSheet(0)
        profile.pickAndCrop(photo).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // A cancelled crop starts no screen within 500 ms and leaves the server's picture null.
        assertNoScreenStarted(500)
        assertNull(picture)

        profile.pictureSheet(0)
        profile.pickAndCrop(photo).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // On failure, only the first 40 characters of the data URI are shown.
        waitUntil("the upload", seen = { picture?.take(40) }) { picture != null }
        val uploaded = picture!!
        assertTrue(uploaded, uploaded.startsWith("data:image/jpeg;base64,"))

        profile.pictureSheet(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Delete uploads a placeholder instead of clearing the picture, so the test waits for a
        // change, not for null.
        waitUntil("the placeholder upload") { picture != uploaded }
    }
}
