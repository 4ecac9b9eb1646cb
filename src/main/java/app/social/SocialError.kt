/*
 * One-off failures the social page reports through its event stream.
 */
package app.social

sealed class SocialError {
    data object GotoLogin : SocialError()
    data object NetworkError : SocialError()
    data object UnknownError : SocialError()
}
