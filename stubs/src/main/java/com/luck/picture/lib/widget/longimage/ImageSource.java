// Stand-in for PictureSelector's ImageSource (com.luck.picture.lib.widget.longimage), a library the registry does not serve: see README.
package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

/** The image a SubsamplingScaleImageView shows. */
public final class ImageSource {
    private final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageSource cachedBitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
