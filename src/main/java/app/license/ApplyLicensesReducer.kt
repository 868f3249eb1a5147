/*
 * Stores each async license result, at any stage, in state and replaces the previous one.
 */
package app.license

import com.airbnb.mvrx.Async

object ApplyLicensesReducer : (LicensesState, Async<List<License>>) -> LicensesState {
    override fun invoke(
        state: LicensesState,
        it: Async<List<License>>,
    ): LicensesState = state.copy(licenses = it)
}
