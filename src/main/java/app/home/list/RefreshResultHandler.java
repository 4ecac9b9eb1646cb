/*
 * Calls onPause directly on each BindingFragment child of each MainHomeFragment found through
 * ek.p_2.A. Neither the request key nor the bundle is read, so every result delivered to this
 * listener triggers the pause.
 */
package app.home.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import player.ui.BindingFragment;
import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

// RefreshResultHandler.java - Fragment 結果處理
public final class RefreshResultHandler implements FragmentResultListener {
    public final HomeActivity activity;

    public RefreshResultHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle resultBundle) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        ArrayList<MainHomeFragment> mainHomeFragments =
            (ArrayList<MainHomeFragment>) ek.p_2.A(fragments, MainHomeFragment.class);
        for (MainHomeFragment mainFragment : mainHomeFragments) {
            List<Fragment> childFragments = mainFragment.getChildFragmentManager().getFragments();
            Iterator<BindingFragment> iterator =
                ((ArrayList<BindingFragment>) ek.p_2.A(childFragments, BindingFragment.class)).iterator();
            while (iterator.hasNext()) {
                // The fragment manager's own lifecycle calls are separate from this direct call,
                // which may run whatever the fragment's current state.
                iterator.next().onPause();
            }
        }
    }
}
