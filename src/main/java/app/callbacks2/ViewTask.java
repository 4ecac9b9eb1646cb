/*
 * Runs one of four view actions chosen by kind. Kind 0 calls update on a view holder, and kind 1
 * calls a on p_2's listener field f when it is set, then clears f. Kind 2 makes a comment dialog's
 * emojiWord view visible. Any other kind calls q0 with 0 on a comment sheet's second list. Kind 0
 * and the default branch do the same as codes 0 and 2 of ActionRunnable.
 */
package app.callbacks2;

import android.view.View;

import androidx.camera.view.h_2;
import androidx.camera.view.k_2;
import androidx.camera.view.p_2;

import androidx.viewbinding.ViewBinding;
import app.comment.CommentDialogFragment;
import app.binding.feed.CommentSheetBinding;
import kotlin.jvm.internal.Intrinsics;
import widgets.EmojiPanelBinding;

public final class ViewTask implements Runnable {
    public final int kind;
    public final Object target;

    public ViewTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((InfodemicViewHolder) target).update();
                return;
            case 1:
                p_2 previewView = (p_2) target;
                k_2.a_2 listener = previewView.f;
                // With no listener set, nothing happens; clearing f after the call means a second
                // run also does nothing.
                if (listener != null) {
                    ((h_2) listener).a();
                    previewView.f = null;
                    return;
                }
                return;
            case 2:
                CommentDialogFragment fragment = (CommentDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ViewBinding viewBinding = fragment.binding;
                // A null binding stops the task here, before the cast to EmojiPanelBinding.
                Intrinsics.checkNotNull(viewBinding);
                View emojiWord = ((EmojiPanelBinding) viewBinding).emojiWord;
                Intrinsics.checkNotNullExpressionValue(emojiWord, "emojiWord");
                // 0 is View.VISIBLE.
                emojiWord.setVisibility(0);
                return;
            default:
                CommentSheetBinding vh = (CommentSheetBinding) target;
                // The comment sheet binding is null-checked before its second list is used.
                Intrinsics.checkNotNullParameter(vh, "$this_with");
                vh.secondListView.q0(0);
                return;
        }
    }
}
