/*
 * Reactive counts and lists of news and events for an information screen, split between upcoming
 * or recent items and past or expired ones.
 */
package information

import de.miritra.brarator.information.InformationListItem
import io.reactivex.Observable

interface InformationSource {

    val newsCount: Observable<Int>
    val eventCount: Observable<Int>
    val totalCount: Observable<Int>

    val upcomingNews: Observable<List<InformationListItem>>
    val recentEvents: Observable<List<InformationListItem>>

    val pastNews: Observable<List<InformationListItem>>
    val expiredEvents: Observable<List<InformationListItem>>
}
