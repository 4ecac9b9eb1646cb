/*
 * Dismisses the share search dialog on any touch on the view it is attached to, of any action
 * type.
 */
package app.story;

import android.view.MotionEvent;
import android.view.View;

public final class DismissSheetTouchListener implements View.OnTouchListener {
    public final ShareSearchDialog sheet;

    public DismissSheetTouchListener(ShareSearchDialog shareSearchDialog) {
        this.sheet = shareSearchDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ShareSearchDialog bottomSheet = this.sheet;
        int stable = ShareSearchDialog.DEFAULT_INDEX;
        bottomSheet.dismiss();
        // Returning true consumes the touch, so the view under the touch gets no further handling
        // of it.
        return true;
    }
}
