/*
 * On each global layout pass, compares the window's visible frame with the root view's height to
 * decide whether the soft keyboard is open. It makes the bottom container VISIBLE (0) when the
 * keyboard is open and GONE (8) otherwise.
 */
package app.composer;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import databinding.TextItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    // 欄位
    public final TextItemBinding binding;

    // 建構子
    public KeyboardVisibilityListener(TextItemBinding binding) {
        this.binding = binding;

    }

    @Override
    public void onGlobalLayout() {
        TextItemBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Rect rect = new Rect();
        binding.rootLayout.getWindowVisibleDisplayFrame(rect);
        int height = binding.rootLayout
                .getRootView().getHeight();
        View bottomContainer = binding.bottomContainer;
        Intrinsics.checkNotNullExpressionValue(bottomContainer, "bottomContainer");
        // 可見區域與根視圖高度相差超過 20% 時視為鍵盤已開啟
        if (((double) (height - rect.bottom))
                > height * 0.2d) {
            // Example: root height 2000 with visible bottom 1500 hides 500 px, which is above 400
            // (20%), so the container is shown. A visible bottom of 1800 hides only 200 px, so the
            // container is gone.
            bottomContainer
                    .setVisibility(0);
        } else {
            bottomContainer
                    .setVisibility(8);
        }
    }
}
