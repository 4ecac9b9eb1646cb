package app.upload

/**
 * Storage service an upload slot belongs to; the app asks only for GCS.
 */
enum class UploadProvider {
    GCS
}
