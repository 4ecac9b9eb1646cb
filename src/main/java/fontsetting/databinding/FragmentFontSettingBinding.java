/*
 * Holds the font setting page's back icon and list, looked up in fragment_font_setting. There is
 * no separate bind method: inflate does the lookups itself and passes the results straight to the
 * constructor.
 */
package fontsetting.databinding;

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

/** Binding of fragment_font_setting.xml. */
public final class FragmentFontSettingBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView iconBack;
    @NonNull public final RecyclerView recyclerview;

    private FragmentFontSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconBack,
                                       @NonNull RecyclerView recyclerview) {
        this.rootView = rootView;
        this.iconBack = iconBack;
        this.recyclerview = recyclerview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFontSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToParent is applied by hand below; passing true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_font_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root must be a LinearLayout for the cast to succeed.
        return new FragmentFontSettingBinding((LinearLayout) root, root.findViewById(R.id.iconBack),
                root.findViewById(R.id.recyclerview));
    }
}
