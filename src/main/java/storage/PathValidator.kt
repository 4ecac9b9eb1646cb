package storage

import java.io.File

/**
 * File-system checks on plain path strings.
 */
object PathValidator {
    /** Whether a file or directory exists at the path. */
    fun exists(path: String): Boolean = File(path).exists()
}
