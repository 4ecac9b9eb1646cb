/*
 * Touch handler for the comment dialog's sheet. It feeds every event to the dialog's gesture
 * detector and, when the finger lifts, either slides the sheet away and pops the back stack or
 * springs it back to the top.
 */
package app.comment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

import app.ui.frame.CommentBinding;

public final class SwipeDismissTouchListener implements View.OnTouchListener {
   public final CommentBinding panel;

   public final CommentDialogFragment owner;

   public SwipeDismissTouchListener(CommentDialogFragment owner, CommentBinding panel) {
      this.owner = owner;
      this.panel = panel;
   }

   // on release, slides the sheet out if it was dragged past half its height, otherwise back to the top
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      CommentDialogFragment commentDialog = this.owner;
      CommentBinding sheetPanel = this.panel;
      // Every event reaches the gesture detector first, including the release handled below.
      commentDialog.getGestureDetector().onTouchEvent(event);
      ViewPropertyAnimator animator;
      if (event.getAction() == MotionEvent.ACTION_UP) {
         ViewBinding binding = commentDialog.get_binding();
         Objects.requireNonNull(binding);
         float translationY = ((CommentBinding)binding).commentContainer.getTranslationY();
         ViewBinding heightBinding = commentDialog.get_binding();
         Objects.requireNonNull(heightBinding);
         // Example: for a height of 801, integer division gives a threshold of 400. At
         // translationY 450 the container animates to 801 and the back stack is popped. At 300 it
         // animates back to 0.
         if (translationY > ((CommentBinding)heightBinding).commentContainer.getHeight() / 2) {
            // The animation runs on the panel captured at construction, while the measurements
            // come from get_binding(). Each get_binding() result must be non-null, or
            // NullPointerException is thrown.
            animator = sheetPanel.commentContainer.animate();
            ViewBinding targetBinding = commentDialog.get_binding();
            Objects.requireNonNull(targetBinding);
            animator.translationY(((CommentBinding)targetBinding).commentContainer.getHeight()).start();
            // popBackStack is called right after the slide-out animation starts, without waiting
            // for it to end.
            commentDialog.getParentFragmentManager().popBackStack();
         } else {
            sheetPanel.commentContainer.animate().translationY(0.0F).start();
         }
      }

      // Returning true consumes every event, including those that are not a release.
      return true;
   }
}
