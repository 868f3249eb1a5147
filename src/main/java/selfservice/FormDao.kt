package selfservice

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.selfservice.Form
import java.util.UUID
import sa.l_2

/**
 * Looks up a form's file details by form id and counts stored forms.
 */
interface FormDao : UuidSynchronizedDao<Form> {

    fun selectFile(id: UUID): l_2<FormFile>

    fun countForms(): l_2<Int>
}
