/*
 * Wraps a fetch outcome as still loading, a successful value, or a failure with no cause attached.
 */
package user.page.domain

sealed class Result<out Type> {
    object Loading : Result<Nothing>()
    data class Success<out Type>(val data: Type) : Result<Type>()
    object Error : Result<Nothing>()
}
