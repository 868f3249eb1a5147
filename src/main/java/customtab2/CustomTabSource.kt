/*
 * Supplies the custom tab's file as a stream of optional values.
 */
package customtab2

import app.util.Optional
import java.io.File
import io.reactivex.Observable

interface CustomTabSource {
  fun loadFile(): Observable<Optional<File>>
}
