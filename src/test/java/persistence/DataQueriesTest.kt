/*
 * Checks Room queries against the database that the login sync filled from the server store, both
 * directly and through a view model. The @Before step adds a document without a category to the
 * server store before logging in, so the sync carries it into the database. Each test then reads
 * through the lazily fetched AppDatabase and blocks on the first emission of each query.
 */
package persistence

import app.enquiry.CreateEnquiry
import app.sync3.UploadState
import contract.select.ContractListViewModel
import contract.select.ContractSelectState
import contract.select.ContractSelectTarget
import com.airbnb.mvrx.Success
import de.miritra.brarator.persistence.database.AppDatabase
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.appSingleton
import testing.appViewModel
import testing.awaitState
import testing.logIn
import java.util.Date
import java.util.UUID
import support.AppTest

/**
 * The queries the jobs rest on, on the Room database the app's sync filled from the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class DataQueriesTest : AppTest() {
    companion object {
        private val flat = UUID.fromString("b6d5bd95-d0b0-5d9a-b36f-4e1a5a845fee")
        private val savings = UUID.fromString("d047bb4e-6e2a-5ee6-9603-d7b988146498")
        private val savingsType = UUID.fromString("72be1c67-5992-4ac5-9db4-f3eb846bc46d")
    }

    /**
     * Looked up on first use, which comes after logInAndSync, from the same app singleton the sync
     * writes to.
     */
    private val db: AppDatabase by lazy { appSingleton("appDatabase") }

    @Before
    fun logInAndSync() {
        // The first seeded document is copied so the new entry has every field the sync reads;
        // only id, label and category are changed.
        val uncategorised = HashMap(server.store().all("documents").first())
        uncategorised["id"] = "5d1c2f0e-7b1a-4d8e-9a0c-2b7c1e4f5a60"
        uncategorised["label"] = "Hausordnung"
        uncategorised["category"] = null
        server.store().put("documents", uncategorised)
        // This must come after the put, because the sync run at login reads the server store and a
        // document added later would not reach the database.
        logIn()
    }

    @Test
    fun documentsOfACategoryLeaveOutUncategorisedOnes() {
        val store = db.documentStore()
        // Only the one document of that category comes back, so the uncategorised document is not
        // matched by a category name.
        assertEquals(listOf("Betriebskostenabrechnung 2025"), store.getDocumentsInCategory("Abrechnungen").blockingFirst().map { it.label })
        // Passing null returns three documents, a count that rests on the seeded documents plus
        // the one added before login.
        assertEquals(3, store.getDocumentsInCategory(null).blockingFirst().size)
    }

    @Test
    fun unsentEnquiryWithoutTypeOrKindIsFound() {
        val id = UUID.randomUUID()
        val general = UUID.fromString("74ffb706-5ced-596c-b9be-88903d7f90b8")
        // The insert runs on the io scheduler and blockingAwait waits for it to finish, because
        // Room refuses database work on the main thread.
        Completable.fromAction {
            db.createEnquiryRepository().insertAll(listOf(
                CreateEnquiry(id, "Schlüssel", "Bitte einen zweiten Schlüssel.", general, null, null, null, null, Date(), flat, UploadState.ERROR)))
        }.subscribeOn(Schedulers.io()).blockingAwait()

        // The enquiry was stored in the ERROR upload state with four nullable arguments left null;
        // the query must still join it to its category name and its contract number while kind
        // stays null.
        val unsent = db.createEnquiryRepository().findUnsentById(id).blockingFirst()
        assertEquals("Allgemeine Anfrage", unsent.category)
        assertNull(unsent.kind)
        assertEquals("1001-0203-01", unsent.contractNumber)
    }

    @Test
    fun contractsAreGroupedByTypeAndASingleOneIsSelected() {
        // Each call builds a fresh ContractListViewModel for a target and an optional contract
        // type filter.
        fun viewModel(target: ContractSelectTarget, typeId: UUID?) =
            appViewModel(ContractListViewModel::class.java, ContractSelectState(target, typeId, null, false))

        // This waits until the groups have loaded; the !! relies on a Success state holding a
        // list.
        val all = awaitState(viewModel(ContractSelectTarget.CONTRACT, null)) { it.contractGroups is Success }.contractGroups()!!
        // The savings type comes first with representation false, and the pair checks both values
        // at once.
        assertEquals(savingsType to false, all[0].contractType.id to all[0].representation)
        assertEquals(setOf("Wohnung", "Stellplatz"), all.drop(1).map { it.contractType.label }.toSet())
        // Each of the three groups holds exactly one contract.
        assertEquals(listOf(1, 1, 1), all.map { it.contracts.size })

        val forEnquiries = awaitState(viewModel(ContractSelectTarget.ENQUIRY, null)) { it.contractGroups is Success }.contractGroups()!!
        // For the ENQUIRY target the savings group is left out.
        assertEquals(setOf("Wohnung", "Stellplatz"), forEnquiries.map { it.contractType.label }.toSet())

        // Filtering by the savings type, which matches a single contract, makes the view model
        // choose that contract directly, so next holds its id paired with true.
        val single = awaitState(viewModel(ContractSelectTarget.CONTRACT, savingsType)) { it.next is Success }
        assertEquals(savings to true, single.next())
    }
}
