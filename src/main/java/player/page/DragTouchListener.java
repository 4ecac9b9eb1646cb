/*
 * Lets the player sheet be dragged down and dismissed. Each touch event goes to the fragment's
 * gesture detector. On finger lift the sheet's root view either slides off-screen and then
 * dismisses the fragment, or springs back to its resting position.
 */
package player.page;

import android.view.MotionEvent;
import android.view.View;

import app.ui.util.FragmentExtensionsKt;

public final class DragTouchListener implements View.OnTouchListener {
    public final PlayerPageDialogFragment fragment;

    public DragTouchListener(PlayerPageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean consumed = fragment.getGestureDetector().onTouchEvent(motionEvent);
        // Example: on a 2000-pixel-tall screen, a release at translationY 1001 dismisses and one
        // at 1000 snaps back, unless the fling velocity is above 5000.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // A fast fling or a drag past half the screen dismisses the sheet; otherwise it snaps back.
            if (fragment.getFlingVelocityY() > (float) 5000 || fragment.getBinding().getRoot().getTranslationY() > FragmentExtensionsKt.getScreenSize(fragment).getHeight() / 2) {
                // Animating to the full screen height moves the sheet completely below the screen
                // before dismiss runs as the end action.
                fragment.getBinding().getRoot().animate()
                        .translationY(FragmentExtensionsKt.getScreenSize(fragment).getHeight())
                        .withEndAction(fragment::dismiss)
                        .setDuration(100)
                        .start();
            } else {
                fragment.getBinding().getRoot().animate()
                        .translationY(0)
                        .setDuration(100)
                        .start();
            }
        }
        // The touch counts as handled only when the gesture detector consumed it; the ACTION_UP
        // animation does not change the result.
        return consumed;
    }
}
