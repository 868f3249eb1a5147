/*
 * Runs an upload for a given state and reports the result as a Boolean.
 */
package app.sync3

import io.reactivex.Single

interface Uploader {

  fun upload(state: UploadState): Single<Boolean>

}
