/*
 * Measures constraint-layout widgets through a measurer from ConstraintLayout, using one reused
 * a_2 record for both input and output. a copies a widget's dimension behaviours and size into the
 * record, lets the measurer fill in results, then writes them back. c collects the
 * MATCH_CONSTRAINT widgets, and b applies a size and mode to the container. Because the record is
 * shared, calls to a must not overlap.
 */
package n0;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import m0.e_2;
import m0.f_2;

public final class b_2 {
    public final ArrayList<e_2> a = new ArrayList<>();
    public a_2 b = new a_2();
    public f_2 c;

    public static final class a_2 {
        public e_2.a_2 a;
        public e_2.a_2 b;
        public int c;
        public int d;
        public int e;
        public int f;
        public int g;
        public boolean h;
        public boolean i;
        public int j;
    }

    public interface b_3 {
    }

    public b_2(f_2 layout) {
        this.c = layout;
    }

    public final boolean a(b_3 measurer, e_2 widget, int pass) {
        a_2 measure = this.b;
        measure.a = widget.T[0];
        measure.b = widget.T[1];
        measure.c = widget.r();
        measure.d = widget.n();
        measure.i = false;
        measure.j = pass;
        boolean horizontalMatch = measure.a == e_2.a_2.MATCH_CONSTRAINT;
        boolean verticalMatch = measure.b == e_2.a_2.MATCH_CONSTRAINT;
        // A ratio counts only for a MATCH_CONSTRAINT dimension with X above 0; when that
        // dimension's s entry is 4, it is passed on as FIXED instead.
        boolean horizontalRatio = horizontalMatch && widget.X > 0.0f;
        boolean verticalRatio = verticalMatch && widget.X > 0.0f;
        if (horizontalRatio && widget.s[0] == 4) {
            measure.a = e_2.a_2.FIXED;
        }
        if (verticalRatio && widget.s[1] == 4) {
            measure.b = e_2.a_2.FIXED;
        }
        ((ConstraintLayout.b_2) measurer).b(widget, measure);
        // The results in e, f, h and g are applied to the widget only after the measurer returns,
        // and j is reset to 0 so the pass value does not carry into the next call.
        widget.O(this.b.e);
        widget.J(this.b.f);
        widget.D = this.b.h;
        widget.G(this.b.g);
        this.b.j = 0;
        return this.b.i;
    }

    public final void c(f_2 layout) {
        // The list is rebuilt on each call, so widgets that no longer have a MATCH_CONSTRAINT
        // dimension drop out.
        this.a.clear();
        int size = layout.t0.size();
        for (int i = 0; i < size; i++) {
            e_2 widget = layout.t0.get(i);
            if (widget.T[0] == e_2.a_2.MATCH_CONSTRAINT || widget.T[1] == e_2.a_2.MATCH_CONSTRAINT) {
                this.a.add(widget);
            }
        }
        layout.a0();
    }

    public final void b(f_2 layout, int mode, int width, int height) {
        int savedHorizontal = layout.c0;
        int savedVertical = layout.d0;
        layout.M(0);
        layout.L(0);
        layout.O(width);
        layout.J(height);
        layout.M(savedHorizontal);
        layout.L(savedVertical);
        f_2 container = this.c;
        container.w0 = mode;
        container.R();
    }
}
