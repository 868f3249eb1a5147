package app.savings.order

/**
 * How a member may give a tax exemption order: by an enquiry (single, married or both), by the
 * downloaded document, or not at all.
 */
enum class TaxExemptionOrderType(val enquiry: Boolean) {
    ENQUIRY_SINGLE(true),
    ENQUIRY_MARRIED(true),
    ENQUIRY_BOTH(true),
    /**
     * DOCUMENT and UNAVAILABLE both have enquiry false, so only the entry itself tells them apart.
     */
    DOCUMENT(false),
    UNAVAILABLE(false)
}
