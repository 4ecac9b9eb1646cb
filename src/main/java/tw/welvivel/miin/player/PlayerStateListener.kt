/*
 * Reacts only to state value 3 by passing p.c0() to track_listeners, then calling p.a(); other
 * state values are ignored.
 */
package tw.welvivel.miin.player

import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.w_2

class PlayerStateListener(
    private val track_listeners: Function1<Long, Unit>,
    private val p: j_2
) : w_2.c_2 {

    override fun N(state: Int) {
        if (state == 3) {
            track_listeners.invoke(p.c0())
            p.a()
        }
    }
}
