package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.chat.viewholder.AudioMessageHolder;
import app.chatroom.message.MeAudioMessage;
import app.chatroom.message.SendStatus;
import app.darkmode2.DarkModeModel;
import app.darkmode.DarkModeViewHolder;
import userstory.UserStoryViewHolder;
import userstorydata.UserStoryModel;
import app.verify.ui.VerifyPhoneFragment;
import app.bindings.PagerLayoutBinding;

/**
 * Types 0, 1, 2 and 4 have their own branches. Type 3 and any unlisted value fall to the
 * verify-phone branch.
 */
public final class MultiTypeClickListener implements View.OnClickListener {
    public final int type;

    public final Object first;

    public final Object second;

    public MultiTypeClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        if (type == 0) {
            StoryBaseModel storyBaseModel = (StoryBaseModel) this.first;
            AudioFeedViewHolder audioFeedViewHolder = (AudioFeedViewHolder) this.second;
            Intrinsics.checkNotNullParameter(storyBaseModel, "$model");
            Intrinsics.checkNotNullParameter(audioFeedViewHolder, "this$0");
            audioFeedViewHolder.getController().onStoryClick(storyBaseModel.storyId);
        } else if (type == 1) {
            MeAudioMessage meAudioMessage = (MeAudioMessage) this.first;
            AudioMessageHolder audioMessageHolder = (AudioMessageHolder) this.second;
            int zero = AudioMessageHolder.ZERO;
            Intrinsics.checkNotNullParameter(meAudioMessage, "$model");
            Intrinsics.checkNotNullParameter(audioMessageHolder, "this$0");
            // Only a SENT message opens its audio URL. Taps on messages in any other send status
            // do nothing.
            if (meAudioMessage.sendStatus == SendStatus.SENT) {
                audioMessageHolder.controller.onUrlClick(meAudioMessage.audioUrl);
            }
        } else if (type == 2) {
            DarkModeModel darkModeModel = (DarkModeModel) this.first;
            DarkModeViewHolder darkModeViewHolder = (DarkModeViewHolder) this.second;
            int defaultIndex = DarkModeViewHolder.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(darkModeModel, "$model");
            Intrinsics.checkNotNullParameter(darkModeViewHolder, "this$0");
            // Tapping the mode that is already enabled does nothing, so the controller is called
            // only for a change.
            if (!darkModeModel.isEnable) {
                darkModeViewHolder.controller.onDarkModeClick(darkModeModel);
            }
        } else if (type == 4) {
            UserStoryViewHolder userStoryViewHolder = (UserStoryViewHolder) this.first;
            UserStoryModel userStoryModel = (UserStoryModel) this.second;
            int viewType = UserStoryViewHolder.VIEW_TYPE;
            Intrinsics.checkNotNullParameter(userStoryViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(userStoryModel, "$model");
            userStoryViewHolder.controller.openUserStory(userStoryModel.id, userStoryModel.authorId);
        } else {
            PagerLayoutBinding pagerLayoutBinding = (PagerLayoutBinding) this.first;
            VerifyPhoneFragment verifyPhoneFragment = (VerifyPhoneFragment) this.second;
            VerifyPhoneFragment.Companion companion = VerifyPhoneFragment.Companion;
            Intrinsics.checkNotNullParameter(pagerLayoutBinding, "$this_with");
            Intrinsics.checkNotNullParameter(verifyPhoneFragment, "this$0");
            View clGoldenV = pagerLayoutBinding.clGoldenV;
            Intrinsics.checkNotNullExpressionValue(clGoldenV, "clGoldenV");
            // 8 is View.GONE. The view is hidden and gives up its layout space.
            clGoldenV.setVisibility(8);
            verifyPhoneFragment.dismiss();
        }
    }
}
