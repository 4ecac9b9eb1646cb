/*
 * Events for the follower list: refresh, network or unknown errors, login redirect.
 */
package app.followerlist

sealed class FollowerEvent {
    data object Refresh : FollowerEvent()
    data object NetworkError : FollowerEvent()
    data object UnknownError : FollowerEvent()
    data object GotoLogin : FollowerEvent()
}
