/*
 * Three-state wrapper: Success carries data, while Loading and Failure carry none.
 */
package domain

sealed class Result<out Type> {
    data class Success<out Type>(val data: Type) : Result<Type>()
    object Loading : Result<Nothing>()
    object Failure : Result<Nothing>()
}
