/*
 * Click handler that closes a preview dialog and then, unless shouldFinish is set, calls the
 * activity's H0.
 */
package app.listeners;

import android.view.View;

import com.luck.picture.lib.PictureSelectorActivity;

import dialog.PreviewDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final PictureSelectorActivity activity;
    public final PreviewDialog dialog;
    public final boolean shouldFinish;
    public DialogDismissClickListener(PictureSelectorActivity activity, PreviewDialog dialog, boolean shouldFinish) {
        this.activity = activity;
        this.dialog = dialog;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal is skipped while the activity is finishing, but the H0 call below still
        // depends only on shouldFinish.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        if (!shouldFinish) {
            activity.H0();
        }
    }
}
