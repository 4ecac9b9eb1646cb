/*
 * Seeks the activity's player in x0 while the user drags the bar; the touch callbacks do nothing.
 */
package app.capture;

import android.widget.SeekBar;

import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PictureSelectorInstagramStyleActivity activity;

    public PlayerSeekListener(final PictureSelectorInstagramStyleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int i, final boolean b) {
        // Only user drags seek. Progress set by code does not seek, so updating the bar from
        // playback cannot cause a seek back.
        if (b) {
            this.activity.x0.seekTo(i);
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
