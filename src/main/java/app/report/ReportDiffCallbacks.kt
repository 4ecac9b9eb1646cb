/*
 * Sets the diff rules for the report list. Both the identity check and the content check use
 * equals, so any changed item counts as a removal plus an insertion, not an update.
 */
package app.report

import androidx.recyclerview.widget.DiffUtil
import app.quarenex.ReportItem

object ReportDiffCallbacks {
  val itemCallback =
      object: DiffUtil.ItemCallback<ReportItem>() {
        override fun areItemsTheSame(
            oldItem: ReportItem,
            newItem: ReportItem
        ): Boolean {
          return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ReportItem,
            newItem: ReportItem
        ): Boolean {
          return oldItem == newItem
        }
      }
}
