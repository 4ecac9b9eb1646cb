/*
 * Runnable whose behavior depends on kind. Kind 0 treats target as a list of Refreshable and calls
 * refresh on each one in list order. Any other kind treats target as a StoryDetailFragment and
 * resets the vertical translation of its bottom panel through the fragment's binding.
 */
package app.callbacks2;

import java.util.List;

import androidx.viewbinding.ViewBinding;
import app.dispatch.Refreshable;
import databinding.CommentBinding;
import kotlin.jvm.internal.Intrinsics;
import app.story.StoryDetailFragment;
import player.ui.BindingFragment;

public final class ActionRunner implements Runnable {
    /**
     * Selects the branch in run; 0 is the only value with its own case, and every other value
     * takes the default.
     */
    public final int kind;
    public final Object target;

    public ActionRunner(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                for (Refreshable refreshable : (List<Refreshable>) obj) {
                    refreshable.refresh();
                }
                return;
            default:
                BindingFragment storyDetailFragment = (StoryDetailFragment) obj;
                StoryDetailFragment.Factory factory = StoryDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(storyDetailFragment, "this$0");
                ViewBinding bindingHolder = storyDetailFragment.binding;
                // Throws here, before the panel is touched, when binding is null.
                Intrinsics.checkNotNull(bindingHolder);
                // Move the panel back to its resting position.
                ((CommentBinding) bindingHolder).bottomPanel.setTranslationY(0.0f);
                return;
        }
    }
}
