/*
 * Local form store that observes one form's file and the number of forms.
 */
package selfservice

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.selfservice.Form
import java.util.UUID
import io.reactivex.Observable

interface FormDao : UuidSynchronizedDao<Form> {

    fun selectFile(id: UUID): Observable<FormFile>

    fun countForms(): Observable<Int>
}
