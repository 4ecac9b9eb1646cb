/*
 * Shows the mention and hashtag views of the post detail layout while the watched view has focus,
 * and hides both when it loses focus.
 */
package app.post;

import android.view.View;

import app.binding.post.PostDetailBinding;

public final class FocusToggleListener implements View.OnFocusChangeListener {
    public final PostDetailBinding binding;

    public FocusToggleListener(PostDetailBinding postDetailBinding) {
        this.binding = postDetailBinding;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        PostDetailBinding this_with = this.binding;
        PostDetailFragment.Factory factory = PostDetailFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_with, "$this_with");
        View mention = this_with.mention;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mention, "mention");
        // 0 is View.VISIBLE and 8 is View.GONE, so the views free their space when hidden; both
        // views always get the same state on every focus change.
        mention.setVisibility(z ? 0 : 8);
        View hashtag = this_with.hashtag;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hashtag, "hashtag");
        hashtag.setVisibility(z ? 0 : 8);
    }
}
