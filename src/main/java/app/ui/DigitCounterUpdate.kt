/*
 * Wraps one DigitCounter.showNumber call with a fixed value, step and animate flag, always passing
 * true as the fourth argument; invoke returns Unit typed as Any.
 */
package app.ui

import tw.welvivel.common.ui.DigitCounter

class DigitCounterUpdate(private val counter: DigitCounter,
                         private val value: Int,
                         private val step: Int = 1,
                         private val animate: Boolean = true) : () -> Any {

	private fun get() {
		counter.showNumber(value, step, animate, true)
	}

	override fun invoke(): Any {
		return get()
	}
}
