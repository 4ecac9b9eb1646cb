/*
 * Groups static view and flow helpers. These include precondition checks that all throw
 * IllegalArgumentException through fail, bounding boxes computed from interleaved point arrays and
 * turned back into corner arrays, conversion of surface rotation constants to degrees, a shortcut
 * that skips buffering a flow, wrapping a nullable value into a state flow, and refreshing a
 * CurrentUser background drawable when its ancestors' summed offset changes.
 */
package app.preview;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.m_2;

import channels.OverflowPolicy;

import com.google.android.gms.internal.measurement.zznw;

import compat.SearchController;
import compat.ViewProperties;

import coroutines.CommentBlockedViewHolder;

import flow.Flow;
import flow.MutableStateFlowAlias;
import flow.ResultState;
import flow.StateSource;

import java.util.List;
import java.util.WeakHashMap;

import overlay.OverlaySettings;

import provider.ChatApi;
import provider.SourceContainerViewHolder;

import runtime.NullValue;

import services.Marker;

import shape.AlternateCornerStyle;
import shape.CornerStyle;
import shape.CurrentUser;
import shape.DefaultCornerStyle;

public final class ViewUtils implements SourceContainerViewHolder
{
    public static final Marker NONE_SENTINEL;
    public static final Marker PENDING_SENTINEL;
    public static final ViewUtils INSTANCE;

    static {
        // Two separate Marker instances labelled NONE and PENDING.
        NONE_SENTINEL = new Marker("NONE");
        PENDING_SENTINEL = new Marker("PENDING");
        INSTANCE = new ViewUtils();
    }

    /**
     * Only 1 selects the alternate style; 0 and every other value get a new default style.
     */
    public static final CornerStyle cornerStyleFor(final int n) {
        if (n == 0) {
            return new DefaultCornerStyle();
        }
        if (n != 1) {
            return new DefaultCornerStyle();
        }
        return new AlternateCornerStyle();
    }

    /**
     * Returns the source unchanged only when the capacity is 0, 1 or -2 and the policy is
     * DROP_OLDEST. For example, capacity 1 with DROP_OLDEST returns the source, while capacity 1
     * with any other policy, or capacity 5, goes through m_2.h.
     */
    public static final Flow buffer(final StateSource source, CommentBlockedViewHolder context, int capacity, final OverflowPolicy overflow) {
        if ((capacity >= 0 && capacity < 2) || capacity == -2) {
            if (overflow == OverflowPolicy.DROP_OLDEST) {
                return source;
            }
        }
        return m_2.h(source, context, capacity, overflow);
    }

    /**
     * Each check passes silently or calls fail; the WithMessage variants use the caller's text as
     * the exception message instead of the fixed one.
     */
    public static final void checkFalse(final boolean b) {
        if (!b) {
            return;
        }
        fail("Must be false");
    }

    public static final void checkFalseWithMessage(final boolean b, final String str) {
        if (!b) {
            return;
        }
        fail(str);
    }

    /**
     * Null and the empty string both fail.
     */
    public static final void checkNotEmpty(final String str) {
        if (str != null && str.length() != 0) {
            return;
        }
        fail("String must not be empty");
    }

    public static final void checkNotEmptyWithMessage(final String str, final String str2) {
        if (str != null && str.length() != 0) {
            return;
        }
        fail(str2);
    }

    public static final void checkNotNull(final Object obj) {
        if (obj != null) {
            return;
        }
        fail("Object must not be null");
    }

    public static final void checkNotNullWithMessage(final Object obj, final String str) {
        if (obj != null) {
            return;
        }
        fail(str);
    }

    public static final void checkTrue(final boolean b) {
        if (b) {
            return;
        }
        fail("Must be true");
    }

    public static final void checkTrueWithMessage(final boolean b, final String str) {
        if (b) {
            return;
        }
        fail(str);
    }

    /**
     * Reads the array as x,y pairs and ignores an odd trailing element. Each coordinate is rounded
     * to one decimal place, so [0.04, 1.26, 2.0, -0.5] gives points (0.0, 1.3) and (2.0, -0.5) and
     * bounds left 0, top -0.5, right 2, bottom 1.3.
     */
    public static final RectF boundsOf(final float[] array) {
        // The rectangle starts inverted at the infinities, so the first point sets all four edges.
        final RectF rectF = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            // Coordinates are rounded to one decimal place
            final float n = Math.round(array[i - 1] * 10.0f) / 10.0f;
            final float n2 = Math.round(array[i] * 10.0f) / 10.0f;
            final float left = rectF.left;
            float newLeft;
            if (n < left) {
                newLeft = n;
            }
            else {
                newLeft = left;
            }
            rectF.left = newLeft;
            final float top = rectF.top;
            float newTop;
            if (n2 < top) {
                newTop = n2;
            }
            else {
                newTop = top;
            }
            rectF.top = newTop;
            final float right = rectF.right;
            float newRight;
            if (n > right) {
                newRight = n;
            }
            else {
                newRight = right;
            }
            rectF.right = newRight;
            final float bottom = rectF.bottom;
            float newBottom;
            if (n2 > bottom) {
                newBottom = n2;
            }
            else {
                newBottom = bottom;
            }
            rectF.bottom = newBottom;
        }
        // sort only has an effect when no pair was read. In that case the infinities swap and the
        // result spans negative to positive infinity on both axes.
        rectF.sort();
        return rectF;
    }

    public static final void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Maps surface rotation constants 0 to 3 to 0, 90, 180 and 270 degrees; any other value throws
     * UnsupportedOperationException.
     */
    public static final int rotationToDegrees(final int n) {
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        throw new UnsupportedOperationException(android.support.v4.media.a_2.b("Unsupported surface rotation constant: ", n));
                    }
                    return 270;
                }
                else {
                    return 180;
                }
            }
            else {
                return 90;
            }
        }
        else {
            return 0;
        }
    }

    /**
     * Null is replaced by NullValue.NULL, so the new state always holds a non-null value. Each
     * call creates a new state object.
     */
    public static final ResultState wrapOrNull(final Object o) {
        Object value = o;
        if (o == null) {
            value = NullValue.NULL;
        }
        return new MutableStateFlowAlias<>(value);
    }

    /**
     * Does nothing unless the drawable has overlay settings that are enabled. Otherwise it sums
     * offsetOf over every ancestor that is a View, for example 2 and 3 give 5, and refreshes the
     * drawable only when the sum differs from the stored parentOffset.
     */
    public static final void applyParentOffset(final View view, final CurrentUser drawable) {
        final OverlaySettings settings = drawable.state.overlay;
        int enabled;
        if (settings != null && settings.enabled) {
            enabled = 1;
        }
        else {
            enabled = 0;
        }
        if (enabled == 0) {
            return;
        }
        ViewParent viewParent = view.getParent();
        float n = 0.0f;
        for (; viewParent instanceof View; viewParent = viewParent.getParent()) {
            final View view2 = (View)viewParent;
            final WeakHashMap<View, ViewProperties> properties = SearchController.viewProperties;
            n += SearchController.ExploreController.offsetOf(view2);
        }
        final CurrentUser.DrawableState state = drawable.state;
        if (state.parentOffset != n) {
            state.parentOffset = n;
            drawable.refresh();
        }
    }

    /**
     * Only a CurrentUser background is updated; other backgrounds and a null background are
     * ignored.
     */
    public static final void refreshShapeElevation(final View view) {
        final Drawable background = view.getBackground();
        if (background instanceof CurrentUser) {
            applyParentOffset(view, (CurrentUser)background);
        }
    }

    /**
     * Only a CurrentUser background is updated; other backgrounds and a null background are
     * ignored.
     */
    public static final void setCornerRadius(final View view, final float radius) {
        final Drawable background = view.getBackground();
        if (background instanceof CurrentUser) {
            ((CurrentUser)background).setCornerRadius(radius);
        }
    }

    /**
     * Lists the corners clockwise from top-left as x,y pairs, the same layout that boundsOf reads.
     * Passing the result back through boundsOf gives the rectangle again with each edge rounded to
     * one decimal place.
     */
    public static final float[] toPoints(final RectF rectF) {
        return new float[] { rectF.left, rectF.top, rectF.right, rectF.top, rectF.right, rectF.bottom, rectF.left, rectF.bottom };
    }

    @Override
    public Object get() {
        final List entries = ChatApi.entries;
        return zznw.zzag();
    }
}
