/*
 * Handles the click by asking the fragment's alert monitor to show a block-user confirmation. The
 * confirm button carries a BlockUserConfirmListener built with the same fragment and the dialog
 * held here. The cancel button uses the shared CancelListener singleton. When getMonitor returns
 * null, the click does nothing.
 */
package app.ui.screen;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.Alert;
import app.ui.AlertButton;
import app.ui.AlertListener;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.R;

public final class BlockUserListener implements View.OnClickListener {

    public final UserPageFragment fragment;
    public final AlertDialog alertDialog;

    @Override
    public final void onClick(View view) {
        UserPageFragment userPageFragment = fragment;
        AlertDialog dialog = alertDialog;
        UserPageFragment.Companion companion = UserPageFragment.Companion;
        // Both captured values are checked first; a null fragment or dialog throws before any
        // alert is built.
        Intrinsics.checkNotNullParameter(userPageFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        AlertListener alertListener = userPageFragment.getMonitor();
        if (alertListener != null) {
            String string = userPageFragment.getString(R.string.are_you_sure);
            String string2 = userPageFragment.getString(R.string.block_user_alert);
            String string3 = userPageFragment.getString(R.string.confirm);
            // Only the two button labels are null-checked; the title and message strings go into
            // the Alert as returned.
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            BlockUserConfirmListener blockUserConfirmListener = new BlockUserConfirmListener(userPageFragment, dialog);
            AlertButton alertButton = new AlertButton(string3, blockUserConfirmListener);
            String string4 = userPageFragment.getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
            CancelListener cancelListener = CancelListener.INSTANCE;
            AlertButton alertButton2 = new AlertButton(string4, cancelListener);
            // The Alert gets a callback that ignores its argument and returns Unit, followed by
            // two null arguments.
            alertListener.showAlert(new Alert(string, string2, alertButton, alertButton2, d -> kotlin.Unit.INSTANCE, null, null));
        }
    }

    public BlockUserListener(UserPageFragment userPageFragment, AlertDialog alertDialog) {
        this.fragment = userPageFragment;
        this.alertDialog = alertDialog;
    }
}
