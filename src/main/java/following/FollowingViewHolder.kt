/*
 * Holds one following row's card binding and the callbacks its taps report to.
 */
package following

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CardItemBinding

class FollowingViewHolder(
    val binding: CardItemBinding,
    val controller: FollowingActions
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

}
