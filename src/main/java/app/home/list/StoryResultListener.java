/*
 * Forwards a user id and story id from a fragment result to the nested BindingFragments. Both ids
 * are read as longs, zero is taken as absent, and only when both are present does it call
 * onProgress on each BindingFragment child of each MainHomeFragment in the activity.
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

// StoryResultListener.java - 故事結果監聽器
public final class StoryResultListener implements FragmentResultListener {
    public final HomeActivity activity;

    public StoryResultListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle resultBundle) {
        // 提取 userId (long)
        long userIdLong = resultBundle.getLong("keyUserId");
        // getLong returns 0 for a missing key, so a missing id and an id of 0 both become null
        // here.
        Long userId = (userIdLong != 0L) ? userIdLong : null;

        // 提取 storyId (long)
        long storyIdLong = resultBundle.getLong("keyStoryId");
        // For example, a bundle with keyUserId 12 but no keyStoryId gives storyId null, so no
        // fragment is called.
        Long storyId = (storyIdLong != 0L) ? storyIdLong : null;

        // Both ids are required; with either one missing the result is dropped without any notice.
        if (userId != null && storyId != null) {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            List<MainHomeFragment> mainHomeFragments =
                CollectionsKt.filterIsInstance(fragments, MainHomeFragment.class);
            for (MainHomeFragment mainFragment : mainHomeFragments) {
                List<Fragment> childFragments = mainFragment.getChildFragmentManager().getFragments();
                // Every matching fragment receives the same id pair, in the order the fragment
                // managers list them.
                Iterator<BindingFragment> iterator =
                    CollectionsKt.filterIsInstance(childFragments, BindingFragment.class).iterator();
                while (iterator.hasNext()) {
                    // Raw long values are passed.
                    iterator.next().onProgress(userId, storyId);
                }
            }
        }
    }
}
