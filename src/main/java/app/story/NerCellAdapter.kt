/*
 * Shows NerModel items in a RecyclerView as clickable text cards. onCreateViewHolder inflates the
 * cell, finds its name view and wraps both in a binding. It then passes that binding and the
 * StoryCommands to a ClickableTextHolder. onBindViewHolder hands the item at a position to that
 * holder's bind. There is a single view type, and diffing compares whole objects.
 */
package app.story

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.story2.NerModel
import app.story2.StoryCommands
import app.ui.listeners.BindingViewHolder
import com.google.android.material.card.MaterialCardView
import app.story.databinding.ItemClickableTextBinding as NerCellBinding
import tw.welvivel.miin.R

class NerCellAdapter(
  private val itemClick: StoryCommands
) : ListAdapter<NerModel, BindingViewHolder<NerModel>>(diffCallback) {

  override fun onBindViewHolder(holder: BindingViewHolder<NerModel>, position: Int) {
    val item = getItem(position)
    holder.bind(item)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<NerModel> {
    return when (viewType) {
      else -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_ner_cell_view_holder, parent, false)
        // findViewById returns null when the layout lacks this id, so the exception names the
        // missing resource instead of failing later.
        val nerName = view.findViewById<TextView>(R.id.tvNerName)
          ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.tvNerName)
          )
        ClickableTextHolder(
          binding = NerCellBinding(view as MaterialCardView, nerName),
          itemClick = itemClick
        )
      }
    }
  }

  override fun getItemViewType(position: Int): Int {
    return 0
  }

  companion object {
    private val diffCallback = object :
      DiffUtil.ItemCallback<NerModel>() {
      // Because identity is full equality, an item with any changed field counts as a different
      // item, so the list animates a removal and insertion, not an in-place change.
      override fun areItemsTheSame(oldItem: NerModel, newItem: NerModel): Boolean {
        return oldItem == newItem
      }

      override fun areContentsTheSame(oldItem: NerModel, newItem: NerModel): Boolean {
        return oldItem == newItem
      }
    }
  }
}
