/*
 * Handles touches on the full-screen media view. Every event first goes to the fragment's scale
 * and gesture detectors, and then the listener tracks whether a multi-finger gesture took place.
 * State lives in shared fragment fields: gesturesEnabled marks that two or more pointers were
 * seen, and startX and startY hold the view's resting position, with -1 meaning unset. When the
 * last finger lifts, a plain tap toggles video playback and its icon. The end of a multi-touch
 * gesture instead animates the view back to its start position and scale and resets that state.
 */
package player.ui;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.core.view.GestureDetectorCompat;
import com.google.android.exoplayer2.SimpleExoPlayer;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.common.databinding.DialogFragmentImageViewBinding;
import tw.welvivel.miin.R;

public final class PinchZoomTouchListener implements View.OnTouchListener {
    public final ImageViewFragment fragment;

    public PinchZoomTouchListener(ImageViewFragment imageViewFragment) {
        this.fragment = imageViewFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ImageViewFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Both detectors run before the pointer checks, so they see every event, including the one
        // that ends the gesture.
        this$0.getScaleDetector().onTouchEvent(motionEvent);
        this$0.getGestureDetector().onTouchEvent(motionEvent);

        View imageView;
        String property;
        // Videos are shown in the player view and still images in the cover image, so the reset
        // below moves whichever view matches the content type.
        if (this$0.isVideo) {
            DialogFragmentImageViewBinding viewBinding = this$0.getBinding();
            Intrinsics.checkNotNull(viewBinding);
            imageView = viewBinding.playerView;
            property = "playerView";
        } else {
            DialogFragmentImageViewBinding viewBinding2 = this$0.getBinding();
            Intrinsics.checkNotNull(viewBinding2);
            imageView = viewBinding2.coverImage;
            property = "coverImage";
        }
        Intrinsics.checkNotNullExpressionValue(imageView, property);
        boolean startUnset = false;
        if (motionEvent.getPointerCount() >= 2) {
            this$0.gesturesEnabled = true;
            // A value of -1 marks an unset start coordinate, so the position is captured only once
            // per gesture.
            if (this$0.startX == -1.0f) {
                startUnset = true;
            }
            // First multi-touch frame: remember the view position and pivot between the two fingers.
            if (startUnset || this$0.startY == -1.0f) {
                this$0.startX = imageView.getX();
                this$0.startY = imageView.getY();
                imageView.setPivotX((motionEvent.getX(1) + motionEvent.getX(0)) / 2);
                // The pivot is the midpoint of the first two pointers. The Y midpoint is shifted
                // by the view's start Y, while X is used as is. For example, fingers at y=400 and
                // y=600 with the view at y=100 give a pivot Y of 500 - 100 = 400.
                imageView.setPivotY(((motionEvent.getY(1) + motionEvent.getY(0)) / 2) - this$0.startY);
            }
        }
        // 1 == MotionEvent.ACTION_UP
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // gesturesEnabled stays false for touches that never had a second pointer, so only
            // those count as a tap. ACTION_UP fires when the last finger leaves the screen.
            if (!this$0.gesturesEnabled) {
                SimpleExoPlayer playbackState = this$0.player;
                if (playbackState != null ? playbackState.isPlaying() : false) {
                    SimpleExoPlayer playerToPause = this$0.player;
                    if (playerToPause != null) {
                        playerToPause.setPlayWhenReady(false);
                    }
                    DialogFragmentImageViewBinding viewBinding3 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding3);
                    viewBinding3.playerControl.setImageResource(R.drawable.ic_post_play);
                } else {
                    SimpleExoPlayer playerToResume = this$0.player;
                    if (playerToResume != null) {
                        playerToResume.setPlayWhenReady(true);
                    }
                    DialogFragmentImageViewBinding viewBinding4 = this$0.getBinding();
                    Intrinsics.checkNotNull(viewBinding4);
                    viewBinding4.playerControl.setImageResource(R.drawable.ic_post_pause);
                }
            }
            if (this$0.gesturesEnabled) {
                // Restoring x, y and scale together undoes any move and zoom made during the
                // gesture. The fields are then reset, so the next two-finger touch records a fresh
                // start.
                ViewPropertyAnimator animate = imageView.animate();
                animate.x(this$0.startX);
                animate.y(this$0.startY);
                animate.scaleX(1.0f);
                animate.scaleY(1.0f);
                animate.start();
                this$0.gesturesEnabled = false;
                this$0.startX = -1.0f;
                this$0.startY = -1.0f;
            }
        }
        // Consuming every event, including ACTION_DOWN, keeps this view receiving the rest of each
        // gesture through its final ACTION_UP.
        return true;
    }
}
