package app.story.comments;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.avatar.StoryCommentBinding;

import tw.welvivel.miin.R;

/**
 * Flips the translated text view (tvAudio) between shown and gone and sets the toggle label.
 */
public final class TranslationToggleListener implements View.OnClickListener {
    public final StoryCommentBinding binding;
    public final UserProfileDetailFragment owner;

    public TranslationToggleListener(StoryCommentBinding storyCommentBinding, UserProfileDetailFragment userProfileDetailFragment) {
        this.binding = storyCommentBinding;
        this.owner = userProfileDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoryCommentBinding this_with = this.binding;
        Fragment this$0 = this.owner;
        UserProfileDetailFragment.Companion companion = UserProfileDetailFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_with, "$this_with");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        View tvAudio = this_with.tvAudio;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvAudio, "tvAudio");
        int visibility = tvAudio.getVisibility();
        // Visibility is read before the flip, so the branch follows the state from before this
        // click. Both branches flip the same way; only the label differs, and it offers the
        // opposite of the new state: a hidden translation can be shown, a shown one hidden.
        if (visibility == 0) {
            View tvAudio2 = this_with.tvAudio;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvAudio2, "tvAudio");
            View tvAudio3 = this_with.tvAudio;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvAudio3, "tvAudio");
            // VISIBLE becomes GONE. Anything else, including INVISIBLE, becomes VISIBLE.
            tvAudio2.setVisibility(tvAudio3.getVisibility() == 0 ? 8 : 0);
            this_with.tvTranslationToggle.setText(this$0.c4(R.string.story_details_comment_show_translation));
        } else {
            View tvAudio2 = this_with.tvAudio;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvAudio2, "tvAudio");
            View tvAudio3 = this_with.tvAudio;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvAudio3, "tvAudio");
            tvAudio2.setVisibility(tvAudio3.getVisibility() == 0 ? 8 : 0);
            this_with.tvTranslationToggle.setText(this$0.c4(R.string.story_details_comment_hide_translation));
        }
    }
}
