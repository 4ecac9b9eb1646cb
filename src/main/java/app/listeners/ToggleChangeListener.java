/*
 * Copies a compound button's checked state into the S0 field of the activity's S object each time
 * the button changes.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.luck.picture.lib.PictureSelectorActivity;

public final class ToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PictureSelectorActivity activity;
    public ToggleChangeListener(PictureSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.S.S0 = isChecked;
    }
}
