/*
 * Inflates the language settings layout without attaching it, adds it to a parent when asked, then
 * looks up the back button, header view and list by id and keeps them with the root in final
 * fields. inflate always ends in bind, so both paths yield the same kind of object.
 */
package tw.welvivel.miin.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tw.welvivel.miin.R;

/** Binding of fragment_app_lanaguage_page.xml, the app language setting page. */
public final class FragmentAppLanaguagePageBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView backButton;
    @NonNull public final View headerView;
    @NonNull public final RecyclerView recyclerView;

    private FragmentAppLanaguagePageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull View headerView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppLanaguagePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated LinearLayout itself rather than the
        // parent, while a non-null parent still supplies its layout parameters; attaching is then
        // done by hand below.
        View root = inflater.inflate(R.layout.fragment_app_lanaguage_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppLanaguagePageBinding bind(@NonNull View root) {
        // The lookups search the root's subtree by id, and the cast throws ClassCastException if
        // the root is not a LinearLayout.
        return new FragmentAppLanaguagePageBinding((LinearLayout) root,
                root.findViewById(R.id.backButton), root.findViewById(R.id.headerView),
                root.findViewById(R.id.recyclerView));
    }
}
