/*
 * One listener class shared by three kinds of target, chosen by kind. Kind 0 calls a on a
 * picture-selector object with false, 200 and null. Kind 1 passes the clicked view to a
 * story-creation fragment's speed selector. Any other value reports an item click from a story
 * view holder.
 */
package app.capture;

import android.view.View;

import app.post.CreateStoryFragment;
import app.story.StoryViewHolder;

public final class MultiClickListener implements View.OnClickListener {
    public final Object target;
    /**
     * Must match the target's runtime type, since each branch casts target without checking it.
     */
    public final int kind;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ((com.luck.picture.lib.instagram.a_2) target).a(false, 200L, null);
                break;
            }
            case 1: {
                ((CreateStoryFragment) target).selectSpeedView(v);
                break;
            }
            default: {
                ((StoryViewHolder) target).itemClick.onItemClicked();
                break;
            }
        }
    }
}
