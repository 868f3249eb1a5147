package document

import java.util.UUID
import l1.v_2

/**
 * State for screens that can download a document.
 */
interface DocumentState: v_2 {

    /**
     * Non-null while a download is pending or in progress; the view model starts or retries
     * downloading this id.
     */
    val documentId: UUID?
}
