/*
 * Touch listener, shared as one static instance, that returns true for every event, so the view it
 * is set on takes every touch.
 */
package app.composer;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    public static final ConsumeTouchListener instance = new ConsumeTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        WeldeLiaFragment.Companion companion = WeldeLiaFragment.Companion;
        // 消費所有觸控事件
        return true;
    }
}
