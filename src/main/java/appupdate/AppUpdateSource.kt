/*
 * Contract for in-app updates: an observable UpdateState, marking an update required or completed,
 * dismissing optional updates, and starting an update flow through an activity result launcher
 * with install-state streaming.
 */
package appupdate

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.install.InstallState
import io.reactivex.Completable
import io.reactivex.Observable

interface AppUpdateSource {
    fun markUpdateRequired(): Completable

    fun getUpdateState(): Observable<UpdateState>

    fun completeUpdate(): Completable

    fun dismissOptionalUpdate(): Completable

    fun updateCompleted()

    fun startAppUpdate(activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>): Observable<InstallState>
}
