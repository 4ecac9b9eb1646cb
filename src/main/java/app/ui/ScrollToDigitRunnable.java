/*
 * Runnable that, when smoothScroll is set, smooth-scrolls the digit RecyclerView down by a
 * distance derived from the position and the counter's digit height. When smoothScroll is not set,
 * it calls the counter's alignDigits instead of scrolling.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.common.ui.DigitCounter;

public final class ScrollToDigitRunnable implements Runnable {
    public final DigitCounter counter;
    public final int position;
    public final boolean smoothScroll;
    public final RecyclerView recyclerView;

    public ScrollToDigitRunnable(int position, DigitCounter counter, boolean smoothScroll, RecyclerView recyclerView) {
        this.position = position;
        this.counter = counter;
        this.smoothScroll = smoothScroll;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        int position = this.position;
        DigitCounter counter = this.counter;
        boolean smoothScroll = this.smoothScroll;
        RecyclerView recyclerView = this.recyclerView;
        int zero = DigitCounter.zero;
        Intrinsics.checkNotNullParameter(counter, "this$0");
        Intrinsics.checkNotNullParameter(recyclerView, "$digit");
        // 捲動到目標數字所需的距離
        int offset = (position + 2) * counter.getDigitHeight();
        if (smoothScroll) {
            recyclerView.smoothScrollBy(0, offset);
        } else {
            counter.alignDigits();
        }
    }
}
