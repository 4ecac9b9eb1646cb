/*
 * Routes a share tap on a story audio card to the controller's onShareClick with the captured
 * model.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.List;
import java.util.Objects;

import app.commentedit.ui.CommonEditDialogFragment;
import app.comment3.CommonEditViewModel;
import search.ui.ExploreStoryViewHolder;
import app.mapper.SearchResultItem;
import app.story.ChatRoomHolder;
import app.story2.ChatListItem;
import app.model2.TextSpanDto;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * Only 0 is handled. Any other value leaves the click without effect.
     */
    public final int type;

    public final Object first;

    public final Object second;

    /**
     * For type 0, first is the holder and second the model. The reverse order fails at the cast.
     */
    public MultiClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StoryAudioViewHolder storyAudioViewHolder = (StoryAudioViewHolder) this.first;
                StoryBaseModel storyBaseModel = (StoryBaseModel) this.second;
                // Null checks run on every click, before the share call.
                Intrinsics.checkNotNullParameter(storyAudioViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(storyBaseModel, "$model");
                storyAudioViewHolder.getController().onShareClick(storyBaseModel);
                return;
        }
    }
}
