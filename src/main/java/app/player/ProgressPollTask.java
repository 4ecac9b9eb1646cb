/*
 * Polls playback progress every 100 ms on the controller's handler and publishes it to
 * mediaProgress. When the session state is 3, the code's playing case, it extrapolates the
 * position; if that moved and the metadata has a nonzero duration, it publishes a Story built from
 * the metadata. Otherwise, if the player's R() check passes, it publishes a MediaItem from the
 * player's own position and duration. Each run schedules a fresh task whether or not the
 * controller is active.
 */
package app.player;

import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.u_2;

import app.model2.BadgeType;
import app.model2.MediaItem;
import app.model2.MediaSource;
import app.model2.Story;

import rk.l_2;

import tw.welvivel.miin.player.PlayerController;

public final class ProgressPollTask implements Runnable {
    public final PlayerController player;

    public ProgressPollTask(PlayerController playerController) {
        this.player = playerController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackStateCompat state;
        PlayerController controller = this.player;
        l_2.g(controller, "this$0");
        // When active is false nothing is read or published, but the task still reschedules itself
        // at the end.
        if (controller.active) {
            PlaybackStateCompat currentState = controller.playbackState.d();
            boolean playing = false;
            if (currentState != null && currentState.a == 3) {
                playing = true;
            }
            if (playing) {
                PlaybackStateCompat positionState = controller.playbackState.d();
                long position = 0;
                // For example, a stored position of 5000 ms updated 2000 ms ago at speed 1.0 gives
                // 5000 + 2000 × 1.0 = 7000 ms, and the double result is cut to a long.
                if (positionState != null) {
                    // While playing, extrapolate the position from the last update time and speed
                    position = positionState.a == 3 ? (long) (((SystemClock.elapsedRealtime() - positionState.B) * positionState.x) + positionState.b) : positionState.b;
                }
                // Nothing is published unless the extrapolated position differs from the last
                // poll's value.
                if (controller.currentPosition != position) {
                    controller.currentPosition = position;
                    MediaMetadataCompat metadata = controller.nowPlaying.d();
                    PlaybackStateCompat latestState = controller.playbackState.d();
                    // If the state was cleared between reads,
                    // PlaybackDefaults.EMPTY_PLAYBACK_STATE is used and its code is checked
                    // instead.
                    if (latestState == null) {
                        state = PlaybackDefaults.EMPTY_PLAYBACK_STATE;
                    } else {
                        state = latestState;
                    }
                    l_2.d(state);
                    if (metadata != null || state.a == 3) {
                        String title = metadata == null ? null : metadata.g("android.media.metadata.DISPLAY_TITLE");
                        // Missing title, artist, icon, media and art strings become empty strings,
                        // so those Story fields get empty text rather than null.
                        if (title == null) {
                            title = "";
                        }
                        String artistValue = metadata != null ? metadata.g("android.media.metadata.ARTIST") : null;
                        String artist = artistValue != null ? artistValue : "";
                        // A Story is built only while playing with a nonzero DURATION; otherwise
                        // currentPosition was updated above but nothing is published.
                        if (state.a == 3 && metadata != null && metadata.f("android.media.metadata.DURATION") != 0) {
                            controller.currentDuration = metadata == null ? 0L : metadata.f("android.media.metadata.DURATION");
                            if (state.a == 3) {
                                // The position is recomputed from the latest state, which may
                                // differ from the one read above, and overwrites currentPosition
                                // again.
                                position = (long) (((SystemClock.elapsedRealtime() - state.B) * state.x) + state.b);
                            } else {
                                position = state.b;
                            }
                            controller.currentPosition = position;
                            u_2<MediaSource> progress = controller.mediaProgress;
                            l_2.d(metadata);
                            long storyId = metadata.f("miin.player.story_id");
                            long userId = metadata.f("miin.player.user_id");
                            String iconUri = metadata.g("android.media.metadata.DISPLAY_ICON_URI");
                            if (iconUri == null) {
                                iconUri = "";
                            }
                            long storyPosition = controller.currentPosition;
                            long storyDuration = controller.currentDuration;
                            int playbackState = state.a;
                            String mediaUri = metadata.g("android.media.metadata.MEDIA_URI");
                            if (mediaUri == null) {
                                mediaUri = "";
                            }
                            String badge = metadata.g("player_badge");
                            BadgeType type = BadgeType.None;
                            // BadgeType.None is kept only when the badge passes the check against
                            // "none"; any other result gives Golden.
                            if (!l_2.b(badge, "none")) {
                                type = BadgeType.Golden;
                            }
                            String artValue = metadata.g("android.media.metadata.ART_URI");
                            String artUri = artValue != null ? artValue : "";
                            boolean hasVideo = l_2.b(metadata.g("miin.player.has_video"), "true");
                            progress.k(new Story(storyId, userId, iconUri, title, artist, type, artUri, hasVideo, mediaUri, storyPosition, storyDuration, playbackState));
                        }
                    }
                }
            } else if (controller.getPlayer().R()) {
                u_2<MediaSource> progress = controller.mediaProgress;
                long playerPosition = controller.getPlayer().n0();
                long playerDuration = controller.getPlayer().c0();
                MediaMetadataCompat mediaMetadataCompat = controller.currentMetadata;
                String mediaUri = "";
                String uri;
                if (mediaMetadataCompat != null && (uri = mediaMetadataCompat.g("android.media.metadata.MEDIA_URI")) != null) {
                    mediaUri = uri;
                }
                // The MediaItem always carries state 3, and its URI is empty when there is no
                // current metadata or no MEDIA_URI in it.
                progress.k(new MediaItem(mediaUri, playerPosition, playerDuration, 3));
            }
        }
        // A new task is posted on each run rather than reposting this one, and the 100 ms delay
        // sets the polling rate.
        controller.handler.postDelayed(new ProgressPollTask(controller), 100L);
    }
}
