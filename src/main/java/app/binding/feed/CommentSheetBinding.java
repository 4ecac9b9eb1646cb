package app.binding.feed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import eightbitlab.com.blurview.BlurView;

import h3.ViewBinding;

import tw.welvivel.common.ui.linear_layout.InterceptingConstraintLayout;

/**
 * Holds the views of the comment sheet. Every field is final, so each inflation needs its own
 * instance.
 */
public final class CommentSheetBinding implements ViewBinding {
    /**
     * The arguments are matched by position, and several share a type. The first
     * InterceptingConstraintLayout is the root and the second is commentSheet. The first
     * RecyclerView is listView and the second is secondListView. Swapping them still compiles.
     */
    public CommentSheetBinding(InterceptingConstraintLayout interceptingConstraintLayout, View view, BlurView blurView, InterceptingConstraintLayout interceptingConstraintLayout2, CardView cardView, AppCompatButton appCompatButton, TextView textView, LinearProgressIndicator linearProgressIndicator, LinearLayoutCompat linearLayoutCompat, FrameLayout frameLayout, RecyclerView recyclerView, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootLayout = interceptingConstraintLayout;
        this.dimView = view;
        this.blurView = blurView;
        this.commentSheet = interceptingConstraintLayout2;
        this.card = cardView;
        this.sendButton = appCompatButton;
        this.titleText = textView;
        this.progressIndicator = linearProgressIndicator;
        this.actionBar = linearLayoutCompat;
        this.frame = frameLayout;
        this.listView = recyclerView;
        this.secondListView = recyclerView2;
        this.refreshLayout = swipeRefreshLayout;
    }

    public final InterceptingConstraintLayout rootLayout;
    public final View dimView;
    public final BlurView blurView;
    public final InterceptingConstraintLayout commentSheet;
    public final CardView card;
    public final AppCompatButton sendButton;
    public final TextView titleText;
    public final LinearProgressIndicator progressIndicator;
    public final LinearLayoutCompat actionBar;
    public final FrameLayout frame;
    public final RecyclerView listView;
    public final RecyclerView secondListView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Returns the first InterceptingConstraintLayout, not commentSheet.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
