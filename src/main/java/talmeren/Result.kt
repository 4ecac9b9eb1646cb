/*
 * Because `Type` is declared `out`, the single `Empty` object, a `Result<Nothing>`, fits any
 * `Result<T>`.
 */
package talmeren

sealed class Result<out Type> {
    data class Success<Type>(val data: Type) : Result<Type>()
    object Empty : Result<Nothing>()
}
