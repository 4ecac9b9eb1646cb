/*
 * Routes one click to one of three fragment actions: downloading the media behind an image
 * viewer's URL, popping the back stack of a blocked-user list, or opening an options menu on the
 * player page. The download path derives a file name from the URL, builds a platform
 * DownloadManager request saved under the public Downloads folder, and reports failure or start
 * with a short toast before enqueuing.
 */
package app.media2;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;


import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.viewbinding.ViewBinding;
import player.page.PlayerPageDialogFragment;
import player.ui.ImageViewFragment;
import app.clicks.BlockedUserListFragment;
import app.share.ShareTextHelper;
import databinding.PlayerPageBinding;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.R;

/**
 * One listener shared by several screens. kind picks the branch and the type target is cast to: 1
 * for ImageViewFragment, 2 for
 * BlockedUserListFragment, and any other value for PlayerPageDialogFragment. A target of the wrong
 * type throws ClassCastException.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ImageViewFragment imageFragment = (ImageViewFragment) this.target;
                Intrinsics.checkNotNullParameter(imageFragment, "this$0");
                String url = imageFragment.url;
                Intrinsics.checkNotNull(url);
                DownloadManager.Request request = null;
                try {
                    // Flag 66 is CASE_INSENSITIVE (2) plus UNICODE_CASE (64), so ".JPG" matches
                    // too. The pattern takes a run of non-slash characters ending in a media
                    // extension; for ".../a/photo.JPG?x=1" it yields "photo.JPG".
                    Pattern pattern = Pattern.compile("([^/]+\\.(jpg|png|jpeg|gif|bmp|mp4|avi|mov|mpeg|mkv))", 66);
                    Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                    Matcher matcher = pattern.matcher(url);
                    Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                    // find(0) resets and scans from the start, so the first matching segment wins;
                    // a URL with no such segment gives null.
                    String fileName = !matcher.find(0) ? null : matcher.group();
                    // For a recognised name only the part before the last dot is replaced, keeping
                    // the extension: "photo.png" at 1000 seconds becomes
                    // "miin_download_image_1000.png". Otherwise the fragment's isVideo flag picks
                    // a ".mp4" or ".jpg" name with the same seconds suffix.
                    String title = (fileName != null && ShareTextHelper.isImage(fileName)) ? StringsKt.replaceBeforeLast(fileName, ".", "miin_download_image_" + (System.currentTimeMillis() / ((long) 1000)), fileName) : (fileName != null && ShareTextHelper.isVideo(fileName)) ? StringsKt.replaceBeforeLast(fileName, ".", "miin_download_video_" + (System.currentTimeMillis() / ((long) 1000)), fileName) : imageFragment.isVideo ? "miin_download_video_" + (System.currentTimeMillis() / ((long) 1000)) + ".mp4" : "miin_download_image_" + (System.currentTimeMillis() / ((long) 1000)) + ".jpg";
                    // Visibility 1 is VISIBILITY_VISIBLE_NOTIFY_COMPLETED, so the notification
                    // stays after the download ends; the title doubles as the file name in
                    // Downloads.
                    request = new DownloadManager.Request(Uri.parse(url)).setTitle(title).setNotificationVisibility(1).setAllowedOverMetered(true).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
                } catch (Exception unused) {
                }
                // Any exception while building the request leaves it null and lands here; 0 is
                // Toast.LENGTH_SHORT.
                if (request == null) {
                    Toast.makeText(imageFragment.requireContext(), imageFragment.getString(R.string.error_unknown), 0).show();
                    return;
                }
                Toast.makeText(imageFragment.requireContext(), imageFragment.getString(R.string.start_download), 0).show();
                // Enqueue sits outside the try, so an exception thrown here is not caught by this
                // listener.
                imageFragment.getDownloadManager().enqueue(request);
                return;
            case 2:
                BlockedUserListFragment blockedFragment = (BlockedUserListFragment) this.target;
                Intrinsics.checkNotNullParameter(blockedFragment, "this$0");
                // Pops the top back-stack entry synchronously, before this method returns.
                blockedFragment.getParentFragmentManager().popBackStackImmediate();
                return;
            default:
                PlayerPageDialogFragment playerFragment = (PlayerPageDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(playerFragment, "this$0");
                Context context = playerFragment.getContext();
                // getContext is null once the fragment is detached; then the click does nothing.
                if (context != null) {
                    PlayerPageBinding bindingHolder = playerFragment.getBinding();
                    // Gravity 5 anchors the menu to the right edge of iconOption.
                    PopupMenu popupMenu = new PopupMenu(context, bindingHolder.iconOption, 5);
                    // Four items whose ids equal their order (0 to 3), so ids double as menu
                    // positions.
                    popupMenu.getMenu().add(0, 0, 0, playerFragment.getString(R.string.explore_share_me));
                    popupMenu.getMenu().add(0, 1, 1, playerFragment.getString(R.string.story_details_go_to_channel));
                    popupMenu.getMenu().add(0, 2, 2, playerFragment.getString(R.string.channel_setting_option_report_manage));
                    popupMenu.getMenu().add(0, 3, 3, playerFragment.getString(R.string.block_user));
                    popupMenu.show();
                    return;
                }
                return;
        }
    }

    /**
     * Argument order is target first, then kind.
     */
    public ActionClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
