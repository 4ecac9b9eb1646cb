/*
 * Binds a view tree the caller has already inflated. It looks up the button, image, list,
 * container and title children by id and wraps them with the root LinearLayout. Unlike the inflate
 * methods of the other bindings, bind neither inflates nor attaches anything.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

public final class LinearBinding implements ViewBinding {

    public final LinearLayout root;

    public final Button button;

    public final AppCompatImageView image;

    public final RecyclerView list;

    public final FrameLayout container;

    public final TextView title;

    public LinearBinding(LinearLayout root, Button button, AppCompatImageView image, RecyclerView list, FrameLayout container, TextView title) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.list = list;
        this.container = container;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * rootView must already hold all five children; the ids are searched across its whole subtree.
     */
    public static LinearBinding bind(View rootView) {
        Button button = rootView.findViewById(R.id.button);
        AppCompatImageView image = rootView.findViewById(R.id.image);
        RecyclerView list = rootView.findViewById(R.id.list);
        FrameLayout container = rootView.findViewById(R.id.container);
        TextView title = rootView.findViewById(R.id.title);
        // Any missing child throws NullPointerException. The message names fragment_report_story
        // as the layout this binding expects.
        if (button == null || image == null || list == null || container == null || title == null) {
            throw new NullPointerException("Missing required view in fragment_report_story");
        }
        // rootView itself must be a LinearLayout, or the cast throws ClassCastException.
        return new LinearBinding((LinearLayout) rootView, button, image, list, container, title);
    }
}
