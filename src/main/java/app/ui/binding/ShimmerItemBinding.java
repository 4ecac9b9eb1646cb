/*
 * Holds a placeholder item's root layout and the Shimmer library's ShimmerFrameLayout inside it
 * for direct access. The constructor only stores the two views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ShimmerFrameLayout shimmerLayout;

    public ShimmerItemBinding(ConstraintLayout constraintLayout, ShimmerFrameLayout shimmerFrameLayout) {
        this.rootView = constraintLayout;
        this.shimmerLayout = shimmerFrameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
