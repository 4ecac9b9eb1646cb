/*
 * Handles three taps by type code: opening a story from an audio feed card, opening a sent audio
 * message's URL in a chat, and closing the phone verification dialog. Any value other than 0 or 1
 * takes the dialog branch, where first is the dialog binding and second the fragment.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.chat.viewholder.AudioMessageHolder;
import app.chatroom.message.MeAudioMessage;
import app.chatroom.message.SendStatus;
import app.darkmode2.DarkModeModel;
import app.verify.ui.VerifyPhoneFragment;
import tw.welvivel.miin.verify_phone.databinding.DialogFragmentVerifyPhoneBinding;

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
            // Same action as ActionClickListener type 0.
            audioFeedViewHolder.getController().onStoryClick(storyBaseModel);
        } else if (type == 1) {
            // In this case first is the message and second the holder.
            MeAudioMessage meAudioMessage = (MeAudioMessage) this.first;
            AudioMessageHolder audioMessageHolder = (AudioMessageHolder) this.second;
            Intrinsics.checkNotNullParameter(meAudioMessage, "$model");
            Intrinsics.checkNotNullParameter(audioMessageHolder, "this$0");
            // Messages in any state other than SENT ignore the tap, so the URL is opened only
            // after sending.
            if (meAudioMessage.getState() == SendStatus.SENT) {
                audioMessageHolder.controller.onUrlClick(meAudioMessage.audioUrl);
            }
        } else {
            DialogFragmentVerifyPhoneBinding pagerLayoutBinding = (DialogFragmentVerifyPhoneBinding) this.first;
            VerifyPhoneFragment verifyPhoneFragment = (VerifyPhoneFragment) this.second;
            VerifyPhoneFragment.Companion companion = VerifyPhoneFragment.Companion;
            Intrinsics.checkNotNullParameter(pagerLayoutBinding, "$this_with");
            Intrinsics.checkNotNullParameter(verifyPhoneFragment, "this$0");
            View clGoldenV = pagerLayoutBinding.clGoldenV;
            Intrinsics.checkNotNullExpressionValue(clGoldenV, "clGoldenV");
            // 8 is View.GONE, so the clGoldenV block stops taking layout space before the dialog
            // is dismissed.
            clGoldenV.setVisibility(8);
            verifyPhoneFragment.dismiss();
        }
    }
}
