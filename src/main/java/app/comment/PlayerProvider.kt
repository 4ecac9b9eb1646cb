/*
 * Each call returns the PlayerController from getInstance called with a null argument.
 */
package app.comment

import tw.welvivel.miin.player.PlayerController

object PlayerProvider : () -> PlayerController? {
    override fun invoke(): PlayerController? {
        return PlayerController.getInstance(null)
    }
}
