package app.ui.sheet;

import android.view.View;

/**
 * Each tap calls owner.dismiss(). Unlike sharing, repeated taps are not filtered here.
 */
public final class SheetCloseListener implements View.OnClickListener {
    public final WebViewBottomSheet owner;

    public SheetCloseListener(WebViewBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View p0) {
        this.owner.dismiss();
    }
}
