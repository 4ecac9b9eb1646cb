/*
 * Applies a prepared text, audio file name and id list to the create-story screen. It puts the
 * text in the content field and stores the name and ids on the fragment. It then shows the player
 * and speed controls only when a file name is present, and highlights the speed option that
 * matches the fragment's current speed. The fragment's fields are written before they are read
 * back, so every visibility decision uses the values passed to this runnable.
 */
package app.post;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import tw.welvivel.miin.post.databinding.DialogFragmentCreateStoryBinding;
import app.model2.SpannedText;

public final class PlaybackStateUpdater implements Runnable {
    public final CreateStoryFragment owner;
    public final SpannedText media;
    public final String fileName;
    /**
     * Stored on the fragment as selectedIds when run executes; this runnable does not read the
     * array itself.
     */
    public final long[] mediaIds;

    public PlaybackStateUpdater(CreateStoryFragment postDetailFragment, SpannedText richText, String str, long[] jArr) {
        this.owner = postDetailFragment;
        this.media = richText;
        this.fileName = str;
        this.mediaIds = jArr;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CreateStoryFragment this$0 = this.owner;
        SpannedText media = this.media;
        String fileName = this.fileName;
        long[] mediaIds = this.mediaIds;
        CreateStoryFragment.Companion factory = CreateStoryFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Every getBinding call here is checked for null, so the fragment's view binding must
        // exist when this runnable runs.
        DialogFragmentCreateStoryBinding bindingHolder = this$0.getBinding();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bindingHolder);
        ((DialogFragmentCreateStoryBinding) bindingHolder).content.setText(media);
        // Must come before the reads of this$0.fileName below, because both visibility checks read
        // the field and not the local value.
        this$0.fileName = fileName;
        this$0.selectedIds = mediaIds;
        DialogFragmentCreateStoryBinding bindingHolder2 = this$0.getBinding();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bindingHolder2);
        View playerLayout = ((DialogFragmentCreateStoryBinding) bindingHolder2).playerLayout;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(playerLayout, "playerLayout");
        String str = this$0.fileName;
        boolean z = false;
        // A null or empty name hides the player layout (8, GONE); a name with at least one
        // character shows it (0, VISIBLE). For example, "a.m4a" shows it and "" hides it.
        playerLayout.setVisibility(str != null && str.length() > 0 ? 0 : 8);
        DialogFragmentCreateStoryBinding bindingHolder3 = this$0.getBinding();
        kotlin.jvm.internal.Intrinsics.checkNotNull(bindingHolder3);
        View speedContainer = ((DialogFragmentCreateStoryBinding) bindingHolder3).speedContainer;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(speedContainer, "speedContainer");
        String str2 = this$0.fileName;
        // The speed container follows the same rule as the player layout, so the two are always
        // shown or hidden together.
        if (str2 != null && str2.length() > 0) {
            z = true;
        }
        speedContainer.setVisibility(z ? 0 : 8);
        // The speed views are only updated when an audio URI other than Uri.EMPTY is set;
        // otherwise the highlight is left as it was.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this$0.getAudioUri(), Uri.EMPTY)) {
            Float f = this$0.speed;
            if (f == null) {
                // A speed that was never chosen goes through setPlaybackSpeed with 1.0 rather than
                // only highlighting a view.
                this$0.setPlaybackSpeed(1.0f);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(f, 0.5f)) {
                DialogFragmentCreateStoryBinding bindingHolder4 = this$0.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(bindingHolder4);
                TextView tvSpeed05 = ((DialogFragmentCreateStoryBinding) bindingHolder4).tvSpeed05;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvSpeed05, "tvSpeed05");
                this$0.selectSpeedView(tvSpeed05);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(f, 0.75f)) {
                DialogFragmentCreateStoryBinding bindingHolder5 = this$0.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(bindingHolder5);
                TextView tvSpeed075 = ((DialogFragmentCreateStoryBinding) bindingHolder5).tvSpeed075;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvSpeed075, "tvSpeed075");
                this$0.selectSpeedView(tvSpeed075);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(f, 1.25f)) {
                DialogFragmentCreateStoryBinding bindingHolder6 = this$0.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(bindingHolder6);
                TextView tvSpeed125 = ((DialogFragmentCreateStoryBinding) bindingHolder6).tvSpeed125;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvSpeed125, "tvSpeed125");
                this$0.selectSpeedView(tvSpeed125);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(f, 1.5f)) {
                DialogFragmentCreateStoryBinding bindingHolder7 = this$0.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(bindingHolder7);
                TextView tvSpeed15 = ((DialogFragmentCreateStoryBinding) bindingHolder7).tvSpeed15;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvSpeed15, "tvSpeed15");
                this$0.selectSpeedView(tvSpeed15);
            } else {
                DialogFragmentCreateStoryBinding bindingHolder8 = this$0.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(bindingHolder8);
                TextView tvSpeed1 = ((DialogFragmentCreateStoryBinding) bindingHolder8).tvSpeed1;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvSpeed1, "tvSpeed1");
                this$0.selectSpeedView(tvSpeed1);
            }
        }
    }
}
