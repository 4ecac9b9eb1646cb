// Branches that R8 merged into InfodemicViewHolder.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import ku.CommentBinding;
import search.ui.SearchView;
import search.ui.StoryDetailViewHolder;
import us.PostImageBinding;
                feedHolder.controller.onUserPhotoClick(model.userId);
                imageHolder.controller.showMessageMenu(view, message);
                com.google.android.exoplayer2.d_2 playback = postHolder.player;
                if (playback != null && tw.welvivel.miin.R()) {
                    com.google.android.exoplayer2.c0_2 pausingPlayer = postHolder.player;
                        pausingPlayer.H(false);
                    com.google.android.exoplayer2.c0_2 resumingPlayer = postHolder.player;
                        resumingPlayer.H(true);
            case 3:
                // Host and payload are reversed in this kind: the host is the content item and the
                // payload is the holder.
                ContentItem content = (ContentItem) this.host;
                StoryDetailViewHolder detailHolder = (StoryDetailViewHolder) this.payload;
                // The content must be a ContentItem.StoryResult, or the cast throws.
                ContentItem.StoryResult storyResult = (ContentItem.StoryResult) content;
                SearchView controller = detailHolder.controller;
                // The current search text is saved into the page passed along with the story id.
                controller.onStorySelected(storyResult.storyId, new Page.SearchPage(controller.getSearchText()));
                break;
            default:
                CommentBinding commentBinding = (CommentBinding) this.host;
                Fragment sheet = (UserDetailBottomSheet) this.payload;
                View tvAudio = commentBinding.tvAudio;
                // A visible tvAudio becomes GONE and the label reads the show-translation string.
                // Otherwise tvAudio becomes VISIBLE and the label reads the hide-translation
                // string.
                if (tvAudio.getVisibility() == View.VISIBLE) {
                    commentBinding.tvAudio.setVisibility(commentBinding.tvAudio.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    commentBinding.translationText.setText(sheet.c4(R.string.story_details_comment_show_translation));
                } else {
                    commentBinding.tvAudio.setVisibility(commentBinding.tvAudio.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    commentBinding.translationText.setText(sheet.c4(R.string.story_details_comment_hide_translation));
                break;
}
