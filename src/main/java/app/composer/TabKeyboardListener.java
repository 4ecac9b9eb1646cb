/*
 * On each global layout pass, measures how much of the fragment's root view lies below the visible
 * window frame. While that exceeds 10% of the root height, it treats the soft keyboard as open and
 * hides the tab container. The binding is fetched and checked three times, so a null binding at
 * any point throws.
 */
package app.composer;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.viewbinding.ViewBinding;

import composerbinding.WeldeLiaBinding;

import app.ui.dialog.BindingDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TabKeyboardListener implements

        ViewTreeObserver.OnGlobalLayoutListener
{

    // 欄位
    public final WeldeLiaFragment fragment;

    // 建構子
    public TabKeyboardListener(WeldeLiaFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onGlobalLayout() {
        // The fragment is typed as its BindingDialogFragment supertype. getBinding() therefore
        // returns a plain ViewBinding, which each use casts to WeldeLiaBinding.
        BindingDialogFragment fragment = this.fragment;
        WeldeLiaFragment.Companion companion = WeldeLiaFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Rect rect = new Rect();
        ViewBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        ((WeldeLiaBinding) binding).rootLayout.getWindowVisibleDisplayFrame(rect);
        ViewBinding binding2 = fragment.getBinding();
        Intrinsics.checkNotNull(binding2);
        int height = ((WeldeLiaBinding) binding2).
                rootLayout.
                getRootView().getHeight();
        // Example: root height 2000 with visible bottom 1750 hides 250 px, which is above 200
        // (10%), so keyboardShown becomes 1.
        int keyboardShown;
        // 可見區域與根視圖高度相差超過 10% 時視為鍵盤已開啟
        if (((double) (height - rect.bottom)) > height * 0.1d) {
            keyboardShown = 1;
        } else {
            keyboardShown = 0;
        }
        ViewBinding binding3 = fragment.getBinding();
        Intrinsics.checkNotNull(binding3);
        View tabContainer = ((WeldeLiaBinding) binding3).tabContainer;
        Intrinsics.checkNotNullExpressionValue(tabContainer, "tabContainer");
        // 鍵盤開啟時隱藏分頁列
        tabContainer.setVisibility((keyboardShown ^ 1) == 0 ? 8 : 0);
    }
}
