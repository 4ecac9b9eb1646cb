package app.capture;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.w_2;

import com.luck.picture.lib.instagram.c_2;

import app.analytics.AnalyticsTracker;
import app.collections.MapUtils;
import app.image.CachedFileResolver;
import app.image.GlideImageLoader;
import app.listeners.PictureSelectionBuilder;
import app.listeners.ResultBundleHelper;
import app.navigation2.IdNavigator;
import app.picker.PickerSetup;
import app.playback.AudioViewHolder;
import app.post.CreateStoryFragment;
import app.story.StoryHeaderViewHolder;
import app.story2.StoryCommands;
import app.tuples.Tuple;
import app.ui.screen.UserPageFragment;
import pickerconfig.SelectionConfig;
import profile.voice.ProfileVoicePresenterApi;

/**
 * One listener for five kinds of target, chosen by action. Any action above 3 takes the last
 * branch. The target must have the type its branch casts to.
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
            case 0:
                invoke0((c_2) target);
                return;
            case 1:
                invoke1((CreateStoryFragment) target, view);
                return;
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

    private static void invoke0(final c_2 target) {
        target.e();
    }

    /**
     * Opens the media picker for a single item.
     */
    private static void invoke1(final CreateStoryFragment target, final View view) {
        final w_2 activity = target.H4();
        final GlideImageLoader loader = GlideImageLoader.getInstance();
        final CachedFileResolver resolver = CachedFileResolver.getInstance();
        Context applicationContext = activity.getApplicationContext();
        ResultBundleHelper selector = new ResultBundleHelper(activity);
        PictureSelectionBuilder builder = new PictureSelectionBuilder(selector, 0);
        // Defaults are applied first so that the settings set afterwards win.
        PickerSetup.applyDefaults(applicationContext, builder);
        builder.setImageLoader(loader);
        builder.setFileResolver(resolver);
        // The picker result comes back under request code 120.
        builder.setRequestCode(120);
        SelectionConfig config = builder.config;
        // No minimum duration, no crop, at most one item, and the result is returned directly.
        config.minDurationMs = 0;
        config.minRecordDuration = 0;
        config.directReturn = true;
        config.maxSelectCount = 1;
        config.enableCrop = false;
        builder.launch();
        // The fragment is told only after the picker has been launched.
        target.onMediaPickerOpened(view);
    }

    private static void invoke2(final AudioViewHolder target) {
        ProfileVoicePresenterApi presenter = target.itemClick;
        String text = presenter.getInputText();
        // A null input is submitted as an empty string.
        if (text == null) text = "";
        presenter.submitInput(text);
    }

    private static void invoke3(final StoryHeaderViewHolder target) {
        // The event is logged before the link is opened.
        AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_source_link", MapUtils.mapOf(new Tuple<>("type", "info")));
        StoryCommands commands = target.itemClick;
        String url = target.getModel().sourceUrl;
        // An empty sourceUrl falls back to the model's url.
        boolean useFallback = url.length() == 0;
        if (useFallback) {
            url = target.getModel().url;
        }
        // Default mask 4 makes the third argument use its default, so the false passed there is
        // not used.
        StoryCommands.DefaultImpls.openUrl$default(commands, url, null, false, 4, null);
    }

    private static void invoke4(final UserPageFragment target) {
        // Logs the event, then asks the navigator to remove the entry for this user, passing Y3().
        AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "intro_click", null);
        IdNavigator navigator = target.pageNavigator;
        navigator.remove(target.Y3(), target.getUserId());
    }
}
