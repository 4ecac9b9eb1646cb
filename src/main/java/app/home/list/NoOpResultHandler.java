/*
 * Handles a fragment result by walking the activity's fragments through ek.p_2.A, first with
 * MainHomeFragment.class, then with BindingFragment.class over each result's child fragments. Each
 * item found is only stepped past, so nothing is called on it, and the bundle is never read.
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

// NoOpResultHandler.java - 無操作結果處理
public final class NoOpResultHandler implements FragmentResultListener {
    public final HomeActivity activity;

    public NoOpResultHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle resultBundle) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The return value is cast to ArrayList, so any other List type returned here throws
        // ClassCastException.
        ArrayList<MainHomeFragment> mainHomeFragments =
            (ArrayList<MainHomeFragment>) ek.p_2.A(fragments, MainHomeFragment.class);
        for (MainHomeFragment mainFragment : mainHomeFragments) {
            List<Fragment> childFragments = mainFragment.getChildFragmentManager().getFragments();
            Iterator<BindingFragment> iterator =
                ((ArrayList<BindingFragment>) ek.p_2.A(childFragments, BindingFragment.class)).iterator();
            while (iterator.hasNext()) {
                // The element is fetched and dropped; the loop changes no state of the fragments.
                iterator.next(); // 無操作
            }
        }
    }
}
