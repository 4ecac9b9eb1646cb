// Branches that R8 merged into MultiClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.comment3.UpdateButtonClickedCoroutine;
import commenteditui.CommentEditBinding;
                rk.l_2.g(storyAudioViewHolder, "this$0");
                rk.l_2.g(storyBaseModel, "$model");
                /**
                 * The story menu gets the whole model rather than its id.
                 */
                storyAudioViewHolder.controller.onStoryMenuClick(storyBaseModel);
            case 1:
                CommonEditDialogFragment commonEditDialogFragment = (CommonEditDialogFragment) this.first;
                CommentEditBinding commentEditBinding = (CommentEditBinding) this.second;
                CommonEditDialogFragment.Companion companion = CommonEditDialogFragment.Companion;
                rk.l_2.g(commonEditDialogFragment, "this$0");
                rk.l_2.g(commentEditBinding, "$this_with");
                /**
                 * The comment field's span list and the fragment's comment id are handed, with the
                 * view model, to UpdateButtonClickedCoroutine, which carries out the update.
                 */
                CommonEditViewModel viewModel = commonEditDialogFragment.getViewModel();
                long commentId = commonEditDialogFragment.getCommentId();
                List<TextSpanDto> sentToServerContent = commentEditBinding.etComment.getSentToServerContent();
                /**
                 * A null view model throws NullPointerException here, before the spans are read or
                 * anything is started.
                 */
                Objects.requireNonNull(viewModel);
                rk.l_2.g(sentToServerContent, "spans");
                t5.b_2.g(a0.a_2.g(viewModel), null, null, new UpdateButtonClickedCoroutine(viewModel, sentToServerContent, commentId, null), 3);
                return;
            case 2:
                ExploreStoryViewHolder exploreStoryViewHolder = (ExploreStoryViewHolder) this.first;
                SearchResultItem searchResultItem = (SearchResultItem) this.second;
                int viewType = ExploreStoryViewHolder.VIEW_TYPE;
                rk.l_2.g(exploreStoryViewHolder, "this$0");
                rk.l_2.g(searchResultItem, "$data");
                /**
                 * The item must be a SearchResultItem.StoryItem, or this cast throws
                 * ClassCastException; the click passes the story's author id, not the story id.
                 */
                exploreStoryViewHolder.controller.onAuthorClick(((SearchResultItem.StoryItem) searchResultItem).authorId);
                return;
            /**
             * Any dispatch code not matched by an earlier case opens a chat from a chat list row.
             */
            default:
                ChatRoomHolder chatRoomHolder = (ChatRoomHolder) this.first;
                ChatListItem chatListItem = (ChatListItem) this.second;
                int chatViewType = ChatRoomHolder.VIEW_TYPE;
                rk.l_2.g(chatRoomHolder, "this$0");
                rk.l_2.g(chatListItem, "$item");
                /**
                 * Only a ChatListItem.ChatModel can be opened; any other list item makes this cast
                 * throw ClassCastException.
                 */
                chatRoomHolder.controller.onChatClick((ChatListItem.ChatModel) chatListItem);
                return;
