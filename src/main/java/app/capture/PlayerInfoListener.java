/*
 * When the first video frame renders, this fades x out once. M is the one-shot flag, and the
 * animator is kept in K.
 */
package app.capture;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.view.View;

import com.luck.picture.lib.instagram.c_2;

public final class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    public final c_2 host;

    public PlayerInfoListener(final c_2 host) {
        super();
        this.host = host;
    }

    @Override
    public boolean onInfo(final MediaPlayer mp, final int what, final int i1) {
        c_2 host = this.host;
        boolean b = false;
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START: {
                // M is cleared before the fade starts, so later render-start events never restart
                // it.
                if (host.x.getVisibility() == View.VISIBLE && host.M) {
                    host.M = false;
                    host.K = ObjectAnimator.ofFloat(host.x, "alpha", new float[]{1.0f, 0.0f})
                        .setDuration(400);
                    host.K.start();
                }
                b = true;
                break;
            }
        }
        // Returns true only for render start. Every other info code returns false.
        return b;
    }
}
