/*
 * On click, requires the fragment's quareNexNavigator to be set, calls the fragment's
 * openQuareNex, and then dismisses the dialog.
 */
package app.ui.screen;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


import app.navigation2.DetailNavigator;


import kotlin.jvm.internal.Intrinsics;

public final class QuareNexListener implements View.OnClickListener {

    public final UserPageFragment fragment;
    public final AlertDialog alertDialog;

    @Override
    public final void onClick(View view) {
        UserPageFragment userPageFragment = fragment;
        AlertDialog dialog = alertDialog;
        UserPageFragment.Companion companion = UserPageFragment.Companion;
        Intrinsics.checkNotNullParameter(userPageFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        // The navigator is read here only to test whether it is set; the call itself goes through
        // openQuareNex.
        DetailNavigator detailNavigator = userPageFragment.quareNexNavigator;
        if (detailNavigator != null) {
            // UserId is a value class, so the fragment makes the call with the page's user id.
            userPageFragment.openQuareNex();
            dialog.dismiss();
        } else {
            // An unset navigator throws UninitializedPropertyAccessException and the dialog stays
            // open; the throw null is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("quareNexNavigator");
            throw null;
        }
    }

    public QuareNexListener(UserPageFragment userPageFragment, AlertDialog alertDialog) {
        this.fragment = userPageFragment;
        this.alertDialog = alertDialog;
    }
}
