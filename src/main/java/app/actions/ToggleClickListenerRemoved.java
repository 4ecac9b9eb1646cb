// Branches that R8 merged into ToggleClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
                ProfileEditorFragment.Companion companion = ProfileEditorFragment.companion;
            default: {
                StoryCommentViewHolder this$02 = (StoryCommentViewHolder) this.owner;
                int i = StoryCommentViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Request the opposite of the current expanded state
                boolean expand = this$02.getModel().expanded ^ true;
                // The toggle is only requested here; the model's expanded flag is not changed by
                // this listener.
                this$02.listener.onExpandToggle(this$02.getModel().id, expand);
                return;
}
