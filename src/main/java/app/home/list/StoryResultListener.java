package app.home.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model2.StoryId;
import app.model2.UserId;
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
        UserId userId = (userIdLong != 0L) ? new UserId(userIdLong) : null;

        // 提取 storyId (long)
        long storyIdLong = resultBundle.getLong("keyStoryId");
        // Same rule for the story: a missing keyStoryId gives 0 and becomes null.
        StoryId storyId = (storyIdLong != 0L) ? new StoryId(storyIdLong) : null;

        // Both ids must be nonzero. For example, keyUserId 5 with no keyStoryId dispatches
        // nothing. A real id of 0 could never be forwarded.
        if (userId != null && storyId != null) {
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            ArrayList<MainHomeFragment> mainHomeFragments =
                (ArrayList<MainHomeFragment>) ek.p_2.A(fragments, MainHomeFragment.class);
            for (MainHomeFragment mainFragment : mainHomeFragments) {
                List<Fragment> childFragments = mainFragment.getChildFragmentManager().getFragments();
                Iterator<BindingFragment> iterator =
                    ((ArrayList<BindingFragment>) ek.p_2.A(childFragments, BindingFragment.class)).iterator();
                while (iterator.hasNext()) {
                    // Raw long values are passed, unwrapped from UserId and StoryId.
                    iterator.next().onProgress(userId.value, storyId.value);
                }
            }
        }
    }
}
