/*
 * Dispatches a click to one of three holders chosen by kind. Kind 0 routes a link message by its
 * link data, kind 1 sends a trend user's id to a follow handler, and any other kind marks a
 * story's comments read for its author. target and model swap roles between kinds, so each caller
 * must supply them in the order its branch casts.
 */
package app.chat.viewholder;

import android.view.View;

import app.chatroom.message.ChatMessage;
import app.chatroom.message.LinkTextMessage;

import app.mapper.SearchResultItem;

import app.story.StoryViewHolder;

import app.story2.ContentModel;

import kotlin.jvm.internal.Intrinsics;

import search.ui.TrendUserViewHolder;

public final class RouteClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs.
    public final int kind;
    /**
     * In kind 0 this is the LinkViewHolder and target is the message; in the other kinds this is
     * the data and target is the holder.
     */
    public final Object model;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object model = this.model;
        switch (this.kind) {
            default: {
                final StoryViewHolder storyViewHolder = (StoryViewHolder)target;
                final ContentModel contentModel = (ContentModel)model;
                final int default_VALUE = StoryViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(storyViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(contentModel, "$m");
                // Passes the author's user id and nickname taken from the content model.
                storyViewHolder.getItemClick().markCommentRead(contentModel.getUserId(), contentModel.getNickname());
                break;
            }
            case 1: {
                final TrendUserViewHolder trendUserViewHolder = (TrendUserViewHolder)target;
                final SearchResultItem.UserListItem.UserInfo userInfo = (SearchResultItem.UserListItem.UserInfo)model;
                final int view_TYPE = TrendUserViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(trendUserViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(userInfo, "$data");
                trendUserViewHolder.getController().onFollowClick(userInfo.getUserId());
                break;
            }
            case 0: {
                final LinkTextMessage linkTextMessage = (LinkTextMessage)target;
                final LinkViewHolder linkViewHolder = (LinkViewHolder)model;
                Intrinsics.checkNotNullParameter(linkTextMessage, "$model");
                Intrinsics.checkNotNullParameter(linkViewHolder, "this$0");
                // Routes the click by the kind of linked content.
                final ChatMessage.MiinLinkMessage.MiinLinkData linkData = linkTextMessage.getLinkData();
                if (linkData instanceof ChatMessage.MiinLinkMessage.MiinLinkData.StoryData) {
                    // StoryData calls onReplyTo with a null comment id, which is the only
                    // difference from the CommentData branch below.
                    linkViewHolder.controller.onReplyTo(((ChatMessage.MiinLinkMessage.MiinLinkData.StoryData)linkData).getStoryId(), null);
                    break;
                }
                if (linkData instanceof ChatMessage.MiinLinkMessage.MiinLinkData.UserData) {
                    // UserData passes its user id to onStoryClick.
                    linkViewHolder.controller.onStoryClick(((ChatMessage.MiinLinkMessage.MiinLinkData.UserData)linkData).getUserId());
                    break;
                }
                if (linkData instanceof ChatMessage.MiinLinkMessage.MiinLinkData.CommentData) {
                    final FeedController controller = linkViewHolder.controller;
                    final ChatMessage.MiinLinkMessage.MiinLinkData.CommentData commentData = (ChatMessage.MiinLinkMessage.MiinLinkData.CommentData)linkData;
                    // CommentData supplies both the story id and the comment id.
                    controller.onReplyTo(commentData.getStoryId(), commentData.getCommentId());
                    break;
                }
                if (linkData instanceof ChatMessage.MiinLinkMessage.MiinLinkData.HashTagData){
                    // A hashtag is handed to onLinkClick.
                    linkViewHolder.controller.onLinkClick(((ChatMessage.MiinLinkMessage.MiinLinkData.HashTagData)linkData).getHashTag());
                    break;
                }
                // Null link data or any other subtype fails all four instanceof checks, so the
                // click does nothing.
                break;
            }
        }
    }

    public RouteClickListener(final Object target, final Object model, final int kind) {
        this.kind = kind;
        this.target = target;
        this.model = model;
    }
}
