/*
 * Wraps another Drawable and forwards almost every Drawable call to it, so a subclass can change
 * selected behaviour while the wrapped drawable does the work. The constructor registers this
 * wrapper as the inner drawable's callback. That lets invalidate and schedule requests from the
 * inner drawable be re-issued through the wrapper's own callback to whatever hosts it. Hotspot and
 * tint calls go through static helpers on z0.a_2 instead of directly to the inner drawable.
 */
package j;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class a_2 extends Drawable implements Drawable.Callback {
    public Drawable a;

    /**
     * Nearly every method dereferences a without a null check, so a null wrapper leaves the object
     * unusable for drawing or sizing.
     */
    public a_2(Drawable wrapper) {
        Drawable previous = this.a;
        if (previous != null) {
            previous.setCallback(null);
        }

        this.a = wrapper;
        if (wrapper != null) {
            wrapper.setCallback(this);
        }

    }

    public final boolean isAutoMirrored() {
        return this.a.isAutoMirrored();
    }

    public final void setAutoMirrored(boolean value) {
        this.a.setAutoMirrored(value);
    }

    public void setHotspot(float x, float y) {
        z0.a_2.e(this.a, x, y);
    }

    public void setHotspotBounds(int left, int top, int right, int bottom) {
        z0.a_2.f(this.a, left, top, right, bottom);
    }

    public final void setTint(int tint) {
        z0.a_2.g(this.a, tint);
    }

    public final void setTintList(ColorStateList value) {
        z0.a_2.h(this.a, value);
    }

    public final void setTintMode(PorterDuff.Mode mode) {
        z0.a_2.i(this.a, mode);
    }

    public void draw(Canvas p0) {
        this.a.draw(p0);
    }

    public final int getChangingConfigurations() {
        return this.a.getChangingConfigurations();
    }

    public final Drawable getCurrent() {
        return this.a.getCurrent();
    }

    public final int getIntrinsicHeight() {
        return this.a.getIntrinsicHeight();
    }

    public final int getIntrinsicWidth() {
        return this.a.getIntrinsicWidth();
    }

    public final int getMinimumHeight() {
        return this.a.getMinimumHeight();
    }

    public final int getMinimumWidth() {
        return this.a.getMinimumWidth();
    }

    public final int getOpacity() {
        return this.a.getOpacity();
    }

    public final boolean getPadding(Rect padding) {
        return this.a.getPadding(padding);
    }

    public final int[] getState() {
        return this.a.getState();
    }

    public final Region getTransparentRegion() {
        return this.a.getTransparentRegion();
    }

    /**
     * When the inner drawable asks to be redrawn, the wrapper invalidates itself so that its own
     * callback, normally a view, redraws the wrapper.
     */
    public final void invalidateDrawable(Drawable p0) {
        this.invalidateSelf();
    }

    public final boolean isStateful() {
        return this.a.isStateful();
    }

    public final void jumpToCurrentState() {
        this.a.jumpToCurrentState();
    }

    /**
     * Bounds are pushed into the inner drawable whenever the wrapper's bounds change, which keeps
     * both aligned for draw.
     */
    public final void onBoundsChange(Rect bounds) {
        this.a.setBounds(bounds);
    }

    public final boolean onLevelChange(int level) {
        return this.a.setLevel(level);
    }

    /**
     * Animation frames from the inner drawable are scheduled against the wrapper, with the same
     * runnable and time, so they reach the wrapper's callback.
     */
    public final void scheduleDrawable(Drawable p0, Runnable p1, long p2) {
        this.scheduleSelf(p1, p2);
    }

    public final void setAlpha(int alpha) {
        this.a.setAlpha(alpha);
    }

    public final void setChangingConfigurations(int p0) {
        this.a.setChangingConfigurations(p0);
    }

    public final void setColorFilter(ColorFilter filter) {
        this.a.setColorFilter(filter);
    }

    public final void setDither(boolean dither) {
        this.a.setDither(dither);
    }

    public final void setFilterBitmap(boolean filterBitmap) {
        this.a.setFilterBitmap(filterBitmap);
    }

    public boolean setState(int[] state) {
        return this.a.setState(state);
    }

    public boolean setVisible(boolean visible, boolean restart) {
        // The non-short-circuit | makes both calls run. If super reports false and the inner
        // drawable reports true, the result is true.
        return super.setVisible(visible, restart) | this.a.setVisible(visible, restart);
    }

    public final void unscheduleDrawable(Drawable p0, Runnable p1) {
        this.unscheduleSelf(p1);
    }
}
