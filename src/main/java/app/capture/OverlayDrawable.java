/*
 * Composes two drawables: the base is stretched over the whole bounds, and the overlay, when
 * present, is drawn at its intrinsic size centered on top. Redraw and scheduling requests from the
 * overlay are relayed through this drawable, so the host sees one combined image. Alpha goes to
 * both layers, while color filter, state, opacity and constant state come from the overlay alone.
 * Size comes from the base unless an override is set.
 */
package app.capture;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class OverlayDrawable extends Drawable implements Drawable.Callback {
    public Drawable base;
    public Drawable overlay;
    public int overrideWidth, overrideHeight;

    public OverlayDrawable(Drawable base, Drawable overlay) {
        this.base = base;
        this.overlay = overlay;
        if (overlay != null) {
            // Registering as the overlay's callback routes its invalidate and schedule calls into
            // the three Callback methods below, which pass them on as this drawable's own.
            overlay.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        base.setBounds(getBounds());
        base.draw(canvas);
        if (overlay != null) {
            // Centers the overlay: with bounds 0..100 and a 24-pixel overlay, dx is 50 - 12 = 38,
            // so it spans 38..62.
            int dx = getBounds().centerX() - overlay.getIntrinsicWidth() / 2 + 0;
            int dy = getBounds().centerY() - overlay.getIntrinsicHeight() / 2 + 0;
            overlay.setBounds(dx, dy, dx + overlay.getIntrinsicWidth(), dy + overlay.getIntrinsicHeight());
            overlay.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int i) {
        overlay.setAlpha(i);
        base.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        overlay.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return overlay.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
        scheduleSelf(runnable, l);
    }

    @Override
    public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }

    @Override
    public boolean setState(int[] stateSet) {
        overlay.setState(stateSet);
        return true;
    }

    @Override
    public int[] getState() {
        return overlay.getState();
    }

    @Override
    public boolean onStateChange(int[] state) {
        return true;
    }

    @Override
    public boolean isStateful() {
        return overlay.isStateful();
    }

    @Override
    public int getMinimumWidth() {
        // Zero means no override, so the base's value is used; the overrides are public fields set
        // from outside.
        return overrideWidth == 0 ? base.getMinimumWidth() : overrideWidth;
    }

    @Override
    public int getIntrinsicWidth() {
        return overrideWidth == 0 ? base.getIntrinsicWidth() : overrideWidth;
    }

    @Override
    public int getMinimumHeight() {
        return overrideHeight == 0 ? base.getMinimumHeight() : overrideHeight;
    }

    @Override
    public int getIntrinsicHeight() {
        return overrideHeight == 0 ? base.getIntrinsicHeight() : overrideHeight;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return overlay.getConstantState();
    }

    @Override
    public void jumpToCurrentState() {
        overlay.jumpToCurrentState();
    }
}
