/*
 * Dismiss listener for a dialog shown by the Instagram-style picture selector activity. When the
 * dialog closes, it removes the activity's R0 callback from the Z handler and schedules an
 * AfterDismissRunnable carrying the tag 30 ms later. It then closes the activity's A0 dialog if
 * that one is still showing.
 */
package app.capture;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final PictureSelectorInstagramStyleActivity activity;
    public final String tag;

    public ActivityDismissListener(
            PictureSelectorInstagramStyleActivity activity,
            String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onDismiss(DialogInterface i) {
        Handler handler = activity.Z;
        if (handler != null) {
            handler.removeCallbacks(activity.R0);
        }
        // Run the follow-up shortly after the dialog has gone
        new Handler().postDelayed(new AfterDismissRunnable(activity, tag), 30L);
        // Any exception from closing the second dialog is printed and swallowed, so it does not
        // escape the dismiss callback.
        try {
            Dialog dialog = activity.A0;
            if (dialog != null && dialog.isShowing()) {
                activity.A0.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
