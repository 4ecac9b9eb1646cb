/*
 * Wraps the empty-state layout as a row with no data to bind.
 */
package app.story

import androidx.recyclerview.widget.RecyclerView
import app.story.databinding.ItemEmptyBinding

class EmptyHolder constructor(binding: ItemEmptyBinding) :
    RecyclerView.ViewHolder(binding.root)
