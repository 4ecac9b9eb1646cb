package app.ui

import androidx.recyclerview.widget.RecyclerView
import tw.welvivel.common.ui.DigitCounter

class DigitCounterScrollListener(private val recyclerView: RecyclerView,
                                 private val counter: DigitCounter) : RecyclerView.r_2() {

	private var scrollState = 0

	override fun a(nonUseRecyclerView: RecyclerView, newState: Int) {
		// Settling (2) turning idle (0) means the scroll stopped; pass this to l0, then align
		// digits.
		if (scrollState == 2 && newState == 0) {
			recyclerView.l0(this)
			counter.alignDigits()
		}
		scrollState = newState
	}
}
