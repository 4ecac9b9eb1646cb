// Branches that R8 merged into TaggedClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
                this$0.controller.showUnblockDialog(model);
                UserProfileFragment.Companion companion = UserProfileFragment.COMPANION;
                ManagerNavigator profileNavigator = this$0_.profileNavigator;
                    profileNavigator.clearBackStack(this$0_.Y3());
            default:
                StoryViewHolder this$0_2 = (StoryViewHolder) t;
                SearchResultItem data = (SearchResultItem) t2;
                int length = StoryViewHolder.LAYOUT;
                Intrinsics.checkNotNullParameter(this$0_2, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // This cast throws unless data is a StoryItem.
                SearchResultItem.StoryItem story = (SearchResultItem.StoryItem) data;
                this$0_2.controller.onStoryClicked(story.storyId);
                break;
