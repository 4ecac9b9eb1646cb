/*
 * Handles a fragment result by telling nested BindingFragment children that they are empty. It
 * walks the activity's top-level fragments, keeps each MainHomeFragment, then keeps each
 * BindingFragment among that fragment's own children and calls onEmpty on it.
 */
package app.home.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;


import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

import player.ui.BindingFragment;
import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

// CommentResultHandler.java - 留言結果處理
public final class CommentResultHandler implements FragmentResultListener {
    public final HomeActivity activity;

    public CommentResultHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle resultBundle) {
        resultBundle.getLong("comment_dialgo_fragment_storyId");

        // Only fragments currently held by the support fragment manager are visited; if none is a
        // MainHomeFragment, nothing happens.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        List<MainHomeFragment> mainHomeFragments =
            CollectionsKt.filterIsInstance(fragments, MainHomeFragment.class);
        for (MainHomeFragment mainFragment : mainHomeFragments) {
            // The search goes one level deep, so BindingFragments nested further down are not
            // reached.
            List<Fragment> childFragments = mainFragment.getChildFragmentManager().getFragments();
            Iterator<BindingFragment> iterator =
                CollectionsKt.filterIsInstance(childFragments, BindingFragment.class).iterator();
            while (iterator.hasNext()) {
                iterator.next().onEmpty();
            }
        }
    }
}
