/*
 * When the preview dialog is dismissed, cancels the activity's pending L0 callback and schedules a
 * DispatchRunnable carrying data 30 ms later. It also closes the activity's E0 dialog if that
 * dialog is still showing.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.luck.picture.lib.PictureSelectorActivity;

import app.dispatch.DispatchRunnable;

public final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    public final PictureSelectorActivity activity;
    public final String data;
    public PreviewDismissListener(PictureSelectorActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Handler handler = activity.Z;
        if (handler != null) {
            handler.removeCallbacks(activity.L0);
        }
        // new Handler() binds to the calling thread's looper, so this relies on onDismiss being
        // delivered on a looper thread such as the main thread.
        new Handler().postDelayed(new DispatchRunnable(activity, data, 1), 30L);
        // Any exception from checking or dismissing E0 is printed and swallowed, and the dispatch
        // already scheduled still runs.
        try {
            Dialog dialog = activity.E0;
            if (dialog != null && dialog.isShowing()) {
                activity.E0.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
