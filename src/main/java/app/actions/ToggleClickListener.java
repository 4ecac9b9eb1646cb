/*
 * Handles a click for one of two owners picked by the kind code: kind 0 asks a
 * ProfileEditorFragment to confirm discarding its changes, and any other kind flips the expanded
 * flag of a StoryCommentViewHolder's model and rebinds the row's content to match.
 */
package app.actions;

import android.view.View;

import app.story.StoryCommentViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;

    public ToggleClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The owner is cast according to kind, so a kind that does not match the owner's real type
        // fails with ClassCastException at click time.
        switch (this.kind) {
            case 0: {
                ProfileEditorFragment this$0 = (ProfileEditorFragment) this.owner;
                ProfileEditorFragment.Companion companion = ProfileEditorFragment.Companion;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.confirmDiscardChanges();
                return;
            }
            default: {
                StoryCommentViewHolder this$02 = (StoryCommentViewHolder) this.owner;
                int i = StoryCommentViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Request the opposite of the current expanded state
                boolean expand = this$02.getModel().isExpanded() ^ true;
                // The model keeps the new state, so a later rebind of the row shows it as toggled.
                this$02.getModel().setExpanded(expand);
                // Receives the new state directly, e.g. a collapsed row (false) is redrawn
                // expanded (true) without rereading the model.
                this$02.bindContent(expand);
                return;
            }
        }
    }
}
