/*
 * Routes a view click to one of two owners chosen by the kind code: kind 0 treats the owner as a
 * ProfileEditorFragment and opens a dialog through the navigator held in its settings store, and
 * every other kind treats it as a StoryCommentViewHolder and reports the bound comment's author id
 * and name to its listener.
 */
package app.actions;

import android.view.View;

import app.story.StoryCommentViewHolder;

import kotlin.jvm.internal.Intrinsics;

import app.navigation2.DialogNavigator;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and must match the owner's real type, since the cast there
     * throws ClassCastException otherwise.
     */
    public final int kind;
    public final Object owner;

    public ActionClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ProfileEditorFragment this$0 = (ProfileEditorFragment) this.owner;
                ProfileEditorFragment.Companion companion = ProfileEditorFragment.companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                DialogNavigator.Companion.addDialog((DialogNavigator) this$0.settingsStore.getValue(), this$0.requireActivity(), null, false, null, 14, null);
                return;
            }
            default: {
                StoryCommentViewHolder this$02 = (StoryCommentViewHolder) this.owner;
                int i = StoryCommentViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.listener.onAuthorClick(this$02.getModel().authorId, this$02.getModel().authorName);
                return;
            }
        }
    }
}
