/*
 * Merges licenses from every provider, keeps one per key, sorts them by title and emits the list
 * once on the computation scheduler.
 */
package app.license

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class LicenseRepositoryImpl(
    private val providers: Set<LicenseProvider>,
) : LicenseRepository {

    /**
     * The Set's iteration order decides which provider's entry is kept for a key.
     */
    private fun collectLicenses(): List<License> {
        val loadedKeys = mutableSetOf<String>()
        val licenses = mutableListOf<License>()

        // The first provider to supply an id wins; later duplicates are skipped.
        providers.forEach { provider ->
            provider.licenses.forEach { (key, license) ->
                if (loadedKeys.add(key)) licenses.add(license)
            }
        }
        return licenses.sortedWith(LicenseComparator())
    }

    /**
     * fromCallable defers the work to subscription time, so each subscriber triggers a fresh
     * collection off the caller's thread.
     */
    override fun getLicenses(): Observable<List<License>> =
        Observable.fromCallable { collectLicenses() }.subscribeOn(Schedulers.computation())
}
