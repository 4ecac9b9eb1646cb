/*
 * Copies a compound button's checked state into the preview activity's picture-selection config,
 * setting isCheckOriginalImage on every toggle.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.luck.picture.lib.PicturePreviewActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PicturePreviewActivity activity;

    public CheckedChangeListener(PicturePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        BasePictureActivity base = activity;
        // Both checking and unchecking write through, so the flag holds the button's last state.
        base.config.isCheckOriginalImage = isChecked;
    }
}
