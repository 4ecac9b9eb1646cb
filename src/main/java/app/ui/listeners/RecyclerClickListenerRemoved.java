// Branches that R8 merged into RecyclerClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
    public final RecyclerView.d0_2 holder;
    public RecyclerClickListener(RecyclerView.d0_2 viewHolder, Object obj, int type) {
                rk.l_2.g(audioFeedViewHolder, "this$0");
                rk.l_2.g(parentStory, "$parentStory");
                audioFeedViewHolder.controller.onParentStoryClick(parentStory.storyId);
                int statusViewType = ControllerHolder.VIEW_TYPE;
