/*
 * Shows report items in a RecyclerView: ReportType items get a category row, and every other item
 * gets a static attention row. The controller is handed to category rows so their taps and edits
 * reach the host.
 */
package app.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.quarenex.ReportItem
import ui.binding.ConstraintBinding
import ui.binding.ItemBinding

class ReportTypeAdapter(
  private val controller: ReportController
) : ListAdapter<ReportItem, RecyclerView.ViewHolder>(
  ReportDiffCallbacks.itemCallback
) {
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is ReportItem.ReportType -> ReportTypeViewHolder.VIEW_TYPE_ITEM
      else -> {
         // Any item that is not a ReportType gets view type 1, which onCreateViewHolder sends to
         // the attention row through its else branch.
         1
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
    when (viewType) {
      ReportTypeViewHolder.VIEW_TYPE_ITEM -> {
        ReportTypeViewHolder(
          ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
          controller)
      }
      else -> {
        AttentionViewHolder(
          ConstraintBinding.inflate(LayoutInflater.from(parent.context), parent, false))
      }
    }


  /**
   * Both holder kinds this adapter creates extend ReportViewHolder, so the cast holds.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ReportViewHolder).bind(getItem(position))
  }
}
