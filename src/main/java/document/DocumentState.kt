/*
 * Holds the download and storage-permission progress plus the pending document id for downloading
 * screens.
 */
package document

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import java.util.UUID

interface DocumentState: MavericksState {

    val downloadDocument: Async<Unit>

    val storagePermission: Async<Unit>

    val documentToDownload: UUID?
}
