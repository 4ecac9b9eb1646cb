/*
 * Trim mode for a video. createView builds a TterSource trimming view from the selection config,
 * media, shared VideoView and listener; later calls act on that view. onPause stops its animation
 * and hides its controls, seekToStart moves the video to the trim start, and release cancels its
 * background work and drops it. Each of these is skipped before createView or after release;
 * onLoad and onResume do nothing.
 */
package app.media2;

import app.capture.CaptureMode;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.VideoView;

import ug.SelectionConfig;
import yg.LocalMedia;

import tw.welvivel.miin.R;

public final class TrimPage implements CaptureMode {
    public LocalMedia project;
    public boolean autoPlay;
    public TterSource.TrimListener trimListener;
    public VideoView videoView;
    public TterSource trimView;
    public SelectionConfig trimState;

    @Override // app.capture.CaptureMode
    public final Rect getPreviewRect() {
        return null;
    }

    @Override // app.capture.CaptureMode
    public final void onLoad() {
    }

    @Override // app.capture.CaptureMode
    public final void onResume() {
    }

    /**
     * Only stores the arguments; the trimming view is not built until createView.
     */
    public TrimPage(SelectionConfig selectionConfig, LocalMedia localMedia, VideoView videoView, boolean autoPlay, TterSource.TrimListener trimListener) {
        this.trimState = selectionConfig;
        this.project = localMedia;
        this.videoView = videoView;
        this.autoPlay = autoPlay;
        this.trimListener = trimListener;
    }

    @Override // app.capture.CaptureMode
    public final void onPause() {
        TterSource tterSource = this.trimView;
        if (tterSource != null) {
            Animator animator = tterSource.animator;
            // The animator is cancelled only while running; an idle or null animator is left
            // alone.
            if (animator != null && animator.isRunning()) {
                tterSource.animator.cancel();
            }
            // Marks the view stopped, zeroes its alpha and sets the controls to 8 (View.GONE), so
            // they take no layout space.
            tterSource.stopped = true;
            tterSource.alpha = 0.0f;
            tterSource.controls.setVisibility(8);
        }
    }

    @Override // app.capture.CaptureMode
    public final void seekToStart() {
        TterSource tterSource = this.trimView;
        if (tterSource != null && tterSource.videoView != null) {
            // The start time is narrowed to int because VideoView.seekTo takes milliseconds as an
            // int.
            tterSource.videoView.seekTo((int) tterSource.getStartTime());
        }
    }

    @Override // app.capture.CaptureMode
    public final void release() {
        TterSource tterSource = this.trimView;
        if (tterSource != null) {
            if (tterSource.frameTask != null) {
                // Sets the task's cancelled flag as well as calling cancel(true); nulling the
                // field keeps a repeat release from touching it.
                VideoFrameTask videoFrameTask = tterSource.frameTask;
                videoFrameTask.cancelled = true;
                videoFrameTask.cancel(true);
                tterSource.frameTask = null;
            }
            if (tterSource.future != null) {
                // cancel(true) may interrupt the future's worker if it is running.
                tterSource.future.cancel(true);
                tterSource.future = null;
            }
            // After this, onPause, seekToStart and release do nothing until createView builds a
            // new view.
            this.trimView = null;
        }
    }

    @Override // app.capture.CaptureMode
    public final View createView(Context context) {
        TterSource tterSource = new TterSource(context, this.trimState, this.project, this.videoView, this.trimListener);
        this.trimView = tterSource;
        return tterSource;
    }

    @Override // app.capture.CaptureMode
    public final String getTitle(Context context) {
        return context.getString(R.string.trim);
    }
}
