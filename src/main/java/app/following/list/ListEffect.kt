/*
 * Signals for navigating to login or reporting a network or unknown error.
 */
package app.following.list

sealed class ListEffect {

    data object GotoLogin : ListEffect()

    data object NetworkError : ListEffect()

    data object UnknownError : ListEffect()
}
