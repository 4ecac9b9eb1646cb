// Stand-in for PictureSelector's ImageViewState (com.luck.picture.lib.widget.longimage), a library the registry does not serve: see README.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

/** Scale, center and orientation a SubsamplingScaleImageView starts from. */
public final class ImageViewState {
    private final float scale;
    private final PointF center;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
        this.orientation = orientation;
    }
}
