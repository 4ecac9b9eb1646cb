/*
 * Events emitted by the block and error-handling coroutines, one object per kind.
 */
package app.playerpage.state

sealed class PlayerAction {
    data object BlockUser : PlayerAction()
    data object GotoLogin : PlayerAction()
    data object NetworkError : PlayerAction()
    data object UnknownError : PlayerAction()
}
