/*
 * Applies a stored progress to a MotionLayout and then sets its alpha to 1, so the layout becomes
 * fully opaque at that progress.
 */
package app.story;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class LayoutProgressRunnable implements Runnable {
    public final MotionLayout layout;
    public final float progress;

    public LayoutProgressRunnable(MotionLayout motionLayout, float progress) {
        this.layout = motionLayout;
        this.progress = progress;
    }

    @Override
    public final void run() {
        MotionLayout motionLayout = this.layout;
        float progress = this.progress;
        ShareBottomSheetDialog.Companion companion = ShareBottomSheetDialog.Companion;
        // Progress is applied before alpha, so the layout is already at its new position when it
        // becomes visible.
        motionLayout.setProgress(progress);
        motionLayout.setAlpha(1.0f);
    }
}
