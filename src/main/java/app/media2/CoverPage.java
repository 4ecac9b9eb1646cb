/*
 * Cover-selection mode for a piece of local media. createView builds the FollowerListViewModel
 * view and stores the context; onLoad then starts a thumbnail task and a frame-extraction task on
 * the AsyncTask thread pool, storing both on that view. release cancels both tasks and drops the
 * view, so onLoad does nothing before createView or after release.
 */
package app.media2;

import app.capture.CaptureMode;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;

import java.util.Objects;

import yg.LocalMedia;

import tw.welvivel.miin.R;

public final class CoverPage implements CaptureMode {
    public Context context;
    public FollowerListViewModel coverView;
    public LocalMedia project;
    public FollowerListViewModel.SeekListener seekListener;

    @Override // app.capture.CaptureMode
    public final Rect getPreviewRect() {
        // No preview rectangle is reported for this mode.
        return null;
    }

    public CoverPage(LocalMedia localMedia) {
        this.project = localMedia;
    }

    @Override // app.capture.CaptureMode
    public final void onPause() {
        FollowerListViewModel followerListViewModel = this.coverView;
        if (followerListViewModel != null) {
            // Only a null check; pausing leaves both tasks running.
            Objects.requireNonNull(followerListViewModel);
        }
    }

    @Override // app.capture.CaptureMode
    public final void onResume() {
    }

    @Override // app.capture.CaptureMode
    public final void release() {
        FollowerListViewModel followerListViewModel = this.coverView;
        if (followerListViewModel != null) {
            // Sets the task's own cancelled flag as well as calling cancel(true), which may
            // interrupt a running worker; nulling the field stops a second release from cancelling
            // it again.
            if (followerListViewModel.frameTask != null) {
                VideoFrameTask videoFrameTask = followerListViewModel.frameTask;
                videoFrameTask.cancelled = true;
                videoFrameTask.cancel(true);
                followerListViewModel.frameTask = null;
            }
            if (followerListViewModel.thumbTask != null) {
                followerListViewModel.thumbTask.cancel(true);
                followerListViewModel.thumbTask = null;
            }
            // With coverView gone, a later onLoad is a no-op until createView runs again.
            this.coverView = null;
        }
    }

    @Override // app.capture.CaptureMode
    public final void onLoad() {
        FollowerListViewModel followerListViewModel = this.coverView;
        if (followerListViewModel != null) {
            Context context = this.context;
            LocalMedia localMedia = this.project;
            int thumbSize = followerListViewModel.thumbSize;
            MessagesPager messagesPager = followerListViewModel.pager;
            // The thumbnail is bounded to a thumbSize-by-thumbSize square through maxWidth and
            // maxHeight, set before it starts executing.
            ThumbnailTask thumbnailTask = new ThumbnailTask(context, localMedia, false, -1L, new FollowerListViewModel.PagerCallback(messagesPager));
            thumbnailTask.maxWidth = thumbSize;
            thumbnailTask.maxHeight = thumbSize;
            followerListViewModel.thumbTask = thumbnailTask;
            thumbnailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            // One frame is requested per slot in the view's frames array.
            int length = followerListViewModel.frames.length;
            long duration = (int) localMedia.duration;
            FollowerListViewModel.FrameCallback frameCallback = new FollowerListViewModel.FrameCallback(followerListViewModel);
            VideoFrameTask videoFrameTask = new VideoFrameTask(context, localMedia, length, duration, frameCallback);
            followerListViewModel.frameTask = videoFrameTask;
            videoFrameTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            // Attached after both tasks start; a never-set seekListener passes null.
            this.coverView.setOnSeekListener(this.seekListener);
        }
    }

    @Override // app.capture.CaptureMode
    public final View createView(Context context) {
        this.coverView = new FollowerListViewModel(context, this.project);
        this.context = context;
        return this.coverView;
    }

    @Override // app.capture.CaptureMode
    public final String getTitle(Context context) {
        return context.getString(R.string.cover);
    }
}
