package addfriend;

import android.view.View;

import app.analytics.AnalyticsTracker;

import app.story.SocialHolder;

import app.story2.SocialModel;

import app.story2.StoryCommands;

import addfriend2.AddFriendPageModel;

import dk.k_2;

import app.collections.c0_2;

import rk.l_2;

/**
 * The types of target and model depend on kind. Kind 0 expects AddFriendFragment and
 * AddFriendPageModel. Any other kind expects StoryCommands and SocialModel, and a mismatch throws
 * ClassCastException.
 */
public final class ModelClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object model;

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
                l_2.g(addFriendFragment, "this$0");
                l_2.g(pageModel, "$model");
                addFriendFragment.shareLink(pageModel.userName, pageModel.shareLinkUrl);
                return;
            default:
                StoryCommands itemClick = (StoryCommands) this.target;
                SocialModel socialModel = (SocialModel) this.model;
                int viewType = SocialHolder.VIEW_TYPE;
                l_2.g(itemClick, "$itemClick");
                l_2.g(socialModel, "$model");
                // The event is logged before loadMedia runs, so it is recorded even if loading
                // throws.
                AnalyticsTracker.logEvent(AnalyticsTracker.getClient(), "open_source_link", c0_2.h(new k_2<>("type", "social")));
                itemClick.loadMedia(socialModel.url, null, false);
                return;
        }
    }
}
