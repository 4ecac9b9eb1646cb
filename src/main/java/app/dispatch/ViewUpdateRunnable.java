/*
 * Toggles a user page's playing indicator for one media source. The animated playing view is shown
 * and started only when the page model's audio list contains the source's URL and the source is
 * playing; the static default view is then hidden. In every other case the default view is shown
 * and the playing view is hidden with its animation paused.
 */
package app.dispatch;

import android.view.View;

import java.util.List;

import app.model2.MediaSource;
import androidx.viewbinding.ViewBinding;
import app.ui.screen.UserPageFragment;
import app.userpage.presenter.UserPageHomeModel;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.miin.user_page.databinding.FragmentUserPageBinding;

/**
 * Switches the playing indicator for one media source (kind 0 was CameraX's own shutdown lambda,
 * called only from the left-out ShutdownTask copy, and is dropped).
 */
public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Argument order is target, payload, then kind.
     */
    public ViewUpdateRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        // The switch has only a default branch, so every kind value runs the same code.
        switch (this.kind) {
            default:
                UserPageFragment fragment = (UserPageFragment) this.target;
                MediaSource source = (MediaSource) this.payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                UserPageHomeModel model = fragment.model;
                boolean inAudioList = true;
                List<String> audioList;
                // Short-circuiting treats a null model or a null audio list as not containing the
                // URL. Example: audio list [a, b] with source URL b and playing takes the playing
                // branch; URL c takes the reset branch.
                if (model == null || (audioList = model.getAudioList()) == null || !audioList.contains(
                        source.getUrl())) {
                    inAudioList = false;
                }
                if (inAudioList) {
                    Intrinsics.checkNotNull(source);
                    // A listed source that is not playing falls through to the same reset as an
                    // unlisted one.
                    if (source.isPlaying()) {
                        ViewBinding defaultBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(defaultBinding);
                        View playingDefault = ((FragmentUserPageBinding) defaultBinding).playingDefault;
                        Intrinsics.checkNotNullExpressionValue(playingDefault, "playingDefault");
                        // 8 is View.GONE and 0 is View.VISIBLE, so after this branch only the
                        // animated playing view is visible.
                        playingDefault.setVisibility(8);
                        ViewBinding playingBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(playingBinding);
                        View playing = ((FragmentUserPageBinding) playingBinding).playing;
                        Intrinsics.checkNotNullExpressionValue(playing, "playing");
                        playing.setVisibility(0);
                        ViewBinding animationBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(animationBinding);
                        ((FragmentUserPageBinding) animationBinding).playing.playAnimation();
                        return;
                    }
                }
                // Reset path: default indicator visible, playing view gone and its animation
                // paused, the mirror of the playing branch.
                ViewBinding defaultBinding = fragment.getBinding();
                Intrinsics.checkNotNull(defaultBinding);
                View playingDefault = ((FragmentUserPageBinding) defaultBinding).playingDefault;
                Intrinsics.checkNotNullExpressionValue(playingDefault, "playingDefault");
                playingDefault.setVisibility(0);
                ViewBinding playingBinding = fragment.getBinding();
                Intrinsics.checkNotNull(playingBinding);
                View playing = ((FragmentUserPageBinding) playingBinding).playing;
                Intrinsics.checkNotNullExpressionValue(playing, "playing");
                playing.setVisibility(8);
                ViewBinding animationBinding = fragment.getBinding();
                Intrinsics.checkNotNull(animationBinding);
                ((FragmentUserPageBinding) animationBinding).playing.pauseAnimation();
                return;
        }
    }
}
