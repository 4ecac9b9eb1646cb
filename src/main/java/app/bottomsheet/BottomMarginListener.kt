package app.bottomsheet

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import databinding.BottomSheetBinding

/**
 * 鍵盤出現的時候, 主動把 layoutParam 的 bottom留出鍵盤高度
 */
class BottomMarginListener(
    val binding: BottomSheetBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The keypad height is recomputed on every global layout pass, so the margin tracks the keypad
     * as it opens and closes.
     */
    override fun onGlobalLayout() = binding.run {
        val r = Rect()
        binding.root.getWindowVisibleDisplayFrame(r)
        val screenHeight = binding.root.rootView.height

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        val keypadHeight = screenHeight - r.bottom

        // 抓 layoutParams, 使用 margin 來實現讓 view 移動
        val lp =
            binding.root.layoutParams as FrameLayout.LayoutParams
        // Only the bottom margin changes. For example, a root height of 2400 and a visible frame
        // bottom of 1600 give an 800 px margin.
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, keypadHeight)
        binding.root.layoutParams = lp
    }
}
