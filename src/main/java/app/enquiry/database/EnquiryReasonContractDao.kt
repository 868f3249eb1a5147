/*
 * Gives EnquiryReasonContract its own UuidSynchronizedDao type without adding any queries.
 */
package app.enquiry.database

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.enquiry.reason.EnquiryReasonContract

interface EnquiryReasonContractDao : UuidSynchronizedDao<EnquiryReasonContract>
