/*
 * Dispatches one click by kind: 0 finishes an activity through a HashtagClickListener's callback,
 * 1 dismisses the image viewer, and any other value opens the user page from the player page. A
 * target or callback of the wrong type throws ClassCastException.
 */
package app.media2;

import android.view.View;

import player.page.PlayerPageDialogFragment;
import player.ui.ImageViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HashtagClickListener.Callback callback = ((HashtagClickListener) this.target).callback;
                // A null callback makes the click a no-op; a non-null one must be a
                // FinishCallback.
                if (callback != null) {
                    ((FinishCallback) callback).activity.finish();
                    return;
                }
                return;
            case 1:
                ImageViewFragment imageFragment = (ImageViewFragment) this.target;
                ImageViewFragment.Companion companion = ImageViewFragment.Companion;
                Intrinsics.checkNotNullParameter(imageFragment, "this$0");
                imageFragment.dismiss();
                return;
            default:
                PlayerPageDialogFragment playerFragment = (PlayerPageDialogFragment) this.target;
                PlayerPageDialogFragment.Companion companion2 = PlayerPageDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                playerFragment.openUserPage();
                return;
        }
    }

    /**
     * Argument order is target first, then kind.
     */
    public DismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
