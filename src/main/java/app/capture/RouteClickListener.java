package app.capture;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;


import app.analytics.AnalyticsTracker;
import app.image.CachedFileResolver;
import app.image.GlideImageLoader;
import app.navigation2.IdNavigator;
import app.playback.AudioViewHolder;
import app.post.CreateStoryFragment;
import app.story.StoryHeaderViewHolder;
import app.story2.StoryCommands;
import app.ui.screen.UserPageFragment;
import profile.voice.ProfileVoicePresenterApi;

/**
 * One listener for four kinds of target, chosen by action (kind 0 was PictureSelector's own
 * lambda and is dropped). Any action above 3 takes the last branch. The target must have the type its branch casts to.
 * Kind 1 (the old CreateStoryFragment media picker) was dropped: the fragment now uses its own
 * pickMediaLauncher.
 */
public final class RouteClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public RouteClickListener(final Object target, final int action) {
        super();
        this.target = target;
        this.action = action;
    }


    @Override
    public void onClick(final View view) {
        switch (action) {
            case 2:
                invoke2((AudioViewHolder) target);
                return;
            case 3:
                invoke3((StoryHeaderViewHolder) target);
                return;
            default:
                invoke4((UserPageFragment) target);
        }
    }

    private static void invoke2(final AudioViewHolder target) {
        ProfileVoicePresenterApi presenter = target.itemClick;
        String text = presenter.getFinalAudioPath();
        // A null input is submitted as an empty string.
        if (text == null) text = "";
        presenter.showError(text);
    }

    private static void invoke3(final StoryHeaderViewHolder target) {
        // The event is logged before the link is opened.
        AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_source_link", kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair<>("type", "info")));
        StoryCommands commands = target.getItemClick();
        String url = target.getModel().getUrl();
        // An empty sourceUrl falls back to the model's url.
        boolean useFallback = url.length() == 0;
        if (useFallback) {
            url = target.getModel().getUrl();
        }
        // No payload, and needHeader keeps its default of false.
        commands.showWebView(url, null, false);
    }

    private static void invoke4(final UserPageFragment target) {
        // Logs the event, then asks the navigator to remove the entry for this user, passing the parent
        // fragment manager.
        AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "intro_click", null);
        IdNavigator navigator = target.pageNavigator;
        navigator.remove(target.getParentFragmentManager(), target.getUserId());
    }
}
