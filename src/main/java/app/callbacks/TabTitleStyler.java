/*
 * Builds a custom tab view for each page of an ExploreFragment's tab layout. The title is chosen
 * by position, and the text is styled with the given ColorStateList, fixed padding and a shared
 * background. The text styling matches SourceTabStyler's, but no icons are added.
 */
package app.callbacks;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;
import search.ui.ExploreFragment;
import tw.welvivel.miin.R;
import util.AppUtils;

public final class TabTitleStyler implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object colorStateList;
    public final Object fragment;

    public TabTitleStyler(Object obj, Object obj2) {
        this.fragment = obj;
        this.colorStateList = obj2;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        String str;
        ExploreFragment this$0 = (ExploreFragment) this.fragment;
        ColorStateList colorStateList = (ColorStateList) this.colorStateList;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(colorStateList, "$colorStateList");
        // Positions 0 to 3 map to the most relevant, channel, story and tag titles; any other
        // position uses no string resource and gets an empty title.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        str = "";
                    } else {
                        str = this$0.getString(R.string.search_tag);
                    }
                } else {
                    str = this$0.getString(R.string.search_story);
                }
            } else {
                str = this$0.getString(R.string.search_channel);
            }
        } else {
            str = this$0.getString(R.string.search_most_relevant);
        }
        Intrinsics.checkNotNull(str);
        // A new TextView is built per call, because one view cannot be attached to two tabs.
        TextView textView = new TextView(this$0.requireContext());
        textView.setId(16908308);
        textView.setTextColor(colorStateList);
        textView.setTypeface(null, 1);
        textView.setPadding(AppUtils.INSTANCE.dpToPixels(12), AppUtils.INSTANCE.dpToPixels(8), AppUtils.INSTANCE.dpToPixels(12), AppUtils.INSTANCE.dpToPixels(8));
        textView.setGravity(17);
        Resources resources = textView.getResources();
        textView.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_search_tab, null));
        tab.setCustomView(textView);
        // The title is set after the custom view is attached, so the tab applies it with that view
        // in place.
        tab.setText(str);
    }
}
