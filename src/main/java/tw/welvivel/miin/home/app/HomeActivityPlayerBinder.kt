/*
 * Hands a player to the home binding's meldeDexView; binding must already be set, or !! throws
 * NullPointerException.
 */
package tw.welvivel.miin.home.app

import com.google.android.exoplayer2.j_2
import databinding.ActivityHomeBinding

class HomeActivityPlayerBinder(private val activity: HomeActivity) : (j_2) -> Unit {
    override fun invoke(player: j_2) {
        (activity.binding!! as ActivityHomeBinding).meldeDexView.setPlayer(player)
    }
}
