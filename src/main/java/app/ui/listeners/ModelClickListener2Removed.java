// Branches that R8 merged into ModelClickListener2.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.story.StoryCommentViewHolder;
import eu.StoryCommentBinding;
import app.chat.viewholder.ChatRoomFragment;
import app.chatroom.message.ChatRoomItem;
                feedHolder.controller.onStoryMoreClick(model);
                String audioUrl = item.audioUrl;
                    audioHolder.controller.playAudio(audioUrl);
            case 2:
                ChatRoomFragment fragment = (ChatRoomFragment) this.host;
                ChatRoomItem roomItem = (ChatRoomItem) this.payload;
                ((ItemNavigator) fragment.roomService.getValue()).moveTo(fragment.Y3(), fragment, roomItem.userId);
                break;
            default:
                StoryCommentBinding binding = (StoryCommentBinding) this.host;
                StoryCommentViewHolder commentHolder = (StoryCommentViewHolder) this.payload;
                // The progress view becomes visible before the load is requested, so it shows at
                // once.
                View loadingProgress = binding.loadingProgress;
                loadingProgress.setVisibility(View.VISIBLE);
                commentHolder.controller.loadMoreComments();
                break;
