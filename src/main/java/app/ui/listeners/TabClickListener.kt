package app.ui.listeners

import android.view.View
import app.transport.EmojiListFragment
import app.transport.EmojiType

/**
 * Click on a reaction tab: selects that tab's type. kind is the caller's lambda number (2 for
 * the emoji list tabs, the only use).
 */
class TabClickListener(
    private val fragment: EmojiListFragment,
    private val type: EmojiType,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.selectTab(type)
    }
}
