/*
 * UI-side load state: Loading, a shared Empty object, or Success carrying data.
 */
package app.sharedetail

sealed class Result<out Type> {
    class Loading : Result<Nothing>()
    object Empty : Result<Nothing>()
    data class Success<out Type>(val data: Type) : Result<Type>()
}
