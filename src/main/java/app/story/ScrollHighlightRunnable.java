/*
 * Finds the first comment item whose id matches the fragment's commentId. When asked, it scrolls
 * the comment list to that item. It then fades that row's background colour from blue10 to white00
 * over 2.5 seconds. Last, it resets the list's Y translation to zero. When no comment matches,
 * position 0 is used instead. Each step checks the fragment's binding for null and skips its view
 * work when there is none.
 */
package app.story;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

import app.model2.CommentId;
import app.story2.FeedItem;
import databinding.CommentBinding;
import tw.welvivel.miin.R;

public final class ScrollHighlightRunnable implements Runnable {
    public final List<? extends FeedItem> items;
    public final boolean scrollToTop;
    public final StoryDetailFragment fragment;

    public ScrollHighlightRunnable(List<? extends FeedItem> list, boolean scroll, StoryDetailFragment storyDetailFragment) {
        this.items = list;
        this.scrollToTop = scroll;
        this.fragment = storyDetailFragment;
    }

    @Override
    public final void run() {
        int index;
        int intValue;
        List<? extends FeedItem> list = this.items;
        boolean scroll = this.scrollToTop;
        StoryDetailFragment storyDetailFragment = this.fragment;
        StoryDetailFragment.Companion companion = StoryDetailFragment.Companion;
        Iterator<? extends FeedItem> it = list.iterator();
        // position counts every item, not only comments, so it equals the item's index in the
        // list: for [header, comment A, comment B] with B matching, index is 2.
        int position = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            }
            FeedItem next = it.next();
            if ((next instanceof FeedItem.CommentItem) && CommentId.isSameValue(((FeedItem.CommentItem) next).comment.id, storyDetailFragment.commentId)) {
                index = position;
                break;
            }
            position++;
        }
        Integer num = index;
        // A missing match (-1) falls back to 0, so the first row is scrolled to and may be
        // highlighted.
        if (!(index >= 0)) {
            num = null;
        }
        if (num != null) {
            intValue = index;
        } else {
            intValue = 0;
        }
        if (scroll) {
            CommentBinding commentBinding = (CommentBinding) storyDetailFragment.binding;
            RecyclerView recyclerView = null;
            if (commentBinding != null) {
                recyclerView = commentBinding.recyclerView;
            }
            if (recyclerView != null) {
                recyclerView.q0(intValue);
            }
        }
        RecyclerView.d0_2 viewHolder = null;
        RecyclerView commentList;
        CommentBinding commentBinding2 = (CommentBinding) storyDetailFragment.binding;
        if (!(commentBinding2 == null || (commentList = commentBinding2.recyclerView) == null)) {
            viewHolder = commentList.J(intValue);
        }
        // Only a StoryCommentViewHolder is highlighted; a null or different holder skips the
        // animation.
        StoryCommentViewHolder storyCommentViewHolder = viewHolder instanceof StoryCommentViewHolder ? (StoryCommentViewHolder) viewHolder : null;
        if (storyCommentViewHolder != null) {
            Resources resources = storyCommentViewHolder.a_7.getResources();
            ThreadLocal<TypedValue> typedValues = x0.d_2.a;
            // ofArgb interpolates between the two resolved colours channel by channel;
            // ColorAnimatorListener receives each frame's value.
            ValueAnimator animator = ValueAnimator.ofArgb(x0.d_2.b_2.a(resources, R.color.blue10, (Resources.Theme) null), x0.d_2.b_2.a(storyCommentViewHolder.a_7.getResources(), R.color.white00, (Resources.Theme) null));
            animator.setDuration(2500L);
            animator.addUpdateListener(new ColorAnimatorListener(storyCommentViewHolder));
            animator.start();
        }
        StoryDetailFragment storyDetailFragment2 = this.fragment;
        View view = null;
        CommentBinding commentBinding3 = (CommentBinding) storyDetailFragment2.binding;
        if (commentBinding3 != null) {
            view = commentBinding3.recyclerView;
        }
        if (view != null) {
            // The translation is reset whether or not a comment was found.
            view.setTranslationY(0.0f);
        }
    }
}
