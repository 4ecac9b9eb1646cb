/*
 * Serves two unrelated callbacks, and the target's type depends on which one the instance is
 * registered for. As a fragment result listener the target must be a HomeActivity. The URL and
 * playback position from the result bundle go to every BindingFragment in the child fragment
 * manager of each MainHomeFragment. As a Lottie value callback the target must be a
 * StoryCardBinding, and each frame gets a filter that tints the animation with the bg_feed_play
 * colour.
 */
package app.ui.listeners;

import android.graphics.ColorFilter;
import androidx.core.content.res.ResourcesCompat;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import player.ui.BindingFragment;
import app.ui.binding4.StoryCardBinding;
import tw.welvivel.miin.R;
import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

public final class FragmentResultHandler implements SimpleLottieValueCallback<ColorFilter>, FragmentResultListener {
    public final Object target;

    public FragmentResultHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle resultBundle) {
        HomeActivity activity = (HomeActivity) this.target;
        // getString gives null for a missing key, which the loop below turns into an empty string.
        // getLong gives 0 when keyCurrentPosition is absent.
        String url = resultBundle.getString("keyUrl");
        long currentPosition = resultBundle.getLong("keyCurrentPosition");
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Fragments that are not MainHomeFragment are skipped, and so are children that are not
        // BindingFragment.
        Iterator homeIterator = kotlin.collections.CollectionsKt.filterIsInstance(fragments, MainHomeFragment.class).iterator();

        // Forward the playback position to every binding fragment nested in the home fragments.
        while (homeIterator.hasNext()) {
            MainHomeFragment homeFragment = (MainHomeFragment) homeIterator.next();
            for (BindingFragment child : kotlin.collections.CollectionsKt.filterIsInstance(homeFragment.getChildFragmentManager().getFragments(), BindingFragment.class)) {
                String childUrl = url;
                if (url == null) {
                    childUrl = "";
                }

                child.onToast(childUrl, currentPosition);
            }
        }
    }

    @Override
    public final ColorFilter getValue(LottieFrameInfo<ColorFilter> frameInfo) {
        StoryCardBinding binding = (StoryCardBinding) this.target;
        Resources resources = binding.getRoot().getResources();
        int color = ResourcesCompat.getColor(resources, R.color.bg_feed_play, null);
        // SRC_ATOP paints the colour only where the animation already has pixels and keeps their
        // alpha, so shapes keep their outline but take one flat tint.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
