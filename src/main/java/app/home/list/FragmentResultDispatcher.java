/*
 * Serves as one of two fragment result listeners, chosen by type, with target holding what that
 * role needs. Type 0 calls onStart3 on each BindingFragment child of each MainHomeFragment in the
 * activity. Any other type passes the bundle's country code string to a callback. The constructor
 * does not check that target matches type, so a mismatch fails only when a result arrives.
 */
package app.home.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import player.ui.BindingFragment;
import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

// FragmentResultDispatcher.java - Fragment 結果分發器
public final class FragmentResultDispatcher implements FragmentResultListener {
    /**
     * Fixed at construction; selects the branch taken on every result.
     */
    public final int type;
    /**
     * Must be a HomeActivity when type is 0 and a Function1 of String otherwise; a wrong pairing
     * throws ClassCastException at the cast.
     */
    public final Object target;

    public FragmentResultDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle resultBundle) {
        switch (type) {
            case 0:
                HomeActivity activity = (HomeActivity) target;

                // The bundle is not read in this branch, so any result delivered under the
                // registered key triggers onStart3.
                List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                List<MainHomeFragment> mainHomeFragments =
                    CollectionsKt.filterIsInstance(fragments, MainHomeFragment.class);
                for (MainHomeFragment mainFragment : mainHomeFragments) {
                    List<Fragment> childFragments = mainFragment.getChildFragmentManager().getFragments();
                    Iterator<BindingFragment> iterator =
                        CollectionsKt.filterIsInstance(childFragments, BindingFragment.class).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onStart3();
                    }
                }
                return;
            // Every nonzero type takes this branch and requires a Function1 target.
            default:
                // 國碼選擇結果回調
                Function1<String, Unit> countryCodeCallback = (Function1<String, Unit>) target;
                String countryCode = resultBundle.getString("key_country_code");
                // getString returns null when the key is missing, and then the callback is skipped
                // without any notice.
                if (countryCode != null) {
                    countryCodeCallback.invoke(countryCode);
                }
                return;
        }
    }
}
