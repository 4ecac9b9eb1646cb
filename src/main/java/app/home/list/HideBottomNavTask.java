package app.home.list;

import android.view.View;

import tw.welvivel.miin.home.app.HomeActivity;

import app.errorhandling.BaseErrorActivity;
import app.binding.HomeLayoutBinding;

import rk.l_2;

/**
 * Only ever hides the bottom navigation. When visible is true, nothing changes, so this never
 * shows the bar.
 */
public final class HideBottomNavTask implements Runnable {
    public final boolean visible;
    
    public final HomeActivity activity;
    
    @Override
    public final void run() {
        boolean visible = this.visible;
    BaseErrorActivity homeActivity = this.activity;
    HomeActivity.Companion companion = HomeActivity.Companion;
    l_2.g(homeActivity, "this$0");
    if (!visible) {
      h3.a_2 binding = homeActivity.binding;
      l_2.d(binding);
      View view = ((HomeLayoutBinding) binding).bottomNavigation;
      l_2.f(view, "bottomNavigation");
      // 8 is View.GONE, so the bar also gives up its layout space.
      view.setVisibility(8);
    }
   }
   
   public HideBottomNavTask(boolean visible, HomeActivity activity) {
        this.visible = visible;
        this.activity = activity;
  }
}
