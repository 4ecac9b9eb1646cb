/*
 * Holds typed references to a layout made of a ConstraintLayout root wrapping one RecyclerView;
 * getRoot returns the root so the screen can attach it, while list code reaches recyclerView
 * directly.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding
        implements ViewBinding {
        public final ConstraintLayout root;
        public final RecyclerView recyclerView;

        public RecyclerLayoutBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
                this.root = constraintLayout;
                this.recyclerView = recyclerView;
        }
        @Override
        public View getRoot() {
                return root;
        }

}
