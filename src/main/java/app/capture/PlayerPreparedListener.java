/*
 * Once the player is prepared, this stores it in I, loops it, passes it with E to host.a, and only
 * then attaches the info listener that triggers the fade.
 */
package app.capture;

import android.media.MediaPlayer;

import com.luck.picture.lib.instagram.c_2;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final c_2 host;

    public PlayerPreparedListener(final c_2 host) {
        super();
        this.host = host;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        c_2 host = this.host;
        host.I = mp;
        mp.setLooping(true);
        host.a(mp, host.E);
        mp.setOnInfoListener(new PlayerInfoListener(host));
    }
}
