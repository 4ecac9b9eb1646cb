/*
 * Moves the post detail image pager to its last page, using the size of a list reached through the
 * fragment's image adapter.
 */
package app.post;

import androidx.viewpager2.widget.ViewPager2;

public final class ScrollToLastRunnable implements Runnable {
    public final ViewPager2 pager;
    public final PostDetailFragment owner;

    public ScrollToLastRunnable(ViewPager2 viewPager2, PostDetailFragment postDetailFragment) {
        this.pager = viewPager2;
        this.owner = postDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewPager2 this_run = this.pager;
        PostDetailFragment this$0 = this.owner;
        PostDetailFragment.Factory factory = PostDetailFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_run, "$this_run");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        androidx.recyclerview.widget.t_2 adapter = this$0.imageAdapter;
        // An image adapter that was never set makes run throw instead of scrolling.
        if (adapter != null) {
            // The target index is one less than the size of adapter.d.f; for example, a size of 4
            // gives index 3.
            this_run.setCurrentItem(adapter.d.f.size() - 1);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
            throw null;
        }
    }
}
