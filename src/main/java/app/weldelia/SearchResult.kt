/*
 * Holds either loaded data or a loading state; covariance lets LoadingResult fit any type.
 */
package app.weldelia

sealed class SearchResult<out Type> {
  data class Success<Type>(val data: Type) : SearchResult<Type>()
  object LoadingResult : SearchResult<Nothing>()
}
