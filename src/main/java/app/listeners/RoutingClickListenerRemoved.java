// Branches that R8 merged into RoutingClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import androidx.appcompat.widget.a1_2;
import app.binding.BindingHolder;
import app.collections.MapUtils;
import app.coroutines.CoroutineLauncher;
import app.tuples.Pair2;
import app.weldelia.binding.WeldeLiaBinding;
import com.luck.picture.lib.PictureExternalPreviewActivity;
                /**
                 * Kind 0 finishes the activity reached through the listener's this$0 field and
                 * then calls e1 on it, in that order.
                 */
                case 0 -> {
                    PictureExternalPreviewActivity.c_2 listener = (PictureExternalPreviewActivity.c_2) owner;
                    listener.this$0.finish();
                    listener.this$0.e1();
                    FeedPresenter presenter = fragment.presenter;
                    // ReadNotificationCoroutine is launched through CoroutineLauncher on the
                    // presenter's IO dispatcher, with the presenter passed first.
                    CoroutineLauncher.launch(presenter, presenter.dispatchers.io(), null, new ReadNotificationCoroutine(presenter, null), 2);
                    ((FragmentSwitcher) fragment.service.getValue()).switchTo(fragment.Y3(), fragment);
                    fragment.Y3().V();
                // Kind 3 toggles the audio preview: a playing player pauses and any other starts;
                // with no player the tap does nothing.
                case 3 -> {
                    CreateStoryFragment fragment = (CreateStoryFragment) owner;
                    MediaPlayer player = fragment.player;
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.pause();
                            fragment.playbackView.showPaused();
                        else {
                            // Restart from the beginning when playback has not started or is about to end.
                            if (player.getCurrentPosition() == 0 || player.getDuration() - player.getCurrentPosition() < 100) {
                                // reset drops the data source, so it is set, sped and prepared
                                // again before start; e.g. duration 30000 ms at position 29950
                                // leaves 50 ms, under 100, so playback begins anew.
                                player.reset();
                                player.setDataSource(fragment.J4(), fragment.getAudioUri());
                                PlaybackParams params = player.getPlaybackParams();
                                PostPresenter postPresenter = fragment.presenter;
                                // The speed comes from the presenter's fontScale field and is
                                // applied before prepare.
                                player.setPlaybackParams(params.setSpeed(postPresenter.fontScale));
                                player.prepare();
                            // start is reached on both paths, so a player paused mid-track resumes
                            // where it stopped.
                            player.start();
                            // The task built from the fragment runs on its handler 500 ms after
                            // playback starts.
                            fragment.handler.postDelayed(new a1_2(fragment, 1), 500L);
                            fragment.playbackView.showPlaying();
                    SearchNavigator navigator = (SearchNavigator) dialog.navigator.getValue();
                    FragmentManager manager = dialog.H4().getSupportFragmentManager();
                    SearchNavigator.Defaults.open(navigator, manager, null, null, null, null, null, dialog.getQuote(), null, 190, null);
                    // from and story_id are null when quote or storyQuote is null, while type is
                    // always inapp.
                    AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "share_story", MapUtils.mapOf(new Pair2<>("from", quote != null ? quote.from : null), new Pair2("type", "inapp"), new Pair2("story_id", storyQuote != null ? Long.valueOf(storyQuote.storyId) : null)));
                    dialog.close();
                    BindingHolder carousel = fragment.binding;
                }
            }
        }
    }
    }
}
