// Branches that R8 merged into ActionClickListener2.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import com.luck.picture.lib.instagram.process.InstagramMediaProcessActivity$b;
import h3.BindingHolder;
import player.page.MenuItemClickListener;
import q2.ShareTextHelper;
import rk.Intrinsics;
 * One listener shared by several screens. kind picks the branch and the type target is cast to: 0
 * for com.luck.picture.lib.instagram.process.a_2, 1 for ImageViewFragment, 2 for
            case 0:
                // With no listener set, or a first child that is not a MediaProcessCallbacks, the
                // click does nothing.
                com.luck.picture.lib.instagram.process.a_2.a_3 listener = ((com.luck.picture.lib.instagram.process.a_2) this.target).x;
                /**
                 * Only a set listener goes on. It is then cast to InstagramMediaProcessActivity$b,
                 * and that cast throws ClassCastException if the listener is of any other class.
                 */
                if (listener != null) {
                    InstagramMediaProcessActivity$b callback = (InstagramMediaProcessActivity$b) listener;
                    // The null test comes first, so getChildAt is never called on a missing view.
                    // The instanceof test guards the cast on the next line.
                    if (callback.val$a != null && (callback.val$a.getChildAt(0) instanceof MediaProcessCallbacks)) {
                        ((MediaProcessCallbacks) callback.val$a.getChildAt(0)).onProcessStart(callback.this$0);
                ImageViewFragment.Companion companion = ImageViewFragment.Companion;
                Intrinsics.g(imageFragment, "this$0");
                Intrinsics.d(url);
                    zk.f_2 ignoreCase = zk.f_2.IGNORE_CASE;
                    Intrinsics.f(pattern, "compile(...)");
                    Intrinsics.f(matcher, "matcher(...)");
                    // find(0) resets the matcher and searches url from its first character. With
                    // no match, the result and fileName are null, and the title below falls back
                    // to a generated name.
                    zk.d_2 matchResult = !matcher.find(0) ? null : new zk.d_2(matcher, url);
                    String fileName = matchResult != null ? matchResult.a() : null;
                    // Matched names are tried as an image first, then as a video. A name that is
                    // neither, or no name at all, takes its kind from isVideo. The clock is
                    // divided by 1000 in long arithmetic, giving whole seconds. At
                    // 1,700,000,000,123 ms with no matched name, a video gets
                    // "miin_download_video_1700000000.mp4" and an image gets
                    // "miin_download_image_1700000000.jpg".
                    String title = (fileName != null && ShareTextHelper.isImage(fileName)) ? zk.s_2.U(fileName, "miin_download_image_" + (System.currentTimeMillis() / ((long) 1000))) : (fileName != null && ShareTextHelper.isVideo(fileName)) ? zk.s_2.U(fileName, "miin_download_video_" + (System.currentTimeMillis() / ((long) 1000))) : imageFragment.isVideo ? "miin_download_video_" + (System.currentTimeMillis() / ((long) 1000)) + ".mp4" : "miin_download_image_" + (System.currentTimeMillis() / ((long) 1000)) + ".jpg";
                    Toast.makeText(imageFragment.J4(), imageFragment.c4(R.string.error_unknown), 0).show();
                // The start toast is shown before the request is queued, so the user is told at
                // once, ahead of the enqueue call.
                Toast.makeText(imageFragment.J4(), imageFragment.c4(R.string.start_download), 0).show();
                ((DownloadManager) imageFragment.downloadManager.getValue()).enqueue(request);
                BlockedUserListFragment.Companion companion2 = BlockedUserListFragment.Companion;
                Intrinsics.g(blockedFragment, "this$0");
                blockedFragment.Y3().W();
                // Each branch ends in a return, so no case falls through into the next.
                return;
                PlayerPageDialogFragment.Companion companion3 = PlayerPageDialogFragment.Companion2;
                Intrinsics.g(playerFragment, "this$0");
                Context context = playerFragment.T3();
                    BindingHolder bindingHolder = playerFragment.binding;
                    Intrinsics.d(bindingHolder);
                    // Gravity 5 anchors the menu to the right edge of moreButton.
                    PopupMenu popupMenu = new PopupMenu(context, ((ps.PlayerPageBinding) bindingHolder).moreButton, 5);
                    // Each item's id equals its order, 0 to 3. The listener set below can
                    // therefore tell share, go to channel, report and block apart by id alone.
                    popupMenu.getMenu().add(0, 0, 0, playerFragment.c4(R.string.explore_share_me));
                    popupMenu.getMenu().add(0, 1, 1, playerFragment.c4(R.string.story_details_go_to_channel));
                    popupMenu.getMenu().add(0, 2, 2, playerFragment.c4(R.string.channel_setting_option_report_manage));
                    popupMenu.getMenu().add(0, 3, 3, playerFragment.c4(R.string.block_user));
                    // The listener is built with the fragment, so a picked item can act on the
                    // page that showed the menu.
                    popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(playerFragment));
                    return;
                return;
    }
}
