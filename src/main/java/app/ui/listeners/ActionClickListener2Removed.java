// Branches that R8 merged into ActionClickListener2.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import search.ui.StoryDetailViewHolder;
                feedHolder.controller.onPlayClick(model);
            case 1:
                StoryDetailViewHolder detailHolder = (StoryDetailViewHolder) this.holder;
                ContentItem content = (ContentItem) this.payload;
                // Only a ContentItem.StoryResult is accepted here; any other ContentItem subtype
                // throws.
                detailHolder.controller.reactStory(((ContentItem.StoryResult) content).storyId);
                break;
            // Every kind other than 0 and 1 takes this branch and expects a ControllerHolder with
            // a StatusModel.
            default:
                ControllerHolder statusHolder = (ControllerHolder) this.holder;
                StatusModel status = (StatusModel) this.payload;
                statusHolder.controller.onStatusClick(status.statusId);
                break;
