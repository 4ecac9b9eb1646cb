/*
 * On every global layout pass of the post detail view tree, estimates whether the soft keyboard is
 * open. It compares the visible window frame with the root view's height, and shows the bottom
 * container only while the keyboard counts as open.
 */
package app.post;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.binding.post.PostDetailBinding;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PostDetailBinding binding;

    public KeyboardVisibilityListener(PostDetailBinding postDetailBinding) {
        this.binding = postDetailBinding;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        PostDetailBinding this_with = this.binding;
        PostDetailFragment.Factory factory = PostDetailFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_with, "$this_with");
        Rect r = new Rect();
        // The visible frame ends where the keyboard starts, so height minus r.bottom is the strip
        // covered at the bottom of the screen.
        this_with.root.getWindowVisibleDisplayFrame(r);
        int height = this_with.root.getRootView().getHeight();
        // The keyboard counts as shown when it hides more than a fifth of the root view.
        boolean z = true;
        // Example: with height 2000 the limit is 400. If r.bottom is 1200, then 800 is covered and
        // the container is shown; if r.bottom is 1900, then 100 is covered and the container is
        // hidden.
        if (((double) (height - r.bottom)) <= height * 0.2d) {
            z = false;
        }
        View bottomContainer = this_with.bottomContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bottomContainer, "bottomContainer");
        bottomContainer.setVisibility(z ? 0 : 8);
    }
}
