/*
 * Presenter-side load state, covariant in its payload: success, error, loading or empty.
 */
package app.userpage.presenter

sealed class Result<out Type> {

    data class Success<out Type>(
        val data: Type
    ) : Result<Type>()

    object Error : Result<Nothing>()

    class Loading : Result<Nothing>()

    object Empty : Result<Nothing>()
}
