/*
 * Shares the current user's link from the add-friend screen on click by passing the page model's
 * user name and share URL to the fragment, the same action as kind 0 of ModelClickListener.
 */
package addfriend;

import android.view.View;

import addfriend2.AddFriendPageModel;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentModelClickListener implements View.OnClickListener {
    public final AddFriendFragment fragment;
    public final AddFriendPageModel model;

    public FragmentModelClickListener(AddFriendFragment addFriendFragment, AddFriendPageModel addFriendPageModel) {
        this.fragment = addFriendFragment;
        this.model = addFriendPageModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddFriendFragment addFriendFragment = this.fragment;
        AddFriendPageModel pageModel = this.model;
        AddFriendFragment.Companion companion = AddFriendFragment.Companion;
        Intrinsics.checkNotNullParameter(addFriendFragment, "this$0");
        Intrinsics.checkNotNullParameter(pageModel, "$model");
        // The model is captured at construction, so showing a different model needs a new
        // listener.
        addFriendFragment.shareLink(pageModel.getUserName(), pageModel.getShareLinkUrl());
    }
}
