// Branches that R8 merged into ActionClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import android.net.Uri;
import app.collections.MapUtils;
import app.picture.dialog.PreviewDialog;
import app.picture.mime.MediaTypes;
import app.picture.thread.ThreadPool;
import app.tuples.Pair2;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity$a;
import java.io.File;
 * the expected types of `owner` and `payload`.
            case 0 -> {
                // Kind 0 expects the preview activity as owner and the open dialog as payload; any
                // other types fail at these casts.
                PictureExternalPreviewActivity activity = (PictureExternalPreviewActivity) owner;
                PreviewDialog deleteDialog = (PreviewDialog) payload;
                // A path starting with http is handed to ThreadPool to run on a background thread;
                // a local path is handled right here.
                final boolean isNetwork = MediaTypes.isHttp(activity.m0);
                activity.U0();
                if (isNetwork) {
                    ThreadPool.execute(new PictureExternalPreviewActivity$a(activity));
                } else {
                    try {
                        if (MediaTypes.isContent(activity.m0)) {
                            Uri parseUri;
                            if (MediaTypes.isContent(activity.m0)) {
                                parseUri = Uri.parse(activity.m0);
                            else {
                                parseUri = Uri.fromFile(new File(activity.m0));
                            activity.i1(parseUri);
                        } else {
                            activity.h1();
                    } catch (Exception e) {
                        // A failure shows the picture_save_error text with the exception message
                        // on a second line, and the stack trace is printed rather than rethrown.
                        androidx.activity.s_2.n(activity, activity.getString(R.string.picture_save_error) + "\n" + e.getMessage());
                        activity.L0();
                        e.printStackTrace();
                // The dialog is dismissed only while the activity is not finishing, so a window
                // that is being torn down is left alone.
                if (!activity.isFinishing()) {
                    deleteDialog.dismiss();
                // The open_source_link event is logged with type=news before model.url is loaded.
                AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_source_link", MapUtils.mapOf(new Pair2("type", "news")));
                itemClick.loadMedia(model.url, null, false);
            }
                FragmentActivity activity = fragment.R3();
                }
                    String avatar = model.avatar;
                    // Opens the avatar in an ImageViewFragment dialog, passing
                    // ic_placeholder_avatar as the placeholder drawable.
                    BaseDialogFragment dialog = ImageViewFragment.Companion.newInstance(null, avatar, R.drawable.ic_placeholder_avatar, null, 9);
                    dialog.show(manager);
                }
            }
        }
    }
}
