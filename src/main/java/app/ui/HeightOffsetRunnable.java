/*
 * Runnable whose job is chosen by the action code. Action 0 finishes a pending action through
 * DigitCounter. Any other value treats the target as a HomeActivity and stores the root layout
 * height minus the bottom navigation height in its pagerFullHeight.
 */
package app.ui;

import androidx.viewbinding.ViewBinding;

import callbacks.PendingAction;

import app.binding.HomeLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.common.ui.DigitCounter;
import tw.welvivel.miin.home.app.HomeActivity;

public final class HeightOffsetRunnable implements Runnable {

    public final Object target;

    public final int action;

    public HeightOffsetRunnable(Object fragment, int action) {
        this.action = action;
        this.target = fragment;

    }

    @Override
    public void run() {
        // The target's type must match the action code; a mismatched target fails the cast.
        if (action == 0) {
            DigitCounter.finishPendingAction((PendingAction) target);
        } else {
            // 計算頁面可用高度 = 根佈局高度 - 底部導覽高度
            HomeActivity fragment = (HomeActivity) target;
            HomeActivity.Companion companion = HomeActivity.Companion;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ViewBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            int fullHeight = ((HomeLayoutBinding) binding
                    ).rootLayout.getHeight();

            ViewBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            // Example: a root layout of 2200 px and a bottom navigation of 160 px give a pager
            // height of 2040 px.
            fragment.pagerFullHeight = fullHeight - ((HomeLayoutBinding) binding2
            ).bottomNavigation.getHeight();

        }
    }
}
