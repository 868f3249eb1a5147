/*
 * Mavericks screen state for a web component: the chosen component and parameters, plus Async
 * results for the URL, credentials, PDF download, file picking, camera image processing and
 * storage permission.
 */
package app.attachment

import android.content.Intent
import android.net.Uri
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import java.io.File

data class WebComponentState(
	val component: WebComponent,
	val parameters: List<String>,
	val url: Async<String> = Uninitialized,
	val credentials: Async<String> = Uninitialized,
	val downloadPdf: Async<Unit> = Uninitialized,
	val filePicker: Async<Pair<List<Intent>, File?>> = Uninitialized,
	val processCameraImage: Async<Uri> = Uninitialized,
	val storagePermission: Async<Unit> = Uninitialized,
	@PersistState val pdfToDownload: String? = null
) : MavericksState {

	/**
	 * Lets Mavericks build the initial state from the params passed as arguments.
	 */
	constructor(params: WebComponentParams) : this(
		params.component,
		params.parameters
	)
}
