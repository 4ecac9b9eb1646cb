/*
 * Gives grid items equal horizontal gaps by splitting spacing between each item's left and right
 * insets according to its column, plus spacing below every item.
 */
package app.capture;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.l_2 {
    public int spanCount;
    public int spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void d(final Rect outRect,
                  final View view,
                  final RecyclerView parent) {
        int position = parent.N(view);
        int column = position % this.spanCount;

        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right insets of 0/20, 10/10
        // and 20/0. Each gap between neighbours therefore totals 30.
        outRect.left = this.spacing * column / this.spanCount;
        outRect.right = this.spacing - (column + 1) * this.spacing / this.spanCount;
        outRect.bottom = this.spacing;
    }
}
