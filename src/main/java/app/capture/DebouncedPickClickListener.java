/*
 * Forwards a media pick to host.v after debouncing the click and checking the media path. On
 * Android Q and later, a content URI is first resolved to a file path, and that resolved path is
 * written back into the MediaItem.
 */
package app.capture;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.luck.picture.lib.instagram.b_2;

import fileutil.PathValidator;
import mediaitem.MediaItem;
import mimetype.MediaTypes;
import pickerutil.SdkVersions;
import pickerutil.UriPathResolver;

public final class DebouncedPickClickListener implements View.OnClickListener {
    public final b_2 host;
    public final String path;
    public final String mimeType;
    public final MediaItem media;
    public final b_2.c_2 holder;
    public final int position;

    public DebouncedPickClickListener(final b_2 host,
                                      final String path,
                                      final String mimeType,
                                      final MediaItem media,
                                      final b_2.c_2 holder,
                                      final int adapterPosition) {
        super();
        this.host = host;
        this.path = path;
        this.mimeType = mimeType;
        this.media = media;
        this.holder = holder;
        this.position = adapterPosition;
    }

    @Override
    public void onClick(final View v) {
        b_2 host = this.host;
        String path = this.path;
        String mimeType = this.mimeType;
        MediaItem media = this.media;
        b_2.c_2 holder = this.holder;
        int position = this.position;
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks within 800 ms of the last accepted one are ignored
        boolean isFastMode = currentTimeMillis - host.k < 800;
        if (isFastMode) {
            return;
        }
        // Only accepted clicks update the stamp. With clicks every 500 ms, the clicks at 0 and
        // 1000 pass and the one at 500 is dropped.
        host.k = currentTimeMillis;
        if (SdkVersions.isAndroidQOrLater()) {
            path = UriPathResolver.resolve(host.d,
                                                  Uri.parse(path));
        }
        // The error is shown only for a non-empty path that fails validation. An empty path skips
        // the check and continues to the pick.
        if (!(TextUtils.isEmpty(path) || PathValidator.isValid(path))) {
            androidx.activity.s_2.n(host.d,
                      MediaTypes.getErrorMessage(host.d, mimeType));
            return;
        }
        if (SdkVersions.isAndroidQOrLater()) {
            media.path = path;
        }
        // When e is set, the position is shifted down by one before being passed on.
        host.v(holder, media, host.e ? position - 1 : position);
    }
}
