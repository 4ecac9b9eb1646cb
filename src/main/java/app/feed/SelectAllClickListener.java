/*
 * Handles clicks on three screens chosen by kind: it moves the feed pager to its third page, pops
 * the settings screen, or sends the share sheet's content to each selected chat and closes the
 * sheet. The share branch reads everything from the sheet at click time: the adapter's current
 * list for the selection, the comment input for an optional text, and the sheet's quote, comment,
 * user and hashtag for what is being shared. Sends are started as coroutines in the share view
 * model's scope and are not awaited.
 */
package app.feed;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.feed.FragmentFeedPageBinding;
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
import tw.welvivel.miin.story.databinding.ShareDialogBinding;
import app.story2.ChatListItem;
import androidx.viewbinding.ViewBinding;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectAllClickListener implements View.OnClickListener {
   public final Fragment owner;
   /**
    * 0 selects the feed pager, 1 the settings screen, and every other value the share sheet.
    */
   public final int kind;
   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            FeedPageFragment feedFragment = (FeedPageFragment) owner;
            int i = FeedPageFragment.ZERO;
            Intrinsics.checkNotNullParameter(feedFragment, "this$0");
            // Moves to page index 2, the third page, with animation; checkNotNull throws if the
            // binding is absent.
            ViewBinding bindingHolder = feedFragment.getBinding();
            Intrinsics.checkNotNull(bindingHolder);
            ((FragmentFeedPageBinding) bindingHolder).viewPager.setCurrentItem(2, true);
             break;
         case 1:
            Fragment settingFragment = (SettingFragment) owner;
            SettingFragment.Companion companion = SettingFragment.Companion;
            Intrinsics.checkNotNullParameter(settingFragment, "this$0");
            settingFragment.getParentFragmentManager().popBackStackImmediate();
            break;
         default:
            ShareBottomSheetDialog sheet = (ShareBottomSheetDialog) owner;
            ShareBottomSheetDialog.Companion sheetCompanion = ShareBottomSheetDialog.Companion;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            // Keeps only chat rows from the adapter's list, dropping other ChatListItem kinds, so
            // selection is checked on chats alone; with no chats or none selected nothing is sent
            // but the sheet still closes.
            List<ChatListItem> currentList = sheet.getChatAdapter().getCurrentList();
            ArrayList chats = new ArrayList();
            for (Object item : currentList) {
               if (item instanceof ChatListItem.ChatModel) {
                  chats.add(item);
               }
            }

            // Sends the shared content to every selected chat room
            for (ChatListItem.ChatModel chat : (ArrayList<ChatListItem.ChatModel>) chats) {
               if (chat.isSelected()) {
                  ViewBinding sheetBinding = sheet.getBinding();
                  Intrinsics.checkNotNull(sheetBinding);
                  // The input is read again for each selected chat, so every chat receives the
                  // same text; a blank entry such as three spaces becomes null and no text is
                  // sent.
                  String message = ((ShareDialogBinding) sheetBinding).commentInput.getText().toString();
                  if (StringsKt.isBlank(message)) {
                     message = null;
                  }

                  ShareChatViewModel viewModel = sheet.getViewModel();
                  String roomId = chat.getRoomId();
                  Quote quote = sheet.getQuote();
                  Long storyId;
                  // A quote's story id takes precedence; otherwise the shared comment's story id
                  // is used, so a quote and a comment together pair the quote's story with the
                  // comment id.
                  if (quote != null) {
                     storyId = quote.getStoryId();
                  } else {
                     ShareComment quotedComment = sheet.getCommentId();
                     if (quotedComment != null) {
                        storyId = quotedComment.getStoryId();
                     } else {
                        storyId = null;
                     }
                  }

                  ShareComment shareComment = sheet.getCommentId();
                  Long commentId;
                  if (shareComment != null) {
                     commentId = shareComment.getId();
                  } else {
                     commentId = null;
                  }

                  ShareUser shareUser = sheet.getUserId();
                  Number userId;
                  if (shareUser != null) {
                     userId = shareUser.getId();
                  } else {
                     userId = null;
                  }

                  ShareHashtag hashtag = sheet.getHashtag();
                  String query;
                  if (hashtag != null) {
                     query = hashtag.getQuery();
                  } else {
                     query = null;
                  }

                  Intrinsics.checkNotNullParameter(roomId, "roomId");
                  // Each share kind below is an independent launch, so one chat can get several
                  // messages: typing hi while sharing a quote with story id 5 and no comment
                  // starts a text send and a story send.
                  if (message != null && !StringsKt.isBlank(message)) {
                     BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new SendTextMessageCoroutine(viewModel, roomId, message)
                     );
                  }

                  // A story alone goes out only without a comment; with both ids the comment
                  // sender takes over, and a comment whose story id is null with no quote matches
                  // neither branch, so it is not sent.
                  if (commentId == null && storyId != null) {
                     BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendStoryCoroutine(viewModel, roomId, storyId.longValue())
                     );
                  }

                  if (storyId != null && commentId != null) {
                     BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CommentSender(viewModel, roomId, storyId.longValue(), commentId.longValue())
                     );
                  }

                  // User and hashtag shares are sent whenever present, independent of the story
                  // and comment checks.
                  if (userId != null) {
                     BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendUserCoroutine(viewModel, roomId, userId.longValue())
                     );
                  }

                  if (query != null) {
                     BuildersKt.launch(
                        ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendHashtagCoroutine(viewModel, roomId, query)
                     );
                  }
               }
            }

            // Dismisses right after the launches return, without waiting for any send to finish.
            sheet.dismiss();
             break;
      }
   }

   public SelectAllClickListener(Fragment owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
