/*
 * Replaces x0 with a new looping MediaPlayer for the given path and calls h1. prepare() is
 * synchronous and blocks whichever thread runs this.
 */
package app.capture;

import android.media.MediaPlayer;

import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;

public final class PreparePlayerRunnable implements Runnable {
    public final PictureSelectorInstagramStyleActivity activity;
    public final String path;

    public PreparePlayerRunnable(final PictureSelectorInstagramStyleActivity activity,
                                 final String path) {
        super();
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        PictureSelectorInstagramStyleActivity activity = this.activity;
        MediaPlayer player = activity.x0 = new MediaPlayer();
        try {
            player.setDataSource(path);
            activity.x0.prepare();
            activity.x0.setLooping(true);
            activity.h1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
