/*
 * Click handler for a preview dialog's button: it closes the dialog unless the activity is already
 * finishing, and unless keepOpen is set it then calls the activity's H0.
 */
package app.capture;

import android.view.View;

import app.preview.PreviewDialog;

import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final PictureSelectorInstagramStyleActivity activity;
    public final PreviewDialog dialog;

    /**
     * When true, the click only closes the dialog and leaves the activity call out.
     */
    public final boolean keepOpen;

    public DismissDialogClickListener(
            PictureSelectorInstagramStyleActivity activity,
            PreviewDialog dialog,
            boolean keepOpen) {
        this.activity = activity;
        this.dialog = dialog;
        this.keepOpen = keepOpen;
    }

    @Override
    public void onClick(View v) {
        // The finishing check guards only the dismiss; the keepOpen branch below runs either way.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        if (!keepOpen) {
            activity.H0();
        }
    }
}
