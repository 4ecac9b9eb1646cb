package app.media2;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.luck.picture.lib.instagram.process.InstagramMediaProcessActivity$b;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.viewbinding.ViewBinding;
import player.page.MenuItemClickListener;
import player.page.PlayerPageDialogFragment;
import player.ui.ImageViewFragment;
import app.clicks.BlockedUserListFragment;
import q2.ShareTextHelper;

import rk.Intrinsics;

import tw.welvivel.miin.R;

/**
 * One listener shared by several screens. kind picks the branch and the type target is cast to: 0
 * for com.luck.picture.lib.instagram.process.a_2, 1 for ImageViewFragment, 2 for
 * BlockedUserListFragment, and any other value for PlayerPageDialogFragment. A target of the wrong
 * type throws ClassCastException.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // With no listener set, or a first child that is not a MediaProcessCallbacks, the
                // click does nothing.
                com.luck.picture.lib.instagram.process.a_2.a_3 listener = ((com.luck.picture.lib.instagram.process.a_2) this.target).x;
                if (listener != null) {
                    InstagramMediaProcessActivity$b callback = (InstagramMediaProcessActivity$b) listener;
                    if (callback.val$a != null && (callback.val$a.getChildAt(0) instanceof MediaProcessCallbacks)) {
                        ((MediaProcessCallbacks) callback.val$a.getChildAt(0)).onProcessStart(callback.this$0);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ImageViewFragment imageFragment = (ImageViewFragment) this.target;
                ImageViewFragment.Companion companion = ImageViewFragment.Companion;
                Intrinsics.g(imageFragment, "this$0");
                String url = imageFragment.url;
                Intrinsics.d(url);
                DownloadManager.Request request = null;
                try {
                    zk.f_2 ignoreCase = zk.f_2.IGNORE_CASE;
                    // Flags 66 are CASE_INSENSITIVE plus UNICODE_CASE. find takes the first
                    // slash-free run that ends in a known extension, so ".../a/Photo.JPG?x=1"
                    // yields "Photo.JPG".
                    Pattern pattern = Pattern.compile("([^/]+\\.(jpg|png|jpeg|gif|bmp|mp4|avi|mov|mpeg|mkv))", 66);
                    Intrinsics.f(pattern, "compile(...)");
                    Matcher matcher = pattern.matcher(url);
                    Intrinsics.f(matcher, "matcher(...)");
                    zk.d_2 matchResult = !matcher.find(0) ? null : new zk.d_2(matcher, url);
                    String fileName = matchResult != null ? matchResult.a() : null;
                    // The timestamp is in whole seconds, so 1700000000123 ms becomes 1700000000.
                    // Without a recognised file name, isVideo alone picks the ".mp4" or ".jpg"
                    // suffix.
                    String title = (fileName != null && ShareTextHelper.isImage(fileName)) ? zk.s_2.U(fileName, "miin_download_image_" + (System.currentTimeMillis() / ((long) 1000))) : (fileName != null && ShareTextHelper.isVideo(fileName)) ? zk.s_2.U(fileName, "miin_download_video_" + (System.currentTimeMillis() / ((long) 1000))) : imageFragment.isVideo ? "miin_download_video_" + (System.currentTimeMillis() / ((long) 1000)) + ".mp4" : "miin_download_image_" + (System.currentTimeMillis() / ((long) 1000)) + ".jpg";
                    // The title is also the file name under the public Downloads directory.
                    // Visibility 1 keeps the notification shown after the download completes.
                    request = new DownloadManager.Request(Uri.parse(url)).setTitle(title).setNotificationVisibility(1).setAllowedOverMetered(true).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
                } catch (Exception unused) {
                }
                // Any exception while building the request leaves it null, and the error toast is
                // shown instead.
                if (request == null) {
                    Toast.makeText(imageFragment.J4(), imageFragment.c4(R.string.error_unknown), 0).show();
                    return;
                }
                Toast.makeText(imageFragment.J4(), imageFragment.c4(R.string.start_download), 0).show();
                ((DownloadManager) imageFragment.downloadManager.getValue()).enqueue(request);
                return;
            case 2:
                BlockedUserListFragment blockedFragment = (BlockedUserListFragment) this.target;
                BlockedUserListFragment.Companion companion2 = BlockedUserListFragment.Companion;
                Intrinsics.g(blockedFragment, "this$0");
                blockedFragment.Y3().W();
                return;
            default:
                PlayerPageDialogFragment playerFragment = (PlayerPageDialogFragment) this.target;
                PlayerPageDialogFragment.Companion companion3 = PlayerPageDialogFragment.Companion2;
                Intrinsics.g(playerFragment, "this$0");
                Context context = playerFragment.T3();
                if (context != null) {
                    ViewBinding bindingHolder = playerFragment.binding;
                    Intrinsics.d(bindingHolder);
                    // Gravity 5 anchors the menu to the right edge of moreButton.
                    PopupMenu popupMenu = new PopupMenu(context, ((ps.PlayerPageBinding) bindingHolder).moreButton, 5);
                    // Item ids 0 to 3 are what MenuItemClickListener receives. Renumbering or
                    // reordering them changes which action runs.
                    popupMenu.getMenu().add(0, 0, 0, playerFragment.c4(R.string.explore_share_me));
                    popupMenu.getMenu().add(0, 1, 1, playerFragment.c4(R.string.story_details_go_to_channel));
                    popupMenu.getMenu().add(0, 2, 2, playerFragment.c4(R.string.channel_setting_option_report_manage));
                    popupMenu.getMenu().add(0, 3, 3, playerFragment.c4(R.string.block_user));
                    popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(playerFragment));
                    popupMenu.show();
                    return;
                }
                return;
        }
    }

    public ActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
