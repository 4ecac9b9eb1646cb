// Branches that R8 merged into LinkTextClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import search.ui.SearchView;
import search.ui.StoryDetailViewHolder;
import us.PostImageBinding;
import app.ui.audio.ChannelExploreFragment;
import app.channel.explore.SortType;
                feedHolder.controller.onUserPhotoClick(model.userId);
            case 1:
                ChannelExploreFragment fragment = (ChannelExploreFragment) this.host;
                androidx.appcompat.app.b_2 alertDialog = (androidx.appcompat.app.b_2) this.payload;
                // The same dialog flow as DialogClickListener kind 1, but sorted by follower
                // count.
                fragment.getViewModel().sortBy(SortType.FollowerCount);
                alertDialog.dismiss();
                com.google.android.exoplayer2.d_2 playback = postHolder.player;
                if (playback != null && tw.welvivel.miin.R()) {
                    com.google.android.exoplayer2.c0_2 pausingPlayer = postHolder.player;
                        pausingPlayer.H(false);
                    com.google.android.exoplayer2.c0_2 resumingPlayer = postHolder.player;
                        resumingPlayer.H(true);
                break;
            default:
                // Every kind from 4 upward lands here. The host is the holder and the payload is
                // the content, the reverse of InfodemicViewHolder kind 3.
                StoryDetailViewHolder detailHolder = (StoryDetailViewHolder) this.host;
                ContentItem content = (ContentItem) this.payload;
                SearchView controller = detailHolder.controller;
                // Only a ContentItem.StoryResult is accepted; other content types throw.
                ContentItem.StoryResult storyResult = (ContentItem.StoryResult) content;
                // All seven fields come from the result, so the detail view can open without
                // loading them again.
                controller.openStoryDetail(storyResult.storyId, storyResult.storyTitle, storyResult.pictureUrl, storyResult.shareLink, storyResult.nickName, storyResult.createAt, storyResult.trendLevel);
                break;
