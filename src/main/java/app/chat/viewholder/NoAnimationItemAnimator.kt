/*
 * Turns off add, move and remove animations by giving them zero duration. Change animations keep
 * DefaultItemAnimator's duration, since animateChange only passes its arguments on.
 */
package app.chat.viewholder

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

internal class NoAnimationItemAnimator : DefaultItemAnimator() {
    /**
     * A zero duration makes these animations finish at once, so items appear in their new places
     * straight away.
     */
    override fun getAddDuration(): Long {
        return 0L
    }

    override fun getMoveDuration(): Long {
        return 0L
    }

    override fun getRemoveDuration(): Long {
        return 0L
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
    }
}
