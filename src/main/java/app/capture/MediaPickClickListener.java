/*
 * Handles a tap on a picker item. It resolves and validates the path, then either selects the item
 * directly through host.v or opens it for preview through the activity stored in host.f. Preview
 * is chosen from the item's media type and the selection config in host.i. Audio items are also
 * checked against the minimum and maximum durations before preview.
 */
package app.capture;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;
import com.luck.picture.lib.instagram.b_2;

import fileutil.PathValidator;
import mediaitem.MediaItem;
import mimetype.MediaTypes;
import pickerutil.SdkVersions;
import pickerutil.UriPathResolver;
import tw.welvivel.miin.R;

public final class MediaPickClickListener implements View.OnClickListener {
    public final b_2 host;
    public final String path;
    public final String mimeType;
    public final int position;
    public final MediaItem media;
    public final b_2.c_2 holder;

    public MediaPickClickListener(final b_2 host,
                                  final String path,
                                  final String mimeType,
                                  final int adapterPosition,
                                  final MediaItem media,
                                  final b_2.c_2 holder) {
        super();
        this.host = host;
        this.path = path;
        this.mimeType = mimeType;
        this.position = adapterPosition;
        this.media = media;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        b_2 host = this.host;
        String path = this.path;
        String mimeType = this.mimeType;
        int position = this.position;
        MediaItem media = this.media;
        b_2.c_2 holder = this.holder;
        if (SdkVersions.isAndroidQOrLater()) {
            path = UriPathResolver.resolve(host.d,
                                                  Uri.parse(path));
        }
        // Only a non-empty path that fails validation gets the type-specific error. An empty path
        // continues.
        if (!(TextUtils.isEmpty(path) || PathValidator.isValid(path))) {
            androidx.activity.s_2.n(host.d,
                      MediaTypes.getErrorMessage(host.d, mimeType));
            return;
        }
        // After the shift, an item at position 0 becomes -1 and the click is ignored.
        if (host.e) {
            position = position - 1;
        }
        if (position == -1) {
            return;
        }
        if (SdkVersions.isAndroidQOrLater()) {
            media.path = path;
        }
        // Audio and images are previewed when their preview flag is on or when selectionMode is 1.
        // Video is previewed only when its own flag is on.
        boolean isPreviewEnabled = ((MediaTypes.isVideo(mimeType) && host.i.enablePreviewVideo) || (MediaTypes.isAudio(mimeType) && (host.i.enablePreviewAudio || host.i.selectionMode == 1)) || (MediaTypes.isImage(mimeType) && (host.i.enablePreviewImage || host.i.selectionMode == 1)));
        if (!isPreviewEnabled) {
            host.v(holder, media, position);
            return;
        }
        // The duration check reads the item's own mime type, not the mimeType field. A limit of 0
        // or less disables that bound.
        if (MediaTypes.isAudio(media.getMimeType())) {
            if (host.i.minDurationMs > 0 && media.duration < host.i.minDurationMs) {
                androidx.activity.s_2.n(host.d,
                          holder.a_7.getContext().getString(R.string.picture_choose_min_seconds,
                                                                 host.i.minDurationMs / 1000));
                return;
            }
            if (host.i.maxDurationMs > 0 && media.duration > host.i.maxDurationMs) {
                androidx.activity.s_2.n(host.d,
                          holder.a_7.getContext().getString(R.string.picture_choose_max_seconds,
                                                                 host.i.maxDurationMs / 1000));
                return;
            }
        }
        b_2.b_3 listener = host.f;
        if (listener != null) {
            // The object in f must be this activity, or the cast throws ClassCastException. If f
            // is null, the tap does nothing after the checks.
            PictureSelectorInstagramStyleActivity activity = (PictureSelectorInstagramStyleActivity) listener;
            activity.r1(activity.t0.w(), position);
        }
    }
}
