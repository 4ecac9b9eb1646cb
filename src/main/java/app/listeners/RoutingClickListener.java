package app.listeners;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.View;

import androidx.appcompat.widget.a1_2;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import androidx.viewbinding.ViewBinding;
import app.coroutines.CoroutineLauncher;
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
import com.luck.picture.lib.PictureExternalPreviewActivity;
import app.model2.Quote;
import notification.ui.NotificationFragment;

/**
 * The listener carries no payload. Each branch reaches everything it needs through `owner`, whose
 * type depends on `kind`.
 */
public final class RoutingClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object owner;

    public RoutingClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        // onClick cannot declare checked exceptions. The whole switch is wrapped so that checked
        // exceptions, such as those from MediaPlayer setup, still leave unchanged.
        try {
            switch (kind)
            {
                case 0 -> {
                    PictureExternalPreviewActivity.c_2 listener = (PictureExternalPreviewActivity.c_2) owner;
                    listener.this$0.finish();
                    listener.this$0.e1();
                }
                case 1 -> {
                    FeedPageFragment fragment = (FeedPageFragment) owner;
                    FeedPresenter presenter = fragment.presenter;
                    // The read-notification coroutine runs on the io dispatcher, and the fragment
                    // switch below does not wait for it to finish.
                    CoroutineLauncher.launch(presenter, presenter.dispatchers.io(), null, new ReadNotificationCoroutine(presenter, null), 2);
                    ((FragmentSwitcher) fragment.service.getValue()).switchTo(fragment.getParentFragmentManager(), fragment);
                }
                case 2 -> {
                    NotificationFragment fragment = (NotificationFragment) owner;
                    fragment.getParentFragmentManager().V();
                }
                case 3 -> {
                    CreateStoryFragment fragment = (CreateStoryFragment) owner;
                    MediaPlayer player = fragment.player;
                    // When there is no player, the tap does nothing.
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.pause();
                            fragment.playbackView.showPaused();
                        }
                        else {
                            // Restart from the beginning when playback has not started or is about to end.
                            if (player.getCurrentPosition() == 0 || player.getDuration() - player.getCurrentPosition() < 100) {
                                // reset() returns the player to the idle state. The data source,
                                // speed and prepare() must all be set again before start().
                                // Example: duration 30000 ms and position 29950 ms leaves 50 <
                                // 100, so the player is rebuilt.
                                player.reset();
                                player.setDataSource(fragment.requireContext(), fragment.getAudioUri());
                                PlaybackParams params = player.getPlaybackParams();
                                PostPresenter postPresenter = fragment.presenter;
                                player.setPlaybackParams(params.setSpeed(postPresenter.fontScale));
                                player.prepare();
                            }
                            player.start();
                            // A follow-up task is posted 500 ms after playback starts.
                            fragment.handler.postDelayed(new a1_2(fragment, 1), 500L);
                            fragment.playbackView.showPlaying();
                        }
                    }
                }
                case 4 -> {
                    ShareBottomSheetDialog dialog = (ShareBottomSheetDialog) owner;
                    SearchNavigator navigator = (SearchNavigator) dialog.navigator.getValue();
                    FragmentManager manager = dialog.requireActivity().getSupportFragmentManager();
                    SearchNavigator.Defaults.open(navigator, manager, null, null, null, null, null, dialog.getQuote(), null, 190, null);
                    // getQuote() may return null. The "from" and "story_id" fields are then sent
                    // as null rather than skipped.
                    Quote quote = dialog.getQuote();
                    Quote storyQuote = dialog.getQuote();
                    AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "share_story", kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair<>("from", quote != null ? quote.from : null), new kotlin.Pair("type", "inapp"), new kotlin.Pair("story_id", storyQuote != null ? Long.valueOf(storyQuote.storyId) : null)));
                    // The dialog closes only after navigation and the event.
                    dialog.close();
                }
                default -> {
                    WeldeLiaFragment fragment = (WeldeLiaFragment) owner;
                    // This assumes the fragment's binding is a WeldeLiaBinding.
                    ViewBinding carousel = fragment.getBinding();
                    ((WeldeLiaBinding) carousel).viewPager.setCurrentItem(1);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves onClick as-is. The `throw` only tells the
            // compiler this path ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from MediaPlayer) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast never fails and the original throwable is thrown unchanged.
        throw (T) thrown;
    }

}
