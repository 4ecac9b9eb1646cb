/*
 * Dispatches a tap on the integer kind to one of four actions, using only the stored owner cast to
 * the type each branch expects. Kind 1 starts a ReadNotificationCoroutine on the presenter's IO
 * dispatcher and switches fragments. Kind 2 pops the back stack, and kind 4 opens search with the
 * dialog's quote, logs a share event and dismisses the dialog. Any other kind moves a composer
 * pager to index 1. A throwable from any branch is rethrown unchanged through a generic helper.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import androidx.viewbinding.ViewBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.feed.FeedPageFragment;
import app.feed2.FeedPresenter;
import app.feed2.ReadNotificationCoroutine;
import app.navigation2.FragmentSwitcher;
import app.navigation2.SearchNavigator;
import app.post.CreateStoryFragment;
import app.sharedetail.PostPresenter;
import app.story.ShareBottomSheetDialog;
import app.composer.WeldeLiaFragment;
import composerbinding.WeldeLiaBinding;
import app.model2.Quote;
import notification.ui.NotificationFragment;

public final class RoutingClickListener implements View.OnClickListener
{
    /**
     * There is no case 3, so 3 falls to the composer branch like any other unlisted value.
     */
    public final int kind;
    public final Object owner;

    public RoutingClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        try {
            switch (kind)
            {
                case 1 -> {
                    FeedPageFragment fragment = (FeedPageFragment) owner;
                    FeedPresenter presenter = fragment.getPresenter();
                    // launch returns at once and the coroutine runs on the IO dispatcher, so the
                    // fragment switch that follows does not wait for it.
                    BuildersKt.launch(presenter, presenter.getDispatchers().getIoDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> new ReadNotificationCoroutine(presenter).run(continuation));
                    ((FragmentSwitcher) fragment.service.getValue()).switchTo(fragment.getParentFragmentManager(), fragment);
                }
                case 2 -> {
                    NotificationFragment fragment = (NotificationFragment) owner;
                    // FragmentManager.popBackStack is asynchronous, so the pop happens when the
                    // manager next runs its pending transactions.
                    fragment.getParentFragmentManager().popBackStack();
                }
                case 4 -> {
                    ShareBottomSheetDialog dialog = (ShareBottomSheetDialog) owner;
                    // The navigator is looked up from Koin on each click rather than held by the
                    // listener.
                    SearchNavigator navigator = org.koin.java.KoinJavaComponent.get(SearchNavigator.class);
                    FragmentManager manager = dialog.requireActivity().getSupportFragmentManager();
                    // Only the quote is passed; every other search argument is null.
                    navigator.search(manager, null, null, null, null, null, dialog.getQuote(), null);
                    // Each read is null-checked on its own, so a null quote logs null for both
                    // from and story_id.
                    Quote quote = dialog.getQuote();
                    Quote storyQuote = dialog.getQuote();
                    AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "share_story", kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair<>("from", quote != null ? quote.getFrom() : null), new kotlin.Pair("type", "inapp"), new kotlin.Pair("story_id", storyQuote != null ? Long.valueOf(storyQuote.getStoryId()) : null)));
                    // Dismissed last, after navigation and logging have finished using the
                    // dialog's activity and quote.
                    dialog.dismiss();
                }
                default -> {
                    WeldeLiaFragment fragment = (WeldeLiaFragment) owner;
                    // This assumes the fragment's binding is a WeldeLiaBinding.
                    ViewBinding carousel = fragment.getBinding();
                    ((WeldeLiaBinding) carousel).viewPager.setCurrentItem(1);
                }
            }
        } catch (Throwable thrown) {
            // The caught object is rethrown as is, so callers see the original exception type, not
            // a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from MediaPlayer) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails at runtime. The declared RuntimeException is never
        // returned; it only lets the caller write throw in front of the call.
        throw (T) thrown;
    }

}
