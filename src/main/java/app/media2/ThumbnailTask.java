/*
 * Produces one thumbnail bitmap from a video on an AsyncTask worker thread and hands it to a
 * listener on the main thread. doInBackground opens the LocalMedia path with
 * MediaMetadataRetriever and grabs the frame at timeUs. When square is true, the frame is fitted
 * to the screen width. Otherwise it is scaled by the optional maxWidth/maxHeight and
 * center-cropped to a square. Any failure yields null, which onPostExecute still passes to the
 * listener.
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
import screen.ScreenUtils;
import sdkutil.SdkVersions;

public final class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * Held weakly; a cleared reference makes the task return null without decoding.
     */
    public WeakReference<Context> contextRef;
    public LocalMedia source;
    public boolean square;
    /**
     * Frame position in microseconds, as getFrameAtTime expects.
     */
    public long timeUs;
    public ThumbnailListener listener;

    public interface ThumbnailListener {
        void onThumbnail(Bitmap bitmap);
    }

    /**
     * These bounds are used only when square is false and both are positive. The constructor does
     * not set them, so they stay 0 unless assigned before execute.
     */
    public int maxWidth;
    public int maxHeight;

    public ThumbnailTask(Context context, LocalMedia source, boolean square, long timeUs, ThumbnailListener listener) {
        this.contextRef = new WeakReference<>(context);
        this.source = source;
        this.square = square;
        this.timeUs = timeUs;
        this.listener = listener;
    }

    @Override
    public final Bitmap doInBackground(Void... voids) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        MediaMetadataRetriever metaRetriever = null;
        try {
            metaRetriever = new MediaMetadataRetriever();
            // From Android Q on, content URIs are opened as URIs; everything else is treated as a
            // file path.
            metaRetriever.setDataSource(context, SdkVersions.isAtLeastQ() && MediaTypes.isContentUri(source.path) ? Uri.parse(source.path) : Uri.fromFile(new File(source.path)));
            Bitmap frame = metaRetriever.getFrameAtTime(timeUs);
            if (square) {
                int width = frame.getWidth();
                int height = frame.getHeight();
                float ratio = com.luck.picture.lib.instagram.c_2.d(width, height);
                // A positive value from c_2.d is used as the target aspect; otherwise the frame's
                // own width/height is used.
                float src_ratio = ratio > 0 ? ratio : ((float) width) / height;
                int targetWidth, targetHeight;
                int startX, startY;
                float scale;
                // The longer side is fitted to the screen width; with a known ratio the result is center-cropped.
                if (height > width) {
                    // Example for a 1080x1920 frame on a 1080-wide screen. With a returned ratio
                    // of 1.0, both targets are 1080, scale is 1.0 and startY is (1920 - 1080) / 2
                    // = 420, giving a centered 1080x1080 crop. With no positive ratio, src_ratio
                    // is 0.5625, the target is 607x1080, and scale 0.5625 shrinks the frame to
                    // 608x1080, which is cropped from the top-left.
                    targetHeight = ScreenUtils.getScreenWidth(context);
                    targetWidth = (int) (targetHeight * src_ratio);
                    if (ratio > 0) {
                        scale = (targetWidth * 1.0f) / width;
                        startX = 0;
                        startY = (int) ((scale * height - targetHeight) / 2);
                    } else {
                        scale = (targetHeight * 1.0f) / height;
                        startX = 0;
                        startY = 0;
                    }
                } else {
                    targetWidth = ScreenUtils.getScreenWidth(context);
                    targetHeight = (int) (targetWidth / src_ratio);
                    if (ratio > 0) {
                        scale = (targetHeight * 1.0f) / height;
                        startX = (int) ((scale * width - targetWidth) / 2);
                        startY = 0;
                    } else {
                        scale = (targetWidth * 1.0f) / width;
                        startX = 0;
                        startY = 0;
                    }
                }
                frame = Bitmap.createScaledBitmap(frame, Math.round(width * scale), Math.round(height * scale), false);
                frame = Bitmap.createBitmap(frame, startX, startY, targetWidth, targetHeight);
            } else {
                if (maxWidth > 0 && maxHeight > 0) {
                    // Landscape frames scale their height to maxHeight and other frames their
                    // width to maxWidth, so the shorter side meets its bound: 1920x1080 with
                    // maxHeight 200 becomes 356x200.
                    float scale = frame.getWidth() > frame.getHeight() ? maxHeight * 1.0f / frame.getHeight() : maxWidth * 1.0f / frame.getWidth();
                    frame = Bitmap.createScaledBitmap(frame, Math.round(frame.getWidth() * scale), Math.round(frame.getHeight() * scale), false);
                }

                int min = Math.min(frame.getWidth(), frame.getHeight());
                // Center square crop: for 356x200 the side is 200, and x starts at (356 - 200) / 2
                // = 78.
                frame = Bitmap.createBitmap(frame, (frame.getWidth() - min) / 2, (frame.getHeight() - min) / 2, min, min);
            }
            return frame;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Release runs on both success and failure; a failing release is only printed.
            if (metaRetriever != null) {
                try {
                    metaRetriever.release();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        if (listener != null) {
            // Called on the main thread, even when bitmap is null.
            listener.onThumbnail(bitmap);
        }
    }
}
