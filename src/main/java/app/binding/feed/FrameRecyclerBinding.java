/*
 * Binds a FrameLayout root and the RecyclerView under R.id.recyclerView inside it. bind requires
 * both, casting the root and looking up the child before building the instance.
 */
package app.binding.feed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tw.welvivel.miin.R;

public final class FrameRecyclerBinding implements ViewBinding {
    public FrameRecyclerBinding(FrameLayout frameLayout, RecyclerView recyclerView) {
        this.frame = frameLayout;
        this.recyclerView = recyclerView;
    }

    public final FrameLayout frame;
    public final RecyclerView recyclerView;

    @Override
    public final View getRoot() {
        return frame;
    }

    public static FrameRecyclerBinding bind(View rootView) {
        // findChildViewById searches the root's children and their descendants, not the root
        // itself.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            // A missing list aborts here with the resource name, so no binding is ever built with
            // a null recyclerView.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        return new FrameRecyclerBinding((FrameLayout) rootView, recyclerView);
    }
}
