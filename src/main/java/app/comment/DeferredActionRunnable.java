/*
 * Runnable that holds one target object and acts on it by kind when it runs. Kind 0 hides the
 * emojiWord view of a comment dialog's binding. Any other kind scrolls the second list of a
 * comment sheet binding back to its first item.
 */
package app.comment;

import android.view.View;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

import app.ui.frame.CommentBinding;

import app.binding.feed.CommentSheetBinding;

// kind selects which action runs and how target is read
public final class DeferredActionRunnable implements Runnable {
   public final int kind;

   public final Object target;

   public DeferredActionRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         CommentDialogFragment commentDialog = (CommentDialogFragment)this.target;
         ViewBinding binding = commentDialog.get_binding();
         // If the dialog's binding is null when this runs, NullPointerException is thrown before
         // the view is touched.
         Objects.requireNonNull(binding);
         View emojiWord = ((CommentBinding)binding).emojiWord;
         // The value 8 is View.GONE, so the view is hidden and takes up no layout space.
         emojiWord.setVisibility(8);
         break;
      default:
         CommentSheetBinding sheetBinding = (CommentSheetBinding)this.target;
         sheetBinding.secondListView.scrollToPosition(0);
      }

   }
}
