/*
 * Event access for the UI: lookups and state changes return Rx streams, and the UploadRepository
 * base lets read ids be queued and uploaded.
 */
package app.event.dao

import de.miritra.brarator.event.Event
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.UUID
import upload.UploadRepository

interface EventRepository : UploadRepository {
    fun getEvent(id: UUID): Observable<Event>

    fun markEventRead(id: UUID): Completable

    fun cancelEvent(id: UUID): Completable

    fun participateEvent(id: UUID): Completable

    val upcomingEvents: Observable<List<Event>>
}
