/*
 * Wraps a call's outcome: Success carries data, and Empty carries nothing.
 */
package app.story.domain

sealed class Result<out Type> {
    data class Success<out Type>(val data: Type) : Result<Type>()
    object Empty : Result<Nothing>()
}
