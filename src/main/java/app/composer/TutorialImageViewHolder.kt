/*
 * Row holder that exposes the tutorial image item's binding to TutorialImageAdapter.
 */
package app.composer

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemTutorialImageBinding

class TutorialImageViewHolder(val binding: ItemTutorialImageBinding) :
    RecyclerView.ViewHolder(binding.root)
