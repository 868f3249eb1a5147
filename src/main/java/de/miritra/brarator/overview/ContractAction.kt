package de.miritra.brarator.overview

/**
 * The action buttons of a contract's detail screen.
 */
enum class ContractAction {
    ACCOUNT_ACTIVITIES,
    CHANGE_SAVINGS_DEPOSIT,
    REQUEST_ACCOUNT_STATEMENT,
    PAYOUT_REQUEST
}
