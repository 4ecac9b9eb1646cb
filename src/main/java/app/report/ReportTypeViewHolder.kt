/*
 * Binds one report category row: a checked or unchecked icon, the category name and, for the Other
 * category only, a reason field with a character counter. Edits in that field are written back to
 * the bound item and forwarded to the controller. A row tap reports its category. Because holders
 * are reused, each bind first removes the previous text watcher.
 */
package app.report

import android.view.MotionEvent
import android.view.View
import app.model2.ReportCategory
import app.quarenex.ReportItem
import android.text.TextWatcher
import android.text.Editable
import com.google.android.material.textfield.TextInputEditText
import tw.welvivel.miin.R
import ui.binding.ItemBinding

internal class ReportTypeViewHolder(
  val binding: ItemBinding,
  @JvmField val controller: ReportController
) : ReportViewHolder(binding) {
  companion object {
    const val VIEW_TYPE_ITEM = 0

  }

  /**
   * The watcher is kept so the next bind can detach it; otherwise a recycled holder would report
   * edits for an earlier item.
   */
  private var reasonWatcher: TextWatcher? = null

  @Suppress("LiftReturnOrAssignment")
  override fun bind(item: ReportItem) {
    (item as? ReportItem.ReportType)?.let { data ->
      val checkedIcon = if (data.isChecked) R.drawable.ic_checked else R.drawable.ic_unchecked
      binding.image.setImageResource(checkedIcon)
      binding.subtitle.setText(binding.subtitle.context.getString(data.typeDisplayResId))

      // The old watcher is detached first, and the new one is attached only after setText, so
      // restoring the stored reason sends no change to the controller.
      reasonWatcher?.let { (binding.view as TextInputEditText).removeTextChangedListener(it) }
      reasonWatcher = null
      if (data.type == ReportCategory.Other) {
        (binding.view as TextInputEditText).setText(data.reason ?: "")
        (binding.view as TextInputEditText).visibility = View.VISIBLE
        binding.title.visibility = View.VISIBLE
        val watcher = object : TextWatcher {
          override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

          }

          override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            (item as? ReportItem.ReportType)?.run {
              // The reason is also kept on the item, so rebinding the same item restores the typed
              // text.
              this.reason = text.toString()
            }
            controller.onOtherReasonChanged(text.toString())
            // The counter reads the field's current length, so 12 characters show 12 / 1000.
            binding.title.text = String.format("%d / 1000", (binding.view as TextInputEditText).text?.length ?: 0)
          }

          override fun afterTextChanged(s: Editable?) {}
        }
        reasonWatcher = watcher
        (binding.view as TextInputEditText).addTextChangedListener(watcher)

        (binding.view as TextInputEditText).setOnTouchListener(View.OnTouchListener { view, motionEvent ->
          if (view.id == R.id.etOtherReason) {
            val action = motionEvent.action
            if (action == MotionEvent.ACTION_DOWN) {
              // While a finger is down, the parent may not intercept touches, so the list does not
              // take over scrolling inside the field; lifting the finger lets it intercept again.
              view.parent.requestDisallowInterceptTouchEvent(true)
            } else if (action == MotionEvent.ACTION_UP) {
              view.parent.requestDisallowInterceptTouchEvent(false)
            }
          }
          // Returning false leaves normal touch handling, such as focus and cursor placement, to
          // the field.
          false
        })
      } else {
        (binding.view as TextInputEditText).visibility = View.GONE
        binding.title.visibility = View.GONE
      }

      // Tapping a row picks its category.
      binding.layout.setOnClickListener { controller.onTypeSelected(data.type) }
      // The counter text is set for non-Other rows as well, where it stays hidden.
      binding.title.text = String.format("%d / 1000", (binding.view as TextInputEditText).text?.length ?: 0)
    }
  }
}
