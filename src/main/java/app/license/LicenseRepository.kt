/*
 * Source of license lists, delivered as an RxJava Observable.
 */
package app.license

import io.reactivex.Observable

interface LicenseRepository {
    fun getLicenses(): Observable<List<License>>
}
