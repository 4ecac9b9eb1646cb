/*
 * Reports the result of a crop back to PictureSelectorInstagramStyleActivity by calling its
 * onActivityResult directly with request code 69, the same path a finished crop screen would take.
 */
package app.capture;

import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;

import crop.CropResultCallback;

import java.util.Objects;

public final class CropCallback implements CropResultCallback {
    public final com.luck.picture.lib.instagram.c_2 cropper;

    public final PictureSelectorInstagramStyleActivity activity;

    public CropCallback(com.luck.picture.lib.instagram.c_2 cropper, PictureSelectorInstagramStyleActivity act) {
        this.cropper = cropper;
        activity = act;
    }
    @Override
    public void onCropped(Uri uri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // The aspect ratio comes from cropper.y's target aspect ratio at the moment of success, so
        // the activity gets the ratio in effect when cropping finished.
        float aspect = cropper.y.getTargetAspectRatio();
        Objects.requireNonNull(cropper);
        Intent resultIntent = new Intent().putExtra("com.yalantis.ucrop.OutputUri", uri).putExtra("com.yalantis.ucrop.CropAspectRatio", aspect).putExtra("com.yalantis.ucrop.ImageWidth", imageWidth).putExtra("com.yalantis.ucrop.ImageHeight", imageHeight).putExtra("com.yalantis.ucrop.OffsetX", offsetX).putExtra("com.yalantis.ucrop.OffsetY", offsetY);
        // -1 is Activity.RESULT_OK, so the activity treats the extras as a successful crop.
        activity.onActivityResult(69, -1, resultIntent);
    }
    @Override
    public void onCropFailure(Throwable error) {
        Objects.requireNonNull(cropper);
        activity.onActivityResult(69, 96 /* 0x60 */, new Intent().putExtra("com.yalantis.ucrop.Error", error));
    }
}
