package app.enquiry

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.enquiry.Enquiry
import sa.g_2
import sa.l_2
import sa.r_2
import java.util.UUID

/**
 * Sent enquiries carry both a UUID and a Long temporary id; the two lookups map between them.
 */
interface EnquiryRepository : UuidSynchronizedDao<Enquiry> {
    fun findIdByTemporaryId(temporaryId: Long): g_2<UUID>

    fun findTemporaryId(id: UUID): g_2<Long>

    fun delete(id: UUID)

    fun count(): l_2<Int>

    fun countDrafts(): l_2<Int>

    val unsentIds: r_2<List<UUID>>

    fun findAllListItems(): l_2<List<EnquiryListItem>>

    fun search(query: String): l_2<List<EnquiryListItem>>

    fun findSentDetails(id: UUID): l_2<EnquiryDetailsSent>

    /**
     * recent limits how many list items are returned.
     */
    fun findRecent(recent: Int): l_2<List<EnquiryListItem>>
}
