/*
 * Records the latest vertical scroll offset into the owner's scrollY field, overwriting it on
 * every scroll change. Horizontal and old offsets are ignored.
 */
package app.ui.sheet;

import android.view.View;

public final class SheetScrollListener implements View.OnScrollChangeListener {
    public final WebViewBottomSheet owner;

    public SheetScrollListener(WebViewBottomSheet bottomSheetDialog) {
        this.owner = bottomSheetDialog;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.owner.scrollY = scrollY;
    }
}
