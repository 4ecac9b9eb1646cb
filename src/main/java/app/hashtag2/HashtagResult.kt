/*
 * Outcome of a hashtag load. Covariant Type lets the data-less cases extend
 * HashtagResult<Nothing>.
 */
package app.hashtag2

sealed class HashtagResult<out Type> {
    data class Success<out Type>(val data: Type): HashtagResult<Type>()
    class Failure: HashtagResult<Nothing>()
    object NotFound: HashtagResult<Nothing>()
    object Empty: HashtagResult<Nothing>()
}
