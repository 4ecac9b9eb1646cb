/*
 * Runnable whose job is chosen by the action code. Action 0 invokes the target as a Kotlin
 * Function0. Any other value treats the target as a StoryDetailFragment, focuses its comment input
 * and asks the input method manager to show the soft keyboard for that field.
 */
package app.ui;

import android.view.inputmethod.InputMethodManager;

import androidx.viewbinding.ViewBinding;


import databinding.FragmentStoryPageBinding;

import kotlin.jvm.internal.Intrinsics;

import app.story.StoryDetailFragment;

import tw.welvivel.common.ui.DigitCounter;

public final class ShowInputRunnable implements Runnable {

    public final Object target;

    public final int action;

    public ShowInputRunnable(Object fragment, int action) {
        this.action = action;
        this.target = fragment;

    }

    @Override
    public void run() {
        // The target's type must match the action code, since each branch casts it without
        // checking.
        if (action == 0) {
            ((kotlin.jvm.functions.Function0<?>) target).invoke();
        } else {
            // 讓留言輸入框取得焦點並顯示軟鍵盤
            StoryDetailFragment fragment = (StoryDetailFragment) target;
            StoryDetailFragment.Companion companion = StoryDetailFragment.Companion;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ViewBinding binding = fragment.getBinding();
            Intrinsics.checkNotNull(binding);
            ((FragmentStoryPageBinding) binding).commentInput.requestFocus();
            ViewBinding binding2 = fragment.getBinding();
            Intrinsics.checkNotNull(binding2);
            Object systemService = ((FragmentStoryPageBinding) binding2).commentInput.getContext().getSystemService("input_method");
            InputMethodManager manager;
            // getSystemService returns Object. A result that is not an InputMethodManager becomes
            // null, so the checkNotNull below throws instead of showSoftInput being called.
            if (systemService instanceof InputMethodManager) {
                manager = (InputMethodManager) systemService;
            } else {
                manager = null;
            }
            Intrinsics.checkNotNull(manager);
            ViewBinding binding3 = fragment.getBinding();
            Intrinsics.checkNotNull(binding3);
            manager.showSoftInput(
                    ((FragmentStoryPageBinding) binding3).commentInput,
                    1//InputMethodManager.SHOW_IMPLICIT
            );
        }
    }
}
