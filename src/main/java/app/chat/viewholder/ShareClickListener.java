/*
 * Runs one of three click actions chosen by kind. Kind 0 opens a reply to the comment a message
 * refers to, and kind 1 sends the feedback text to the view model. Any other kind logs an
 * analytics event, asks the parent callback to show add-friend with the user's details and closes
 * the user detail sheet.
 */
package app.chat.viewholder;

import android.view.View;

import app.analytics.AnalyticsTracker;

import app.chatroom.message.MeMiinComment;

import app.qa.list.FeedbackFragment;

import app.ui.ActionListener;

import feedback.FeedViewModel;
import feedback.SendButtonCoroutine;
import databinding.FeedbackPageBinding;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import story.UserDetailBottomSheet;

import userdetail.UserDetailModel;

import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs.
    public final int kind;
    /**
     * Second object, cast per kind to a MeMiinComment, the feedback page binding or a
     * UserDetailModel.
     */
    public final Object model;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object model = this.model;
        switch (this.kind) {
            case 0: {
                final StoryViewHolder commentMessageHolder = (StoryViewHolder)target;
                final MeMiinComment meMiinComment = (MeMiinComment)model;
                Intrinsics.checkNotNullParameter(commentMessageHolder, "this$0");
                Intrinsics.checkNotNullParameter(meMiinComment, "$model");
                // Both the story id and the comment id come from the message captured at
                // construction.
                commentMessageHolder.controller.onReplyTo(meMiinComment.getStoryId(), meMiinComment.getCommentId());
                break;
            }
            case 1: {
                final FeedbackFragment feedbackFragment = (FeedbackFragment)target;
                final FeedbackPageBinding feedbackPageBinding = (FeedbackPageBinding)model;
                final FeedbackFragment.Companion companion = FeedbackFragment.Companion;
                Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
                Intrinsics.checkNotNullParameter(feedbackPageBinding, "$this_with");
                final FeedViewModel viewModel = feedbackFragment.getViewModel();
                // String.valueOf turns a null text into the string "null" instead of throwing; the
                // text is sent as typed, with no trimming or empty check here.
                final String string = String.valueOf(feedbackPageBinding.feedbackInput.getText());
                // requireNonNull throws NullPointerException before send if the view model is
                // null.
                Objects.requireNonNull(viewModel);
                viewModel.send(string);
                break;
            }
            default: {
                final UserDetailBottomSheet userDetailBottomSheet = (UserDetailBottomSheet)target;
                final UserDetailModel userDetailModel = (UserDetailModel)model;
                final UserDetailBottomSheet.Companion companion = UserDetailBottomSheet.Companion;
                Intrinsics.checkNotNullParameter(userDetailBottomSheet, "this$0");
                Intrinsics.checkNotNullParameter(userDetailModel, "$model");
                // The event is logged before the callback check, so it is recorded even when no
                // parent callback is set.
                AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_qr_code", MapsKt.mutableMapOf(new Pair<String, Object>("from", "userpage")));
                final ActionListener actionListener = userDetailBottomSheet.getParentCallback();
                if (actionListener != null) {
                    final String username = userDetailModel.getUsername();
                    String nickName = userDetailModel.getNickName();
                    // A missing nickname falls back to the username, so a user with username "x"
                    // and no nickname shows "x" for both.
                    if (nickName == null) {
                        nickName = username;
                    }
                    actionListener.showAddFriend(username, nickName, userDetailModel.getShareLink(), userDetailModel.getQrCode());
                }
                // dismiss runs whether or not a listener was set.
                userDetailBottomSheet.dismiss();
                break;
            }
        }
    }

    public ShareClickListener(final Object target, final Object model, final int kind) {
        this.kind = kind;
        this.target = target;
        this.model = model;
    }
}
