/*
 * Upload lifecycle states that are passed to Uploader.upload.
 */
package app.sync3

enum class UploadState {

  NEW,

  SCHEDULED,

  ERROR

}
