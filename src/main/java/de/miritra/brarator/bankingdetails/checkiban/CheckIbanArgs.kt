package de.miritra.brarator.bankingdetails.checkiban

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * hint is the banking-details status message that asked for a new IBAN.
 */
@Parcelize
data class CheckIbanArgs(
    val contractId: UUID,
    val hint: String?
) : Parcelable
