/*
 * Holds one row's inflated binding plus the controller that the adapter's click listener calls.
 */
package app.darkmode

import androidx.recyclerview.widget.RecyclerView
import cydalio.ListItemBinding

internal class DarkModeViewHolder(
    internal val binding: ListItemBinding,
    internal val controller: DarkModeController,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
