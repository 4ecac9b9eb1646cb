/*
 * Shared single-instance touch listener that lets the view's parent intercept touches again once a
 * gesture ends with ACTION_UP or ACTION_CANCEL. It returns false, so the view still receives and
 * handles every event.
 */
package app.composer;

import android.view.MotionEvent;
import android.view.View;

public final class ReleaseInterceptTouchListener implements View.OnTouchListener {

    public static final ReleaseInterceptTouchListener instance = new ReleaseInterceptTouchListener();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int unused = PostComposerViewHolder.ITEM_TYPE;

        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }

        // 始終回傳 false，不消費事件
        return false;
    }
}
