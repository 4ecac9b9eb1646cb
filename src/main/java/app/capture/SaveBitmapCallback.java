/*
 * When a bitmap is ready, this starts an AudioDto task on the thread-pool executor with the
 * bitmap, filePathFrom and the activity. On failure, it passes the exception's message to s_2.n
 * with the activity.
 */
package app.capture;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;

import imageload.ImageSaveListener;
import imagemeta.ImageInfo;

public final class SaveBitmapCallback implements ImageSaveListener {
    public final PictureSelectorInstagramStyleActivity activity;

    public SaveBitmapCallback(final PictureSelectorInstagramStyleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBitmapReady(final Bitmap bitmap,
                              final ImageInfo imageInfo,
                              final String path,
                              final String filePathFrom) {
        new AudioDto(bitmap, filePathFrom, activity)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void onFailure(final Exception e) {
        PictureSelectorInstagramStyleActivity activity = this.activity;
        // getMessage() can be null, and it is passed to s_2.n as is.
        androidx.activity.s_2.n(activity, e.getMessage());
    }
}
