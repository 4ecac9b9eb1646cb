/*
 * Runnable that hides the home activity's bottom navigation when built with visible false; built
 * with true it changes nothing, so it never makes the bar visible.
 */
package app.home.list;

import android.view.View;

import tw.welvivel.miin.home.app.HomeActivity;

import databinding.ActivityHomeBinding;


public final class HideBottomNavTask implements Runnable {
    public final boolean visible;
    
    public final HomeActivity activity;
    
    @Override
    public final void run() {
        boolean visible = this.visible;
    HomeActivity homeActivity = this.activity;
    if (!visible) {
      ActivityHomeBinding binding = homeActivity.getBinding();
      View view = binding.bottomNavigation;
      // 8 is View.GONE, so the bar also stops taking layout space.
      view.setVisibility(8);
    }
   }
   
   public HideBottomNavTask(boolean visible, HomeActivity activity) {
        this.visible = visible;
        this.activity = activity;
  }
}
