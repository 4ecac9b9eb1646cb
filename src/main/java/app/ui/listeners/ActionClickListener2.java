/*
 * Runs one click action picked by kind: with kind 0 the holder is cast to AudioFeedViewHolder and
 * the payload to StoryBaseModel, and the story's id value is sent to the holder's controller as a
 * comment click.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.story.ControllerHolder;
import app.story2.StatusModel;
import app.mapper.ContentItem;

public final class ActionClickListener2 implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object payload;

    public ActionClickListener2(RecyclerView.ViewHolder holder, Object payload, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 has a branch, so a listener built with any other kind ignores clicks; a
        // holder or payload of the wrong type makes the casts throw ClassCastException.
        switch (this.kind) {
            case 0:
                AudioFeedViewHolder feedHolder = (AudioFeedViewHolder) this.holder;
                StoryBaseModel model = (StoryBaseModel) this.payload;
                feedHolder.getController().onCommentClick(model.storyId.getValue());
                break;
        }
    }
}
