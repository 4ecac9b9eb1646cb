/*
 * Queues a ScrollToLastRunnable on the post detail pager, so the jump to the pager's last page
 * runs later on the main thread, not at the moment this runnable runs.
 */
package app.post;

import androidx.viewpager2.widget.ViewPager2;

import app.binding.post.PostDetailBinding;

public final class PagerPostRunnable implements Runnable {
    public final PostDetailBinding binding;
    public final PostDetailFragment owner;

    public PagerPostRunnable(PostDetailBinding postDetailBinding, PostDetailFragment postDetailFragment) {
        this.binding = postDetailBinding;
        this.owner = postDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PostDetailBinding this_with = this.binding;
        PostDetailFragment this$0 = this.owner;
        PostDetailFragment.Factory factory = PostDetailFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_with, "$this_with");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        ViewPager2 this_run = this_with.viewPager;
        // Posting through the view puts the scroll behind the work already queued for the main
        // thread, so it runs one pass after this runnable.
        this_run.post(new ScrollToLastRunnable(this_run, this$0));
    }
}
