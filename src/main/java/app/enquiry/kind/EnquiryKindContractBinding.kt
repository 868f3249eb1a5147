/*
 * Declares a DAO interface for EnquiryKindContract records that adds nothing beyond
 * UuidSynchronizedDao.
 */
package app.enquiry.kind

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.enquiry.kind.EnquiryKindContract

interface EnquiryKindContractBinding : UuidSynchronizedDao<EnquiryKindContract>
