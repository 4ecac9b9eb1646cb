/*
 * Builds a custom tab view for each page of a NewsSourceFragment's tab layout. Position 0 gets the
 * social title and every other position gets the news title. The text and both side icons are
 * tinted with the same ColorStateList, so they change color together as the tab's state changes.
 * The view also gets a fixed id, fixed padding and a shared background before it is set on the
 * tab.
 */
package app.callbacks;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.ui.listeners4.NewsSourceFragment;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.miin.R;
import util.AppUtils;

public final class SourceTabStyler implements TabLayoutMediator.TabConfigurationStrategy {
    public final Object colorStateList;
    public final Object fragment;

    public SourceTabStyler(Object obj, Object obj2) {
        this.fragment = obj;
        this.colorStateList = obj2;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        String str;
        NewsSourceFragment this$0 = (NewsSourceFragment) this.fragment;
        ColorStateList colorStateList = (ColorStateList) this.colorStateList;
        NewsSourceFragment.Companion companion = NewsSourceFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(colorStateList, "$colorStateList");
        if (position == 0) {
            str = this$0.getString(R.string.news_source_social_tab);
        } else {
            str = this$0.getString(R.string.news_source_news_tab);
        }
        Intrinsics.checkNotNull(str);
        // A new TextView is built on every call, because one view cannot be attached to two tabs.
        TextView textView = new TextView(this$0.requireContext());
        textView.setId(16908308);
        Drawable drawable = null;
        // Each icon is tinted only if it loaded; a missing icon is simply left out of the compound
        // drawables.
        Drawable leftDrawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.ic_new_source_tab_left);
        if (leftDrawable != null) {
            leftDrawable.setTintList(colorStateList);
        }
        Drawable rightDrawable = ContextCompat.getDrawable(textView.getContext(), R.drawable.ic_new_source_tab_right);
        if (rightDrawable != null) {
            rightDrawable.setTintList(colorStateList);
            drawable = rightDrawable;
        }
        // The left and right slots take the tinted icons, and the top and bottom slots stay empty;
        // drawable is still null here when the right icon failed to load.
        textView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, (Drawable) null, drawable, (Drawable) null);
        textView.setCompoundDrawablePadding(AppUtils.INSTANCE.dpToPixels(8));
        textView.setTextColor(colorStateList);
        textView.setTypeface(null, 1);
        // Horizontal padding uses dpToPixels(12) and vertical padding uses dpToPixels(8), matching
        // the explore tabs.
        textView.setPadding(AppUtils.INSTANCE.dpToPixels(12), AppUtils.INSTANCE.dpToPixels(8), AppUtils.INSTANCE.dpToPixels(12), AppUtils.INSTANCE.dpToPixels(8));
        textView.setGravity(17);
        Resources resources = textView.getResources();
        textView.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.bg_search_tab, null));
        tab.setCustomView(textView);
        // The title is set after the custom view is attached, so the tab applies its text with
        // that view already in place.
        tab.setText(str);
    }
}
