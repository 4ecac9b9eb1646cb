/*
 * Runs one of four actions chosen by an integer code fixed at construction, casting its single
 * target to the type that code expects. Code 0 calls update on a view holder, 1 passes the
 * selector task's stored value to t1 on its outer activity, 2 calls q0 with 0 on a comment sheet's
 * second list, and any other code resets a story fragment's overlay translation to zero. A target
 * whose type does not match the code throws ClassCastException when the task runs.
 */
package app.callbacks2;

import com.luck.picture.lib.PictureSelectorActivity;

import androidx.viewbinding.ViewBinding;
import app.binding.feed.CommentSheetBinding;
import layouts.CommentBinding;
import kotlin.jvm.internal.Intrinsics;
import app.story.StoryDetailFragment;

public final class ActionRunnable implements Runnable {
    /**
     * Codes 0, 1 and 2 have their own branches, and every other value, negative ones included,
     * falls to the default branch.
     */
    public final int action;
    public final Object target;

    public ActionRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ((InfodemicViewHolder) target).update();
                return;
            case 1:
                PictureSelectorActivity.c_2 selectorTask = (PictureSelectorActivity.c_2) target;
                selectorTask.this$0.t1(selectorTask.a);
                return;
            case 2:
                CommentSheetBinding vh = (CommentSheetBinding) target;
                // The null check runs before the binding is touched, so a null target fails here
                // with a named parameter rather than on the field access below.
                Intrinsics.checkNotNullParameter(vh, "$this_with");
                vh.secondListView.q0(0);
                return;
            default:
                StoryDetailFragment fragment = (StoryDetailFragment) target;
                StoryDetailFragment.Factory factory = StoryDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding viewBinding = fragment.binding;
                // The fragment's binding can be null, and this check stops the task with an
                // exception before the cast and overlay access.
                Intrinsics.checkNotNull(viewBinding);
                ((CommentBinding) viewBinding).overlay.setTranslationY(0.0f);
                return;
        }
    }
}
