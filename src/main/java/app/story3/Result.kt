/*
 * Three-way fetch outcome: Success carrying data, or the data-less Unavailable and NoUser objects.
 */
package app.story3

sealed class Result<out Type> {
    data class Success<out Type>(val data: Type) : Result<Type>()
    object Unavailable : Result<Nothing>()
    object NoUser : Result<Nothing>()
}
