/*
 * On every scroll change, asks the parent of the binding's content view not to intercept touch
 * events. This keeps the scroll gesture with the content inside an enclosing scrolling container.
 * The request is repeated on each callback rather than made once.
 */
package app.composer;

import android.view.View;

import databinding.TextItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DisallowInterceptScrollListener implements View.OnScrollChangeListener {


    // 欄位
    public final TextItemBinding binding;

    // 建構子
    public DisallowInterceptScrollListener(TextItemBinding binding) {
        this.binding = binding;

    }


    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        TextItemBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        // 捲動時不讓父視圖攔截觸控事件
        binding.content.getParent().requestDisallowInterceptTouchEvent(true);
    }
}
