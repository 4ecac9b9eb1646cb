/*
 * Handles a long press on an external preview image, and does so only when the config's
 * isNotPreviewDownload flag is set. If n_2.b passes for the write-storage permission, it stores
 * the path in m0 and a normalised MIME type in n0, then calls k1. Otherwise it requests that
 * permission with request code 1.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;

import app.permission.PermissionRequester;
import app.picture.entity.MediaFile;
import app.picture.mime.MediaTypes;

import com.luck.picture.lib.PictureExternalPreviewActivity;

public final class ImageSaveLongClickListener implements View.OnLongClickListener {
    public final PictureExternalPreviewActivity.c_2 preview;
    public final String path;
    public final MediaFile media;

    public ImageSaveLongClickListener(PictureExternalPreviewActivity.c_2 preview, String path, MediaFile media) {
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
                // A null or empty type is kept as it is, because TextUtils.isEmpty short-circuits
                // the jpg test.
                String mimeType;
                // Remote paths take their type from media.path through MediaTypes, and local ones
                // use the type the media record reports.
                if (MediaTypes.isHttp(path)) {
                    mimeType = MediaTypes.mimeTypeOf(media.path);
                } else {
                    mimeType = media.mimeType();
                }
                // Normalise "image/jpg" to the standard "image/jpeg".
                preview.this$0.n0 = (TextUtils.isEmpty(mimeType) ? false : mimeType.startsWith("image/jpg")) ? "image/jpeg" : mimeType;
                // m0 and n0 are both written before k1 runs. For example, image/jpg becomes
                // image/jpeg while image/png passes through.
                preview.this$0.k1();
            } else {
                // On this side nothing is stored; only the permission request goes out.
                PermissionRequester.request(preview.this$0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            }
        }
        // The press is always consumed, even when downloading is off, so no click follows it.
        return true;
    }
}
