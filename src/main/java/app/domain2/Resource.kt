/*
 * Outcome handed to the view: a failure, empty, loading or successful value.
 */
package app.domain2

sealed class Resource<out Type>{
    object Failure :Resource<Nothing>()

    object Empty :Resource<Nothing>()

    object Loading :Resource<Nothing>()

    data class Success<out Type>(val data:Type):Resource<Type>()

}
