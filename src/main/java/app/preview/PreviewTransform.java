/*
 * Holds the preview's scale type and fit flag and applies a precomputed set of transform values to
 * a view. It remembers the last applied values in transform.
 */
package app.preview;

import android.view.View;

import androidx.camera.view.PreviewView;

import transform.FollowerListViewModel;

public final class PreviewTransform
{
    public FollowerListViewModel transform;
    public PreviewView.ScaleType scaleType = PreviewView.ScaleType.FILL_CENTER;
    public boolean fitEnabled = true;
    public int lastRotation = -1;

    /**
     * Clears the view's position, then sets scale, translation and rotation from the given values.
     */
    public final void applyTransform(View view, FollowerListViewModel values) {
        view.setX(0.0f);
        view.setY(0.0f);
        view.setScaleX(values.scaleX);
        view.setScaleY(values.scaleY);
        view.setTranslationX(values.translationX);
        view.setTranslationY(values.translationY);
        view.setRotation(values.rotation);
        // The values are recorded only after every property has been set on the view.
        this.transform = values;
    }
}
