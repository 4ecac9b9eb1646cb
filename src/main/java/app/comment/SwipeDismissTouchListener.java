package app.comment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.Objects;

import binding.BindingHolder;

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
      ((GestureDetector)commentDialog.gestureDetector.getValue()).onTouchEvent(event);
      ViewPropertyAnimator animator;
      // 1 is MotionEvent.ACTION_UP; moves and other actions only reach the detector.
      if (event.getAction() == 1) {
         BindingHolder binding = commentDialog.binding;
         Objects.requireNonNull(binding);
         float translationY = ((CommentBinding)binding).sheet.getTranslationY();
         BindingHolder heightBinding = commentDialog.binding;
         Objects.requireNonNull(heightBinding);
         // Integer division: a 301-pixel sheet gives a threshold of 150, so the translation must
         // exceed 150.
         if (translationY > ((CommentBinding)heightBinding).sheet.getHeight() / 2) {
            animator = sheetPanel.sheet.animate();
            BindingHolder targetBinding = commentDialog.binding;
            Objects.requireNonNull(targetBinding);
            animator.translationY(((CommentBinding)targetBinding).sheet.getHeight()).start();
            commentDialog.Y3().V();
         } else {
            sheetPanel.sheet.animate().translationY(0.0F).start();
         }
      }

      // Returning true consumes every event, so the touched view gets none of them.
      return true;
   }
}
