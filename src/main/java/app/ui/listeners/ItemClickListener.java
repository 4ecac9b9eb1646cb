/*
 * Dispatches a tap in one of four story or chat views to the action for its type code. The actions
 * are opening a story, passing a shared user id to onStoryClick, opening a related story while
 * logging analytics, and passing a media URI as a title. The first and second fields swap roles
 * between cases, so callers must pass them in the order each case casts. Any type above 2 falls
 * through to the media case.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.chat.viewholder.ProfileMessageHolder;
import app.chatroom.message.OtherMiinUser;
import app.story.SimilarStoryViewHolder;
import app.story2.MediaLiveData;
import app.story2.StoryCommands;
import app.dto.SimilarStoryData;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick. Values 0 to 2 are explicit and any other value runs the default
     * branch.
     */
    public final int type;

    public final Object first;

    public final Object second;

    /**
     * Arguments are stored as given, and nothing is checked until a click.
     */
    public ItemClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StoryViewHolder storyViewHolder = (StoryViewHolder) this.first;
                StoryBaseModel storyBaseModel = (StoryBaseModel) this.second;
                Intrinsics.checkNotNullParameter(storyViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(storyBaseModel, "$model");
                storyViewHolder.controller.onStoryClick(storyBaseModel);
                return;
            case 1:
                ProfileMessageHolder profileMessageHolder = (ProfileMessageHolder) this.first;
                OtherMiinUser otherUserMessage = (OtherMiinUser) this.second;
                Intrinsics.checkNotNullParameter(profileMessageHolder, "this$0");
                Intrinsics.checkNotNullParameter(otherUserMessage, "$model");
                // Here onStoryClick receives the message's shareUserId rather than a model.
                profileMessageHolder.controller.onStoryClick(otherUserMessage.shareUserId);
                return;
            case 2:
                SimilarStoryData similarStoryData = (SimilarStoryData) this.first;
                SimilarStoryViewHolder similarStoryViewHolder = (SimilarStoryViewHolder) this.second;
                Intrinsics.checkNotNullParameter(similarStoryData, "$data");
                Intrinsics.checkNotNullParameter(similarStoryViewHolder, "this$0");
                // Two events are sent for each tap, both tagged as related. The story_id and
                // user_id come from the tapped data.
                AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_story", kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair<>("from", "related"), new kotlin.Pair<>("story_id", similarStoryData.storyId), new kotlin.Pair<>("user_id", similarStoryData.authorId)));
                AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_source_link", kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair<>("type", "related")));
                similarStoryViewHolder.getItemClick().setStoryId(similarStoryData.storyId);
                return;
            default:
                app.story.StoryViewHolder mediaStoryViewHolder = (app.story.StoryViewHolder) this.first;
                MediaLiveData mediaLiveData = (MediaLiveData) this.second;
                int defaultValue = app.story.StoryViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mediaStoryViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(mediaLiveData, "$media");
                StoryCommands storyCommands = mediaStoryViewHolder.getItemClick();
                // The URI string, not a parsed title, is what setTitle receives.
                String uri = mediaLiveData.uri.toString();
                Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
                storyCommands.setTitle(uri);
                return;
        }
    }
}
