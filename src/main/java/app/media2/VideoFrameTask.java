/*
 * Extracts frameCount evenly spaced, center-square-cropped frames from a video on an AsyncTask
 * worker thread. Each frame is pushed to the listener as soon as it is decoded. Frames run from
 * startOffsetMs, which the constructor sets to 0, to endTimeMs. Setting cancelled stops the loop
 * before the next frame, and the retriever is released in every case.
 */
package app.media2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.lang.ref.WeakReference;

import entity.LocalMedia;
import mimetype.MediaTypes;
import sdkutil.SdkVersions;

public final class VideoFrameTask extends AsyncTask<Void, Void, Void> {

    public WeakReference<Context> contextRef;
    public LocalMedia source;
    public int frameCount;
    public long startOffsetMs;
    public long endTimeMs;
    public FrameListener listener;
    /**
     * Checked before each frame, so a frame already being fetched is still delivered.
     */
    public boolean cancelled;

    public interface FrameListener {
        void onFrame(Bitmap bitmap);
    }

    public VideoFrameTask(Context context, LocalMedia source, int frameCount, long endTimeMs, FrameListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.source = source;
        this.frameCount = frameCount;
        this.startOffsetMs = 0;
        this.endTimeMs = endTimeMs;
        this.listener = listener;
    }

    @Override
    public final Void doInBackground(Void... voids) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(context, SdkVersions.isAtLeastQ() && MediaTypes.isContentUri(source.path) ? Uri.parse(source.path) : Uri.fromFile(new File(source.path)));

            // Integer division: endTimeMs 9000 with frameCount 10 gives 1000, so frames are taken
            // at 0, 1000, ... 9000 ms. A frameCount of 1 divides by zero; the outer catch prints
            // the ArithmeticException and no frames are sent.
            long interval = (endTimeMs - startOffsetMs) / (frameCount - 1); // ms
            for (long i = 0; i < frameCount; i++) {
                if (cancelled) {
                    break;
                }

                long frameTime = startOffsetMs + interval * i;
                // Milliseconds become microseconds. OPTION_CLOSEST_SYNC returns the nearest sync
                // frame, so the frame's time can differ from frameTime.
                Bitmap frame = metaRetriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (frame == null) {
                    // A frame that cannot be decoded is skipped without stopping the rest.
                    continue;
                }

                try {
                    int min = Math.min(frame.getWidth(), frame.getHeight());
                    frame = Bitmap.createBitmap(frame, (frame.getWidth() - min) / 2, (frame.getHeight() - min) / 2, min, min);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                if (listener != null) {
                    // This runs on the background thread, so any UI update made in the listener
                    // has to be posted to the main thread.
                    listener.onFrame(frame);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                metaRetriever.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}
