/*
 * Dispatches a click on kind. Kind 0 binds a screen from the add-friend fragment's parent manager,
 * kind 1 clears the comment view model's error, and any other kind replaces the settings fragment.
 * Like ActionClickListener, it casts the stored fragment on each click, so a kind paired with the
 * wrong fragment type throws ClassCastException.
 */
package addfriend;

import android.view.View;

import app.comment.CommentDialogFragment;

import app.listeners2.SettingFragment;

import app.navigation2.FragmentBinder;

import app.navigation2.FragmentReplacer;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment target;

    public FragmentClickListener(Fragment bindingFragment, int kind) {
        this.kind = kind;
        this.target = bindingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddFriendFragment addFriendFragment = (AddFriendFragment) this.target;
                AddFriendFragment.Companion companion = AddFriendFragment.Companion;
                // The FragmentBinder is read from the fragment's profileService holder and gets
                // both the parent manager and the fragment itself.
                Intrinsics.checkNotNullParameter(addFriendFragment, "this$0");
                ((FragmentBinder) addFriendFragment.profileService.getValue()).bind(addFriendFragment.getParentFragmentManager(), addFriendFragment);
                return;
            case 1:
                CommentDialogFragment commentFragment = (CommentDialogFragment) this.target;
                CommentDialogFragment.Companion commentCompanion = CommentDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(commentFragment, "this$0");
                // Setting errorState to null resets the error held by the comment view model, and
                // its observers see the null.
                commentFragment.getCommentViewModel().errorState.setValue(null);
                return;
            default:
                SettingFragment settingFragment = (SettingFragment) this.target;
                SettingFragment.Companion settingCompanion = SettingFragment.Companion;
                // Every kind other than 0 and 1, including negatives, lands here.
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                ((FragmentReplacer) settingFragment.fragmentReplacer.getValue()).replace(settingFragment.getParentFragmentManager(), settingFragment);
                return;
        }
    }
}
