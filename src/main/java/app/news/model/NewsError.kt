/*
 * A closed set of news failures: unknown, network and GotoLogin.
 */
package app.news.model

sealed class NewsError {
    data object UnknownError : NewsError()

    data object NetworkError : NewsError()

    data object GotoLogin : NewsError()
}
