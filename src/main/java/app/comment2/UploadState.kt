/*
 * Upload phases as a closed set, so when checks stay exhaustive.
 */
package app.comment2

sealed class UploadState {
    data object Init: UploadState()
    data object Uploading: UploadState()
}
