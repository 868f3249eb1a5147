/*
 * Enquiry state records get the UuidSynchronizedDao operations; no members are added here.
 */
package app.enquiry

import de.miritra.brarator.enquiry.EnquiryState
import app.sync4.UuidSynchronizedDao

interface EnquiryStateObserver : UuidSynchronizedDao<EnquiryState> {
}
