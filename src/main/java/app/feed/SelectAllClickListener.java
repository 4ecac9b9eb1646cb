package app.feed;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.feed.FeedBinding;
import app.chat.share.CommentSender;
import app.chat.share.SendHashtagCoroutine;
import app.chat.share.SendStoryCoroutine;
import app.chat.share.SendTextMessageCoroutine;
import app.chat.share.SendUserCoroutine;
import app.chat.share.ShareChatViewModel;
import app.listeners2.SettingFragment;
import app.model2.Quote;
import app.model2.ShareComment;
import app.model2.ShareHashtag;
import app.model2.ShareUser;
import app.story.ShareBottomSheetDialog;
import app.story.binding.ShareBottomSheetBinding;
import app.story2.ChatListItem;
import helpers.ListHelpers;
import player.ui.BindingFragment;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler chosen by kind. Kind 0 expects a FeedPagerFragment, 1 a SettingFragment, and any
 * other kind a ShareBottomSheetDialog, so a mismatched owner throws ClassCastException.
 */
public final class SelectAllClickListener implements View.OnClickListener {
   public final Fragment owner;
   public final int kind;
   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            BindingFragment feedFragment = (FeedPagerFragment) owner;
            int i = FeedPagerFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(feedFragment, "this$0");
            h3.a_2 bindingHolder = feedFragment.binding;
            Intrinsics.checkNotNull(bindingHolder);
            ((FeedBinding) bindingHolder).pager.d(2, true);
             break;
         case 1:
            Fragment settingFragment = (SettingFragment) owner;
            SettingFragment.Companion companion = SettingFragment.Companion;
            Intrinsics.checkNotNullParameter(settingFragment, "this$0");
            settingFragment.Y3().W();
            break;
         default:
            ShareBottomSheetDialog sheet = (ShareBottomSheetDialog) owner;
            ShareBottomSheetDialog.Companion sheetCompanion = ShareBottomSheetDialog.companion;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            List<ChatListItem> currentList = sheet.chatAdapter.d.f;
            ArrayList chats = ListHelpers.newCheckedList(currentList, "getCurrentList(...)");
            // Keeps only chat rows; other list item types are skipped.
            for (Object item : currentList) {
               if (item instanceof ChatListItem.ChatModel) {
                  chats.add(item);
               }
            }

            // Sends the shared content to every selected chat room
            for (ChatListItem.ChatModel chat : (ArrayList<ChatListItem.ChatModel>) chats) {
               if (chat.isSelected) {
                  h3.a_2 sheetBinding = sheet.binding;
                  Intrinsics.checkNotNull(sheetBinding);
                  // Read inside the loop, but every selected room gets the same text.
                  String message = ((ShareBottomSheetBinding) sheetBinding).messageInput.getText().toString();
                  // A blank message is treated as no message, so no text is sent.
                  if (StringsKt.isBlank(message)) {
                     message = null;
                  }

                  ShareChatViewModel viewModel = sheet.getViewModel();
                  String roomId = chat.roomId;
                  Quote quote = sheet.getQuote();
                  Long storyId;
                  // The story id comes from the quote first and falls back to the shared comment's
                  // story.
                  if (quote != null) {
                     storyId = quote.storyId;
                  } else {
                     ShareComment quotedComment = sheet.getCommentId();
                     if (quotedComment != null) {
                        storyId = quotedComment.storyId;
                     } else {
                        storyId = null;
                     }
                  }

                  ShareComment shareComment = sheet.getCommentId();
                  Long commentId;
                  if (shareComment != null) {
                     commentId = shareComment.id;
                  } else {
                     commentId = null;
                  }

                  ShareUser shareUser = sheet.getUserId();
                  Number userId;
                  if (shareUser != null) {
                     userId = shareUser.id;
                  } else {
                     userId = null;
                  }

                  ShareHashtag hashtag = sheet.getHashtag();
                  String query;
                  if (hashtag != null) {
                     query = hashtag.query;
                  } else {
                     query = null;
                  }

                  Intrinsics.checkNotNullParameter(roomId, "roomId");
                  // Each item is launched as its own coroutine, so one room can receive several
                  // separate messages.
                  if (message != null && !StringsKt.isBlank(message)) {
                     t5.b_2.g(
                        a0.a_2.g(viewModel),
                        null,
                        null,
                        new SendTextMessageCoroutine(viewModel, roomId, message, null),
                        3
                     );
                  }

                  // A story without a comment is sent as a story, and one with a comment as a
                  // comment, never both.
                  if (commentId == null && storyId != null) {
                     t5.b_2.g(
                        a0.a_2.g(viewModel), null, null, new SendStoryCoroutine(viewModel, roomId, storyId.longValue(), null), 3
                     );
                  }

                  if (storyId != null && commentId != null) {
                     t5.b_2.g(
                        a0.a_2.g(viewModel), null, null, new CommentSender(viewModel, roomId, storyId.longValue(), commentId.longValue(), null), 3
                     );
                  }

                  if (userId != null) {
                     t5.b_2.g(
                        a0.a_2.g(viewModel), null, null, new SendUserCoroutine(viewModel, roomId, userId.longValue(), null), 3
                     );
                  }

                  if (query != null) {
                     t5.b_2.g(
                        a0.a_2.g(viewModel), null, null, new SendHashtagCoroutine(viewModel, roomId, query, null), 3
                     );
                  }
               }
            }

            // Closes right after launching the sends without waiting for them, and also closes
            // when no chat is selected.
            sheet.Z4();
             break;
      }
   }

   public SelectAllClickListener(Fragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
