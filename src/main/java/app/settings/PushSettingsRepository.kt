/*
 * Turns the on/off setting for each of three push categories (news, documents, enquiries) into a
 * push enable or disable call for a matching tag. It stores the new value in shared preferences
 * only after that call completes. The three public update methods all delegate to one private
 * helper and differ only in the tag and stored preference they pass. The push repository is
 * injected as a dagger Lazy, so it is only resolved once an update is first requested.
 */
package app.settings

import app.push.PushRepository
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import dagger.Lazy
import io.reactivex.Completable

class PushSettingsRepository(
    private val sharedPreferences: RxSharedPreferences,
    private val pushRepository: Lazy<PushRepository>
) : SettingsRepository {
    /**
     * Each preference object is created on first use, and its default of true means a category
     * counts as enabled until a value has been stored.
     */
    private val news by lazy { sharedPreferences.getBoolean(PUSH_ACTIVATED_NEWS, true) }
    private val documents by lazy {
        sharedPreferences.getBoolean(PUSH_ACTIVATED_DOCUMENTS, true)
    }
    private val enquiries by lazy {
        sharedPreferences.getBoolean(PUSH_ACTIVATED_ENQUIRIES, true)
    }

    /**
     * Returns the Completable without subscribing to it, so the preference write below runs only
     * when the caller subscribes and the push call completes.
     */
    private fun updatePush(tag: String, preference: Preference<Boolean>, activated: Boolean): Completable {
        val operation = pushRepository.get().let { pushRepository ->
            if (activated) {
                pushRepository.enablePush(tag)
            } else {
                pushRepository.disablePush(tag)
            }
        }

        // The stored preference only changes once the push registration has succeeded
        return operation.doOnComplete {
            // If the push call errors, this never runs and the stored value stays as it was.
            preference.set(activated)
        }
    }

    override fun updateNewsPush(activated: Boolean): Completable {
        return updatePush(PUSH_TAG_NEWS, news, activated)
    }

    override fun updateDocumentPush(activated: Boolean): Completable {
        return updatePush(PUSH_TAG_DOCUMENTS, documents, activated)
    }

    override fun updateEnquiryPush(activated: Boolean): Completable {
        return updatePush(PUSH_TAG_ENQUIRIES, enquiries, activated)
    }

    companion object {
        private const val PUSH_ACTIVATED_NEWS = "push_news"
        private const val PUSH_ACTIVATED_DOCUMENTS = "push_documents"
        private const val PUSH_ACTIVATED_ENQUIRIES = "push_enquiries"

        /**
         * The tags are separate from the preference keys: for example, documents are stored under
         * "push_documents" but sent to the push repository as "document".
         */
        private const val PUSH_TAG_NEWS = "news"
        private const val PUSH_TAG_DOCUMENTS = "document"
        private const val PUSH_TAG_ENQUIRIES = "enquiry"
    }
}
