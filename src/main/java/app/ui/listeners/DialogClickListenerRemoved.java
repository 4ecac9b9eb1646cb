// Branches that R8 merged into DialogClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.ui.audio.ChannelExploreFragment;
import app.channel.explore.SortType;
                feedHolder.controller.onFollowClick(model);
            case 1:
                ChannelExploreFragment fragment = (ChannelExploreFragment) this.host;
                androidx.appcompat.app.b_2 alertDialog = (androidx.appcompat.app.b_2) this.payload;
                // Kind 1 sorts by creation time; LinkTextClickListener does the same by follower
                // count. The sort is requested before the dialog closes.
                fragment.getViewModel().sortBy(SortType.CreateAt);
                alertDialog.dismiss();
                audioHolder.controller.seekAudio(message.messageId, message.result, !message.showCaption);
                break;
