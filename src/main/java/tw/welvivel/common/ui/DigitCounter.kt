/*
 * Shows an integer as a row of vertically scrolling digit reels, one RecyclerView per digit, with
 * optional commas between thousands groups. showNumber rebuilds the row, tags each reel with its
 * target digit and posts a first scroll whose length grows with the digit's position. set queues
 * such a call with no grouping or delay and cancels any earlier queued one. alignDigits counts its
 * calls and, on the call that matches the number of reels, moves each reel that is off forward to
 * its tagged digit.
 */
package tw.welvivel.common.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.DigitCounterScrollListener
import app.ui.NoOpAction
import app.ui.ScrollToDigitRunnable
import app.ui.ShowInputRunnable

import java.util.LinkedList
import kotlin.math.min

import tw.welvivel.miin.R

class DigitCounter(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {
    companion object {
        const val zero = 0
    }

    class DigitViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var digitText : TextView
        init {
            digitText = view.findViewById<TextView>(R.id.digit_number)!!
        }
    }

    /**
     * Acts as a reel with ten million positions cycling through 0 to 9, so position p shows p % 10
     * and a reel can scroll forward a long way without reaching its end.
     */
    class DigitAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val digitView = LayoutInflater.from(parent.context).inflate(R.layout.digitview, parent, false)
            return DigitViewHolder(digitView)
        }
        override fun getItemCount(): Int {
            return 10000000
        }

        override fun getItemId(position: Int): Long {
            return (position % 10).toLong()
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is DigitViewHolder) {
                holder.digitText.text = (position % 10).toString()
            }
        }
    }

    val digitHeight = resources.getDimensionPixelSize(R.dimen.digit_height)

    private val digitsContainer: LinearLayout
    /**
     * Number of alignDigits calls since the last reset; alignment runs only on the call where this
     * equals digitCount, the number of reels built by the latest showNumber.
     */
    private var pendingSettles = 0
    private var digitCount = 0
    private var pendingAction: () -> Unit = NoOpAction
    private var pendingRunnable: Runnable? = null

    init {
        inflate(context, R.layout.digit_counter, this)
        digitsContainer = findViewById<LinearLayout>(R.id.digits)!!
    }

    fun reset() {
        pendingSettles = 0
        digitCount = 0
        digitsContainer.removeAllViews()
    }

    /**
     *  Scrolls every digit to its expected value once all digits have settled.
     */
    fun alignDigits() {
        pendingSettles++
        if (digitCount != pendingSettles) {
            return
        }
        for (i in 0 until digitsContainer.childCount) {
            val child = digitsContainer.getChildAt(i) ?: throw IndexOutOfBoundsException()
            if (child !is RecyclerView) {
                continue
            }

            val layoutManager = child.layoutManager as LinearLayoutManager
            val current = layoutManager.findFirstCompletelyVisibleItemPosition()
            val displayedDigit = current % 10
            val expectedDigit = (child.tag as String).toInt()

            // Forward distance in items is kept in 1..10: displayed 7 and expected 2 give -5, then
            // 5, scrolling through 8, 9, 0 and 1 to 2.
            var forward = expectedDigit - displayedDigit
            if (forward <= 0) {
                forward += 10
            }
            if (displayedDigit != expectedDigit) {
                child.smoothScrollBy(0, digitHeight * forward)
            }
        }
    }

    /**
     *  Shows Integer value in form of spinning digits animation
     *  @param number value to show
     *  @param withGrouping separates thousands with commas
     */
    fun showNumber(number: Int, previous: Int = 0, withGrouping: Boolean = true, withDelay: Boolean = true) {
        reset()
        var previousTransform = number - previous
        val newDigits = LinkedList<Int>()
        val previousDigits = LinkedList<Int>()
        // Digits are pushed onto the front, so the lists end up most significant first, e.g. 305
        // gives [3, 0, 5], and 0 gives a single 0 reel. previousDigits holds the digits of number
        // minus previous, taken in the same loop, so both lists have the same length.
        if (number == 0) {
            newDigits.push(0)
            previousDigits.push(0)
        } else {
            var toTransform = number
            while (toTransform > 0) {
                newDigits.push(toTransform % 10)
                toTransform /= 10
                previousDigits.push(previousTransform % 10)
                previousTransform /= 10
            }
        }
        when (newDigits.size) {
            in 0..previousDigits.size -> { }
            else -> previousDigits.add(0, 0)
        }
        digitCount = newDigits.size
        for (i in newDigits.indices) {
            // A comma goes before a digit when the count of digits from it to the end is a
            // multiple of three, except at the start: for 1234567 (7 digits) commas precede
            // indices 1 and 4, giving 1,234,567.
            if (withGrouping && (newDigits.size - i).rem(3) == 0 && i != 0 && newDigits.size != i) {
                val label = TextView(context)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, digitHeight)
                layoutParams.gravity = Gravity.CENTER
                label.layoutParams = layoutParams
                label.text = ","
                label.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                label.includeFontPadding = false
                label.setTypeface(label.typeface, Typeface.BOLD)
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, digitHeight.toFloat())
                label.height = digitHeight
                digitsContainer.addView(label)
            }
            val previousDigit = previousDigits[i]
            // Later reels spin longer: minForwardSpins is 8 for the first digit, 18 for the
            // second, up to 58 from the sixth on, and the matching digit from previousDigits is
            // added on top.
            val baseScroll = min(i, 5) + 1
            val newDigit = newDigits[i]
            val minForwardSpins = baseScroll * 10 - 2
            val scrollAmount = previousDigit + minForwardSpins
            val digit = RecyclerView(context)
            digit.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, digitHeight)
            digit.adapter = DigitAdapter()
            digit.layoutManager = LinearLayoutManager(context)
            digit.tag = newDigit.toString()
            digitsContainer.addView(digit)
            digit.addOnScrollListener(DigitCounterScrollListener(digit, this))
            digit.post(ScrollToDigitRunnable(scrollAmount, this, withDelay, digit))
        }
    }

    fun set(b: Int) {
        // Drops a set call that is still queued, so only the latest value gets shown.
        pendingRunnable?.let { removeCallbacks(it) }
        reset()
        // previous equals b, so every previous digit is 0 and each reel's scroll amount is just
        // its minForwardSpins.
        pendingAction = { showNumber(b, b, false, false) }
        val runnable = ShowInputRunnable(pendingAction, zero)
        pendingRunnable = runnable
        post(runnable)
    }
}
