/*
 * Binds the thirteen views of the fragment_hot_page layout into final fields, so callers reach
 * them without repeated lookups. inflate builds the layout unattached, attaches it to the parent
 * only when asked, and then hands the root to bind. bind casts the root and resolves each of the
 * twelve child ids through find. find fails at once with the missing resource's name rather than
 * returning null.
 */
package app.binding.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.welvivel.miin.R;

import tw.welvivel.common.ui.linear_layout.InterceptingConstraintLayout;

/**
 * Holds the views of a feed page (fragment_hot_page.xml). Every field is final, so each inflation needs its own
 * instance.
 */
public final class CommentSheetBinding implements ViewBinding {
    /**
     * The arguments are matched by position, and several share a type. The first
     * InterceptingConstraintLayout is the root and the second is constraintLayout. The first
     * RecyclerView is rvCategory and the second is secondListView. Swapping them still compiles.
     */
    public CommentSheetBinding(InterceptingConstraintLayout interceptingConstraintLayout, View view, BlurView blurView, InterceptingConstraintLayout interceptingConstraintLayout2, CardView cardView, AppCompatButton appCompatButton, TextView textView, LinearProgressIndicator linearProgressIndicator, LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout, RecyclerView recyclerView, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootLayout = interceptingConstraintLayout;
        this.dimView = view;
        this.blurView = blurView;
        this.constraintLayout = interceptingConstraintLayout2;
        this.cvNewStory = cardView;
        this.explore = appCompatButton;
        this.hint = textView;
        this.loadingProgress = linearProgressIndicator;
        this.nothing = linearLayoutCompat;
        this.recyclerViewContainer = frameLayout;
        this.rvCategory = recyclerView;
        this.secondListView = recyclerView2;
        this.swipeRefresh = swipeRefreshLayout;
    }

    public final InterceptingConstraintLayout rootLayout;
    public final View dimView;
    public final BlurView blurView;
    public final InterceptingConstraintLayout constraintLayout;
    public final CardView cvNewStory;
    public final AppCompatButton explore;
    public final TextView hint;
    public final LinearProgressIndicator loadingProgress;
    public final LinearLayoutCompat nothing;
    public final FrameLayout recyclerViewContainer;
    public final RecyclerView rvCategory;
    public final RecyclerView secondListView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Returns the first InterceptingConstraintLayout, not constraintLayout.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static CommentSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the new root itself rather than the parent,
        // which is the view bind must cast. Attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_hot_page, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws
            // NullPointerException. With false, parent may be null and only supplies layout params
            // when given.
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommentSheetBinding bind(View rootView) {
        // The root must be an InterceptingConstraintLayout or the cast throws ClassCastException.
        // The find calls follow the constructor's parameter order, for example rvCategory's id
        // before secondListView's, because two parameters share the RecyclerView type.
        return new CommentSheetBinding((InterceptingConstraintLayout) rootView,
                find(rootView, R.id.dimView), find(rootView, R.id.blurView),
                find(rootView, R.id.constraintLayout), find(rootView, R.id.cvNewStory),
                find(rootView, R.id.explore), find(rootView, R.id.hint),
                find(rootView, R.id.loadingProgress), find(rootView, R.id.nothing),
                find(rootView, R.id.recyclerViewContainer), find(rootView, R.id.rvCategory),
                find(rootView, R.id.secondListView), find(rootView, R.id.swipeRefresh));
    }

    /**
     * T is inferred from the constructor parameter at each call site. A view whose class does not
     * match that parameter therefore fails with ClassCastException at the call, not inside this
     * method.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // A layout lacking one of the ids, such as R.id.hint, reports that entry's resource
            // name. The mismatch surfaces at bind time instead of as a null field used later.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
