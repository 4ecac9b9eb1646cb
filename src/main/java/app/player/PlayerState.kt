/*
 * Process-wide mutable holder for an observable position, an untyped listener list and a counter.
 */
package app.player

import androidx.lifecycle.MutableLiveData

object PlayerState {
    val positionLiveData = MutableLiveData<PlayerPosition>()
    val listeners = ArrayList<Any>()

    var activeCount = 0
}
