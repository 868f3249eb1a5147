/*
 * Gives EnquiryTypeContract records the UuidSynchronizedDao interface without adding members of
 * its own.
 */
package app.enquiry.type

import de.miritra.brarator.enquiry.type.EnquiryTypeContract
import app.sync4.UuidSynchronizedDao

interface EnquiryTypeFeature : UuidSynchronizedDao<EnquiryTypeContract>
