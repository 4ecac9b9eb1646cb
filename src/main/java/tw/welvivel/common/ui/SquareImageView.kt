package tw.welvivel.common.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * view class of square image holder
 *
 */
class SquareImageView(context: Context, attributeSet: AttributeSet?) : androidx.appcompat.widget.AppCompatImageView(context, attributeSet) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super runs first so measuredWidth is known; the height spec is then ignored in favour of
        // the width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // make image keeping square shape
        setMeasuredDimension(measuredWidth, measuredWidth)
    }
}
