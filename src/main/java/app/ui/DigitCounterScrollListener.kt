package app.ui

import androidx.recyclerview.widget.RecyclerView
import tw.welvivel.common.ui.DigitCounter

class DigitCounterScrollListener(private val recyclerView: RecyclerView,
                                 private val counter: DigitCounter) : RecyclerView.OnScrollListener() {

	private var scrollState = 0

	override fun onScrollStateChanged(nonUseRecyclerView: RecyclerView, newState: Int) {
		// Settling (2) turning idle (0) means the scroll stopped; remove this listener, then align
		// digits.
		if (scrollState == 2 && newState == 0) {
			recyclerView.removeOnScrollListener(this)
			counter.alignDigits()
		}
		scrollState = newState
	}
}
