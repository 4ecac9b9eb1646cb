package app.comment;

import android.view.MotionEvent;
import android.view.View;

// consumes every touch so it does not reach the views underneath
public final class NoOpTouchListener implements View.OnTouchListener {
   /**
    * Holds no state, so one shared instance serves every view.
    */
   public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
