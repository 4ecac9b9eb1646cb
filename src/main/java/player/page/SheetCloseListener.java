/*
 * Forwards any click on its view to the player fragment's T4 with both arguments false.
 */
package player.page;

import android.view.View;

public final class SheetCloseListener implements View.OnClickListener {
    public final PlayerPageDialogFragment fragment;

    public SheetCloseListener(PlayerPageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.T4(false, false);
    }
}
