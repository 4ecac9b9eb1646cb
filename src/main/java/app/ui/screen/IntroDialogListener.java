/*
 * On click, records an intro_click analytics event, then calls pageNavigator.remove with the
 * parent fragment manager and the page's user id, and dismisses the dialog.
 */
package app.ui.screen;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.analytics.AnalyticsTracker;

import app.navigation2.IdNavigator;


import kotlin.jvm.internal.Intrinsics;

public final class IntroDialogListener implements View.OnClickListener {

    public final UserPageFragment fragment;
    public final AlertDialog alertDialog;

    @Override
    public final void onClick(View view) {
        UserPageFragment userPageFragment = fragment;
        AlertDialog dialog = alertDialog;
        UserPageFragment.Companion companion = UserPageFragment.Companion;
        Intrinsics.checkNotNullParameter(userPageFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        // The event is logged before pageNavigator is checked, so it is recorded even when the
        // click then fails.
        AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "intro_click", null);
        IdNavigator idNavigator = userPageFragment.pageNavigator;
        if (idNavigator != null) {
            idNavigator.remove(userPageFragment.getParentFragmentManager(), userPageFragment.getUserId());
            dialog.dismiss();
        } else {
            // An unset pageNavigator throws UninitializedPropertyAccessException and leaves the
            // dialog open; the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("pageNavigator");
            throw null;
        }
    }

    public IntroDialogListener(UserPageFragment userPageFragment, AlertDialog alertDialog) {
        this.fragment = userPageFragment;
        this.alertDialog = alertDialog;
    }
}
