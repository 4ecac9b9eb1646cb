/*
 * Search outcome: Success wraps data, while the single Empty object means no result.
 */
package search

sealed class Result <out T> {

    data class Success <out T> (val data: T) : Result<T>()

    object Empty : Result<Nothing>()
}
