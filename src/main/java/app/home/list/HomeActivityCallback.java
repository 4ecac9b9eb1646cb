/*
 * Implements the callback interface vb.g_2.a_2 around a HomeActivity reference, adding no method
 * bodies of its own.
 */
package app.home.list;

import tw.welvivel.miin.home.app.HomeActivity;

public final class HomeActivityCallback implements vb.g_2.a_2 {
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity homeActivity) {
        activity = homeActivity;
  }

}
