/*
 * Removes a given view from its ViewGroup once a PopupMenu reports dismissal, whatever closed the
 * menu.
 */
package app.story;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

public final class RemoveViewOnDismissListener implements PopupMenu.OnDismissListener {
    public final ViewGroup root;
    public final View view;

    public RemoveViewOnDismissListener(ViewGroup viewGroup, View view) {
        this.root = viewGroup;
        this.view = view;
    }

    @Override // android.widget.PopupMenu.OnDismissListener
    public final void onDismiss(PopupMenu popupMenu) {
        root.removeView(view);
    }
}
