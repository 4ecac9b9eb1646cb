package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import java.util.List;
import java.util.Objects;

import app.commentedit.ui.CommonEditDialogFragment;
import app.comment3.CommonEditViewModel;
import app.comment3.UpdateButtonClickedCoroutine;
import commenteditui.CommentEditBinding;
import search.ui.ExploreStoryViewHolder;
import app.mapper.SearchResultItem;
import app.story.ChatRoomHolder;
import app.story2.ChatListItem;
import app.model2.TextSpanDto;

/**
 * The type code decides what first and second hold and which action a click runs. A pair that
 * doesn't match its type fails its cast with ClassCastException. Any type other than 0, 1 or 2
 * takes the chat-room branch.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;

    public final Object first;

    public final Object second;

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
                Intrinsics.checkNotNullParameter(storyAudioViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(storyBaseModel, "$model");
                storyAudioViewHolder.getController().onStoryMenuClick(storyBaseModel);
                return;
            case 1:
                CommonEditDialogFragment commonEditDialogFragment = (CommonEditDialogFragment) this.first;
                CommentEditBinding commentEditBinding = (CommentEditBinding) this.second;
                CommonEditDialogFragment.Companion companion = CommonEditDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(commonEditDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(commentEditBinding, "$this_with");
                CommonEditViewModel viewModel = commonEditDialogFragment.getViewModel();
                long commentId = commonEditDialogFragment.getCommentId();
                List<TextSpanDto> sentToServerContent = commentEditBinding.etComment.getSentToServerContent();
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(sentToServerContent, "spans");
                // An UpdateButtonClickedCoroutine is built from the view model, the spans read
                // from the edit field and the comment id, then handed on together with the view
                // model.
                t5.b_2.g(a0.a_2.g(viewModel), null, null, new UpdateButtonClickedCoroutine(viewModel, sentToServerContent, commentId, null), 3);
                return;
            case 2:
                ExploreStoryViewHolder exploreStoryViewHolder = (ExploreStoryViewHolder) this.first;
                SearchResultItem searchResultItem = (SearchResultItem) this.second;
                int viewType = ExploreStoryViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(exploreStoryViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(searchResultItem, "$data");
                // Type 2 assumes the item is a StoryItem. Any other SearchResultItem subtype
                // throws ClassCastException.
                exploreStoryViewHolder.controller.onAuthorClick(((SearchResultItem.StoryItem) searchResultItem).authorId);
                return;
            default:
                ChatRoomHolder chatRoomHolder = (ChatRoomHolder) this.first;
                ChatListItem chatListItem = (ChatListItem) this.second;
                int chatViewType = ChatRoomHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(chatRoomHolder, "this$0");
                Intrinsics.checkNotNullParameter(chatListItem, "$item");
                // The default branch assumes the item is a ChatModel. Any other ChatListItem
                // throws ClassCastException.
                chatRoomHolder.controller.onChatClick((ChatListItem.ChatModel) chatListItem);
                return;
        }
    }
}
