/*
 * Declares four Retrofit GET endpoints, each returning a Single of Changes from a since value.
 * Every endpoint can force a full translation sync, and only poll can also force a full personal
 * sync.
 */
package sync

import de.miritra.brarator.sync.Changes
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SyncApi {
    /**
     * Retrofit omits a null since from the URL, so a null value asks the server for everything.
     */
    @GET("poll/enquiries")
    fun pollEnquiries(
        @Query("since") since: Long?,
        @Query("force_full_translation_sync") forceTranslationSync: Boolean = false,
    ): Single<Changes>

    @GET("poll/documents")
    fun pollDocuments(
        @Query("since") since: Long?,
        @Query("force_full_translation_sync") forceTranslationSync: Boolean = false,
    ): Single<Changes>

    @GET("changes")
    fun fetchChanges(
        @Query("since") since: Long?,
        @Query("force_full_translation_sync") forceTranslationSync: Boolean = false,
    ): Single<Changes>

    @GET("poll")
    fun poll(
        @Query("since") since: Long?,
        @Query("force_full_personal_sync") forceUserData: Boolean = false,
        @Query("force_full_translation_sync") forceTranslationSync: Boolean = false,
    ): Single<Changes>
}
