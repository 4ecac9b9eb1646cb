/*
 * Responds to a long press on a preview image when isNotPreviewDownload is set in the activity's
 * config. With write-storage permission granted according to n_2.b, it records the path in m0 and
 * a MIME type, with jpg rewritten as jpeg, in n0, then calls k1. Without it, it asks for the
 * permission under request code 1.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import app.permission.PermissionRequester;
import app.picture.entity.MediaFile;
import app.picture.mime.MediaTypes;

import com.luck.picture.lib.PictureExternalPreviewActivity;

public final class ImageSaveLongClickListenerAlt implements View.OnLongClickListener {
    public final PictureExternalPreviewActivity.c_2 preview;
    public final String path;
    public final MediaFile media;

    public ImageSaveLongClickListenerAlt(PictureExternalPreviewActivity.c_2 preview, String path, MediaFile media) {
        this.preview = preview;
        this.path = path;
        this.media = media;
    }

    @Override
    public final boolean onLongClick(View v) {
        BasePictureActivity activity = preview.this$0;
        if (activity.config.isNotPreviewDownload) {
            if (androidx.appcompat.widget.n_2.b(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                preview.this$0.m0 = path;
                // TextUtils.isEmpty covers null too, so a missing type skips the jpg check and is
                // stored unchanged.
                String mimeType;
                // Paths that MediaTypes.isHttp accepts derive the type from media.path; others use
                // media.mimeType().
                if (MediaTypes.isHttp(path)) {
                    mimeType = MediaTypes.mimeTypeOf(media.path);
                } else {
                    mimeType = media.mimeType();
                }
                // Normalise "image/jpg" to the standard "image/jpeg".
                preview.this$0.n0 = (TextUtils.isEmpty(mimeType) ? false : mimeType.startsWith("image/jpg")) ? "image/jpeg" : mimeType;
                // k1 runs only after both m0 and n0 are set. For example, image/jpg is stored as
                // image/jpeg and video/mp4 as is.
                preview.this$0.k1();
            } else {
                // No path or type is stored in this branch.
                PermissionRequester.request(preview.this$0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }
        // Returning true consumes the long press whether or not anything happened, so the view
        // fires no click afterwards.
        return true;
    }
}
