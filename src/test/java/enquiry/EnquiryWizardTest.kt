/*
 * Checks how the enquiry wizard chooses its next step, through two view models that appViewModel
 * builds after logIn. Each helper makes one selection, waits with awaitState for the select Async
 * to succeed, and reads the third value of its result, which says whether another step follows.
 */
package enquiry

import app.enquiry.kind.EnquiryKindViewModel
import app.enquiry.kind.EnquiryKindsState
import com.airbnb.mvrx.Success
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ralrira.EnquiryCategoriesState
import ralrira.EnquiryCategoriesViewModel
import testing.appViewModel
import testing.awaitState
import testing.logIn
import java.util.UUID
import support.AppTest

/**
 * E3: the wizard's next step. A category goes on to its types only where types exist
 * for the contract, else straight to the form; a kind goes on to reasons only where it has some.
 */
@RunWith(RobolectricTestRunner::class)
class EnquiryWizardTest : AppTest() {
    companion object {
        private val flat = UUID.fromString("b6d5bd95-d0b0-5d9a-b36f-4e1a5a845fee")
        private val savings = UUID.fromString("d047bb4e-6e2a-5ee6-9603-d7b988146498")
        private val general = UUID.fromString("74ffb706-5ced-596c-b9be-88903d7f90b8")
        private val damage = UUID.fromString("752c31e5-3cf0-5bbc-9569-81a0914d58a6")
        private val plumbing = UUID.fromString("d524826a-1ba7-54a7-8b1d-49034af5c99b")
        private val tap = UUID.fromString("03dc636e-5e47-5b4d-9e40-e19c16588d49")
        private val blockage = UUID.fromString("9491116f-6fee-5c89-b033-843044493c54")
    }

    @Before
    fun logInFirst() {
        logIn()
    }

    private fun categoryGoesToTypes(contract: UUID, category: UUID): Boolean {
        val viewModel = appViewModel(EnquiryCategoriesViewModel::class.java, EnquiryCategoriesState(contract))
        viewModel.selectCategory(category)
        // The third element of the successful selection is the further-step flag; !! fails the
        // test if the Success holds no value.
        return awaitState(viewModel) { it.select is Success }.select()!!.third
    }

    private fun kindGoesToReasons(kind: UUID): Boolean {
        // The kinds state is fixed to the flat contract, the damage category and the plumbing
        // type, so only the chosen kind varies.
        val viewModel = appViewModel(EnquiryKindViewModel::class.java, EnquiryKindsState(flat, damage, plumbing))
        viewModel.selectKind(kind)
        return awaitState(viewModel) { it.select is Success }.select()!!.third
    }

    @Test
    fun nextStepFollowsWhatExistsForTheContract() {
        // The same general category leads to types under one contract and straight to the form
        // under the other, so the answer depends on the contract.
        assertEquals(true, categoryGoesToTypes(flat, general))
        assertEquals(false, categoryGoesToTypes(savings, general))
        // blockage has reasons to choose from and tap has none.
        assertEquals(true, kindGoesToReasons(blockage))
        assertEquals(false, kindGoesToReasons(tap))
    }
}
