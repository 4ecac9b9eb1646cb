/*
 * Click listener whose kind selects between two owners. Kind 0 reads field f from a
 * picture-selector object and, if it is set, calls f1 on it as the Instagram-style activity. Any
 * other kind reports an action click on a story view holder.
 */
package app.capture;

import android.view.View;

import app.story.StoryViewHolder;

import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;

public final class PanelClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public PanelClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                com.luck.picture.lib.instagram.b_2.b_3 listener = ((com.luck.picture.lib.instagram.b_2) owner).f;
                // The listener is cast to the activity type, so any other implementation throws
                // ClassCastException here.
                if (listener != null) ((PictureSelectorInstagramStyleActivity) listener).f1();
                break;
            }
            default: {
                ((StoryViewHolder) owner).itemClick.onActionClicked();
                break;
            }
        }
    }
}
