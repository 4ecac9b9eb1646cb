/*
 * Handles two click actions chosen by kind. Kind 0 shares a link from the add-friend page model.
 * Any other kind logs an analytics event and opens a social model's URL through StoryCommands.
 * target and model are untyped and are cast per kind on each click.
 */
package addfriend;

import android.view.View;

import app.analytics.AnalyticsTracker;

import app.story.SocialHolder;

import app.story2.SocialModel;

import app.story2.StoryCommands;

import addfriend2.AddFriendPageModel;

import kotlin.jvm.internal.Intrinsics;

public final class ModelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object model;

    /**
     * The caller must pair kind with matching types: kind 0 needs an AddFriendFragment and an
     * AddFriendPageModel, and any other kind needs StoryCommands and a SocialModel, or the cast
     * throws ClassCastException.
     */
    public ModelClickListener(Object target, Object model, int kind) {
        this.kind = kind;
        this.target = target;
        this.model = model;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AddFriendFragment addFriendFragment = (AddFriendFragment) this.target;
                AddFriendPageModel pageModel = (AddFriendPageModel) this.model;
                AddFriendFragment.Companion companion = AddFriendFragment.Companion;
                Intrinsics.checkNotNullParameter(addFriendFragment, "this$0");
                Intrinsics.checkNotNullParameter(pageModel, "$model");
                addFriendFragment.shareLink(pageModel.getUserName(), pageModel.getShareLinkUrl());
                return;
            default:
                StoryCommands itemClick = (StoryCommands) this.target;
                SocialModel socialModel = (SocialModel) this.model;
                int viewType = SocialHolder.VIEW_TYPE;
                // Both checks throw NullPointerException on a null captured object before anything
                // is logged.
                Intrinsics.checkNotNullParameter(itemClick, "$itemClick");
                Intrinsics.checkNotNullParameter(socialModel, "$model");
                // The event is logged before showWebView runs, so it is recorded even if loading
                // throws.
                AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_source_link", kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair<>("type", "social")));
                itemClick.showWebView(socialModel.getUrl(), null, false);
                return;
        }
    }
}
