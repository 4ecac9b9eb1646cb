package app.media

/**
 * Where uploads keep their temporary files.
 */
interface FileManager {
    val postVideoDir: String
}
