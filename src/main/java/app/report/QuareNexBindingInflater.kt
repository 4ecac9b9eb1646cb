/*
 * Builds the report screen's LinearBinding from the story report layout; it serves as the inflater
 * function for the report fragment.
 */
package app.report

import android.view.LayoutInflater
import android.view.ViewGroup
import tw.welvivel.miin.R
import ui.binding.LinearBinding

internal object QuareNexBindingInflater:
  (LayoutInflater, ViewGroup?, Boolean) -> LinearBinding {
  override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean):
      LinearBinding {
    // Inflation never attaches here; the view is attached below, and only when asked, so it is
    // added to the parent at most once.
    val view = inflater.inflate(R.layout.fragment_report_story, viewGroup, false)
    if (attachToRoot) {
      viewGroup!!.addView(view)
    }
    return LinearBinding.bind(view)
  }
}
