/*
 * Dispatches a click to one of two handlers chosen by kind, using the two captured objects as that
 * handler's inputs. Kind 0 asks a blocked-user holder's controller to show the unblock dialog for
 * its item. Kind 1 clears the profile navigator's back stack and closes a dialog. Any other kind
 * makes the click do nothing.
 */
package app.clicks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import app.story4.UserProfileFragment;

import app.navigation2.ManagerNavigator;

import app.blockeduser.BlockedUserItem;

import search.ui.StoryViewHolder;

import app.mapper.SearchResultItem;

/**
 * t and t2 must have the types that the chosen kind casts to; otherwise the click throws
 * ClassCastException.
 * The search StoryViewHolder branch was dropped: that holder now sets its clicks inline.
 */
public final class TaggedClickListener implements View.OnClickListener {
    public final Object t;
    public final Object t2;
    public final int kind;

    public TaggedClickListener(Object t, Object t2, int i) {
        this.kind = i;
        this.t = t;
        this.t2 = t2;
    }

    // kind selects which of the captured click handlers runs.
    @Override
    public final void onClick(View view)
    {
        switch (kind) {
            case 0:
                BlockedUserViewHolder this$0 = (BlockedUserViewHolder) t;
                BlockedUserItem model = (BlockedUserItem) t2;

                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // The unblock dialog is left to the holder's controller; this branch only forwards
                // the row's item.
                this$0.getController().showUnblockDialog(model);
                break;

            case 1:

                UserProfileFragment this$0_ = (UserProfileFragment) t;
                AlertDialog alertDialog = (AlertDialog) t2;

                UserProfileFragment.Companion companion = UserProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0_, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // The navigator comes from the app-wide holder singleton, not from the fragment.
                ManagerNavigator profileNavigator = app.navigation2.AppNavigatorHolder.Companion.getInstance().appNavigator.getLayerNavigator();

                // The back stack is cleared before the dialog is dismissed. If the navigator is
                // null, neither happens, and an UninitializedPropertyAccessException naming
                // userProfileDetailNavigator is thrown instead.
                if (profileNavigator != null) {
                    profileNavigator.clearBackStack(this$0_.getParentFragmentManager());
                    alertDialog.dismiss();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userProfileDetailNavigator");
                }

                break;

        }
    }


}
