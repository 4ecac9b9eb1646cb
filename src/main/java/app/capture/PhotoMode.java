/*
 * Capture mode that builds the camera recording view and keeps it as controller, together with the
 * activity listener, selection settings and camera listener it hands to that view. The recording
 * and touch-rect methods do nothing useful until createView has run, since each returns early
 * while controller is null. release stops the shutter button's handler, progress animator,
 * countdown timer and inner animation, then clears the references held by the button, the
 * controller and this mode.
 */
package app.capture;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import app.camera.CameraListener;
import app.listeners.ActivityListener;
import app.selection.SelectionConfig;

import tw.welvivel.miin.R;

public final class PhotoMode implements CaptureMode {
    public ActivityListener config;
    public SelectionConfig settings;
    /**
     * Only read by createView, so it must be set before the view is built for it to reach the
     * controller.
     */
    public CameraListener cameraListener;

    /**
     * Null until createView and again after release; every method here that uses it checks for
     * null first.
     */
    public RecordingCameraView controller;

    public PhotoMode(ActivityListener config, SelectionConfig settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void resetRecording() {
        // Acts only when the camera view's a() reports true; this method also zeroes recordTime
        // before calling c(), while stopRecording calls c() without clearing it.
        if (controller != null && controller.cameraView != null && controller.cameraView.a()) {
            controller.recordTime = 0L;
            controller.cameraView.c();
        }
    }

    @Override
    public void stopRecording() {
        if (controller != null && controller.cameraView != null && controller.cameraView.a()) {
            controller.cameraView.c();
        }
    }

    @Override
    public void release() {
        if (controller != null) {
            ShutterButton button = controller.shutterButton;
            if (button != null) {
                Handler handler = button.handler;
                if (handler != null) {
                    // A null token removes every pending callback and message on the button's
                    // handler.
                    handler.removeCallbacksAndMessages(null);
                }
                RecordProgressView progressView = button.progressView;
                if (progressView != null) {
                    ValueAnimator animator = progressView.animator;
                    if (animator != null) {
                        // The update listener is detached first, the animator is cancelled only if
                        // running, and all three progress fields are then cleared whether or not
                        // they were set.
                        animator.removeUpdateListener(progressView.updateListener);
                        if (progressView.animator.isRunning()) {
                            progressView.animator.cancel();
                        }
                    }
                    CountDownTimer timer = progressView.timer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    progressView.updateListener = null;
                    progressView.timer = null;
                    progressView.animator = null;
                }
                ShutterInnerView innerView = button.innerView;
                if (innerView != null) {
                    Animator innerAnimator = innerView.animator;
                    if (innerAnimator != null && innerAnimator.isRunning()) {
                        innerView.animator.cancel();
                    }
                    innerView.animator = null;
                }
                // Once their work is stopped, these lines drop the button's links to its child
                // views, handler and listeners.
                button.progressView = null;
                button.innerView = null;
                button.handler = null;
                button.captureListener = null;
                button.recordListener = null;
                button.clickListener = null;
            }
            controller.cameraView = null;
            controller.shutterButton = null;
            controller.activityListener = null;
            controller.selectionConfig = null;
            controller.cameraListener = null;
        }
        controller = null;
        settings = null;
        cameraListener = null;
        config = null;
    }

    @Override
    public View createView(Context context) {
        controller = new RecordingCameraView(context, config, settings);

        // Limits are applied only when positive, so 0 or a negative value leaves the view's own
        // default; for example maxVideoTime 15 sets a maximum of 15, while 0 sets nothing.
        if (settings.maxVideoTime > 0)
            controller.setRecordVideoMaxTime(settings.maxVideoTime);

        if (settings.minVideoTime > 0)
            controller.setRecordVideoMinTime(settings.minVideoTime);

        if (cameraListener != null) {
            controller.setCameraListener(cameraListener);
        }

        return controller;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.photo);
    }

    @Override
    public Rect getTouchRect() {
        if (controller == null) return null;
        ShutterButton button = controller.shutterButton;
        // A rect is returned only while the shutter is in state 2 with touch enabled; otherwise
        // the result is null, as it also is when no view exists.
        if (button != null && button.state == 2 && button.touchEnabled) {
            Rect rect = new Rect();
            button.getHitRect(rect);
            return rect;
        } else return null;
    }
}
