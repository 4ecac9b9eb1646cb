/*
 * Declares hooks tied to an InstagramMediaProcessActivity: notices when processing starts and
 * ends, forwarded activity results, and filling an ImageView with a preview.
 */
package app.media2;

import android.content.Intent;
import android.widget.ImageView;

import com.luck.picture.lib.instagram.process.InstagramMediaProcessActivity;

public interface MediaProcessCallbacks {
    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onProcessEnd(InstagramMediaProcessActivity instagramMediaProcessActivity);

    void onProcessStart(InstagramMediaProcessActivity instagramMediaProcessActivity);

    void showPreview(ImageView imageView);
}
