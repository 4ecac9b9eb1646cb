/*
 * Sends clicks from a single listener class to one of three handlers, picked by kind. Kind 0 calls
 * W() on a NewsSourceFragment's parent fragment manager. Kind 1 passes the clicked view to
 * CreateStoryFragment.handleClick.
 */
package app.ui.listeners4;

import android.view.View;

import app.post.CreateStoryFragment;

import app.story.StoryViewHolder;

// One click listener shared by several screens; kind selects which target handles the click.
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // target is cast according to kind at click time, so a mismatched kind and target pair
        // fails with ClassCastException only when clicked. Any kind other than 0 or 1 is treated
        // as a story holder and reports that holder's item id to its listener.
        switch (kind) {
            case 0: {
                NewsSourceFragment fragment = (NewsSourceFragment) target;
                fragment.getParentFragmentManager().W();
                break;
            }
            case 1:
                ((CreateStoryFragment) target).handleClick(view);
                break;
            default: {
                StoryViewHolder holder = (StoryViewHolder) target;
                holder.listener.onItemClick(holder.getItem().id);
                break;
            }
        }
    }
}
