// Branches that R8 merged into RouteClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import android.content.Context;
import androidx.fragment.app.w_2;
import com.luck.picture.lib.instagram.c_2;
import app.collections.MapUtils;
import app.listeners.PictureSelectionBuilder;
import app.listeners.ResultBundleHelper;
import app.picker.PickerSetup;
import app.tuples.Tuple;
import pickerconfig.SelectionConfig;
 * One listener for five kinds of target, chosen by action. Any action above 3 takes the last
 * branch. The target must have the type its branch casts to.
            case 0:
                invoke0((c_2) target);
            case 1:
                invoke1((CreateStoryFragment) target, view);
                return;
                return;
    private static void invoke0(final c_2 target) {
        target.e();
    private static void invoke1(final CreateStoryFragment target, final View view) {
        final w_2 activity = target.H4();
        final GlideImageLoader loader = GlideImageLoader.getInstance();
        final CachedFileResolver resolver = CachedFileResolver.getInstance();
        Context applicationContext = activity.getApplicationContext();
        // The picker is built around this activity, with PickerSetup's defaults applied before the
        // loader, resolver and request code are set, so these later calls win over any default for
        // the same setting.
        ResultBundleHelper selector = new ResultBundleHelper(activity);
        PictureSelectionBuilder builder = new PictureSelectionBuilder(selector, 0);
        PickerSetup.applyDefaults(applicationContext, builder);
        builder.setImageLoader(loader);
        builder.setFileResolver(resolver);
        builder.setRequestCode(120);
        SelectionConfig config = builder.config;
        // These config writes come after applyDefaults, so they hold: no minimum durations, one
        // item at most, no crop, and directReturn on.
        config.minDurationMs = 0;
        config.minRecordDuration = 0;
        config.directReturn = true;
        config.maxSelectCount = 1;
        config.enableCrop = false;
        builder.launch();
        // The fragment is told of the opened picker only after launch, with the view that was
        // clicked.
        target.onMediaPickerOpened(view);
        String text = presenter.getInputText();
        presenter.submitInput(text);
        // The event is tracked before the link is opened.
        AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_source_link", MapUtils.mapOf(new Tuple<>("type", "info")));
        StoryCommands commands = target.itemClick;
        String url = target.getModel().sourceUrl;
            url = target.getModel().url;
        StoryCommands.DefaultImpls.openUrl$default(commands, url, null, false, 4, null);
        navigator.remove(target.Y3(), target.getUserId());
    }
}
