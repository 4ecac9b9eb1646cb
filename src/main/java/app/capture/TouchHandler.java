/*
 * Tracks touches for owner: the first press calls setShowCropGrid(true) on z, redraws it and sets
 * C, while later presses remove the pending P from D. Each release or cancel posts P on D to run
 * 800 ms later, creating it once and reusing it after that.
 */
package app.capture;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class TouchHandler implements View.OnTouchListener {
    public final com.luck.picture.lib.instagram.c_2 owner;

    public TouchHandler(com.luck.picture.lib.instagram.c_2 owner) {
        this.owner = owner;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        com.luck.picture.lib.instagram.c_2 thisf = this.owner;
        Objects.requireNonNull(thisf);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!thisf.C) {
                thisf.z.setShowCropGrid(true);
                thisf.z.invalidate();
                thisf.C = true;
            } else if (thisf.P != null) {
                thisf.D.removeCallbacks(thisf.P);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (thisf.P == null) {
                thisf.P = new com.luck.picture.lib.instagram.c_2.e_2(thisf);
            }
            thisf.D.postDelayed(thisf.P, 800);
        }
        // Returning false leaves the event unconsumed for other handlers.
        return false;
    }
}
