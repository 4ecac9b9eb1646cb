/*
 * Click listener that toggles playback on the HomeActivity's player manager on every click; the
 * clicked view itself is not used.
 */
package app.home.list;

import android.view.View;

import tw.welvivel.miin.home.app.HomeActivity;


public final class HomeActivityClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    
    @Override
    public final void onClick(View it) {
        HomeActivity homeActivity = activity;
        
        homeActivity.getPlayerManager().togglePlayback();
    
  }

    public HomeActivityClickListener(HomeActivity homeActivity) { this.activity = homeActivity; }
}
