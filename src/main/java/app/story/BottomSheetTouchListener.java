/*
 * Dismisses the held ShareBottomSheetDialog from a view's touch callback.
 */
package app.story;

import android.view.MotionEvent;
import android.view.View;

/**
 * Every touch, of any action, dismisses the dialog.
 */
public final class BottomSheetTouchListener implements View.OnTouchListener {
    public final ShareBottomSheetDialog dialog;

    public BottomSheetTouchListener(ShareBottomSheetDialog shareBottomSheetDialog) {
        this.dialog = shareBottomSheetDialog;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        dialog.dismiss();
        // Returning true consumes the event, so the touched view gets no click or other handling
        // from it.
        return true;
    }
}
