/*
 * Declares observable access to legal texts, plus boolean checks for whether the optional terms
 * and disclaimer exist.
 */
package legal

import io.reactivex.Observable

interface StaticContentRepository {
    fun getTerms(): Observable<String>
    fun getDisclaimer(): Observable<String>
    fun getPrivacyPolicy(): Observable<String>
    fun hasDisclaimer(): Observable<Boolean>
    fun hasTerms(): Observable<Boolean>
    fun getLegalNotice(): Observable<String>
}
