package welvirex;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView tvTitle;
    public final AppCompatTextView tvExploreMore;

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * tvExploreMore comes before tvTitle; an AppCompatTextView also fits the tvTitle parameter, so a
     * mix-up there still compiles.
     */
    public TitleBinding(ConstraintLayout root, AppCompatTextView tvExploreMore, TextView tvTitle) {
        this.root = root;
        this.tvExploreMore = tvExploreMore;
        this.tvTitle = tvTitle;
    }
}
