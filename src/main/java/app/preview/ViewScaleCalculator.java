/*
 * Computes one uniform scale factor that maps the second view's scaled size onto the first view's
 * size. When the rotation value is not 0 or 180, width and height are swapped. The horizontal and
 * vertical ratios are merged by a pluggable combiner.
 */
package app.preview;

import android.view.View;

import androidx.lifecycle.m_2;

import transform.AudioDto;

public final class ViewScaleCalculator
{
    public static AudioDto calculateScale(View view, View view2, ScaleCombiner scaleCombiner, int index) {
        // If either view has a zero dimension, the method returns 1 rather than divide by zero.
        if (view.getWidth() == 0 || view.getHeight() == 0 || view2.getWidth() == 0 || view2.getHeight() == 0) {
            return new AudioDto(1.0f);
        }
        final int i = (int)(m_2.i(view2, index));
        float n, n2;
        float n3, n4;
        // Example: view 1000x500 and view2 200x100 at scale 1. With 0, both ratios are 5. With any
        // other value, the sides swap, giving 1000/100 = 10 and 500/200 = 2.5, so max yields 10
        // and min yields 2.5.
        if (i == 0 || i == 180) {
            n = view2.getWidth();
            n2 = view2.getScaleX() * n;
            n3 = view2.getHeight();
            n4 = view2.getScaleY();
        }
        else {
            n = view2.getHeight();
            n2 = view2.getScaleY() * n;
            n3 = view2.getWidth();
            n4 = view2.getScaleX();
        }
        return new AudioDto(scaleCombiner.combine(view.getWidth() / n2, view.getHeight() / (n3 * n4)));
    }

    /**
     * combine receives the width ratio first and the height ratio second.
     */
    public interface ScaleCombiner
    {
        float combine(final float p0, final float p1);
    }
}
