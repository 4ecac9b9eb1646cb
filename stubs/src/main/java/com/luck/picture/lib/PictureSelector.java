// Stand-in for PictureSelector's entry point (com.luck.picture.lib.PictureSelector), a library the registry does not serve: see README.
package com.luck.picture.lib;

import android.app.Activity;

/** Starts a picker request for an activity. */
public final class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** chooseMode is a PictureMimeType value such as ofImage(). */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(activity, chooseMode);
    }
}
