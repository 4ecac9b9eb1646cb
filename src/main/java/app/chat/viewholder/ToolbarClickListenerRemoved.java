// Branches that R8 merged into ToolbarClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
                final int view_TYPE = StoryHeaderViewHolder.VIEW_TYPE;
                // The user id is read from the holder's model at click time, so it follows
                StoryCommands.DefaultImpls.openProfile(storyHeaderViewHolder.itemClick, storyHeaderViewHolder.getModel().userId, null, false, 4, null);
                audioViewHolder.itemClick.onPlayClick();
            case 1: {
                final CreateStoryFragment createStoryFragment = (CreateStoryFragment) this.target;
                final CreateStoryFragment.Companion companion2 = CreateStoryFragment.Companion;
                Intrinsics.checkNotNullParameter(createStoryFragment, "this$0");
                // The picker is set up on the fragment's activity before the click is forwarded.
                // The view must be non-null for that forward.
                final androidx.fragment.app.w_2 activity = createStoryFragment.H4();
                final GlideImageLoader instance = GlideImageLoader.getInstance();
                final CachedFileResolver instance2 = CachedFileResolver.getInstance();
                final Context applicationContext = activity.getApplicationContext();
                // Opens the media picker with a single selection and a 120 second video limit.
                final lg.t_2 selector = new lg.t_2(activity);
                final lg.s_2 selectionModel = new lg.s_2(selector, 0);
                d6.a_2.a(applicationContext, selectionModel);
                selectionModel.b(instance);
                selectionModel.c(instance2);
                selectionModel.d(120);
                final ug.a_2 config = selectionModel.a;
                config.O0 = true;
                config.O = 1;
                config.j0 = false;
                config.k0 = false;
                selectionModel.a();
                Intrinsics.checkNotNull(view);
                createStoryFragment.onPickMediaClick(view);
                // Forwards the tap to clickTarget so the whole holder behaves like its link.
                linkMessageHolder.binding.clickTarget.performClick();
                break;
}
