package app.dispatch;

import android.view.View;

import java.util.List;
import java.util.concurrent.Executor;

import app.concurrent.ResultRegistry;
import app.model2.MediaSource;
import androidx.viewbinding.ViewBinding;
import app.ui.screen.UserPageFragment;
import app.userpage.presenter.UserPageHomeModel;
import app.util.NullChecks;
import tw.welvivel.miin.user_page.databinding.FragmentUserPageBinding;

/**
 * kind 0 finishes camera shutdown; any other value switches the playing indicator for one media
 * source.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewUpdateRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InfodemicViewHolder holder = (InfodemicViewHolder) this.target;
                ResultRegistry.ResultRequest completer = (ResultRegistry.ResultRequest) this.payload;
                // With no handler thread, this returns without setting the completer.
                if (holder.handlerThread != null) {
                    Executor executor = holder.executor;
                    // Only a LockedExecutor is shut down here. The isShutdown check under its lock
                    // keeps repeated runs from calling shutdown twice.
                    if (executor instanceof LockedExecutor) {
                        LockedExecutor lockedExecutor = (LockedExecutor) executor;
                        synchronized (lockedExecutor.lock) {
                            if (!lockedExecutor.executorService.isShutdown()) {
                                lockedExecutor.executorService.shutdown();
                            }
                        }
                    }
                    // The completer is set last, after the executor and the handler thread are
                    // both stopped.
                    holder.handlerThread.quit();
                    completer.set(null);
                    return;
                }
                return;
            default:
                UserPageFragment fragment = (UserPageFragment) this.target;
                MediaSource source = (MediaSource) this.payload;
                NullChecks.checkParameter(fragment, "this$0");
                UserPageHomeModel model = fragment.model;
                boolean inAudioList = true;
                List<String> audioList;
                // inAudioList stays true only when the model, its audioList and the source's title
                // in that list are all present.
                if (model == null || (audioList = model.getAudioList()) == null || !audioList.contains(
                        source.getUrl())) {
                    inAudioList = false;
                }
                if (inAudioList) {
                    NullChecks.checkNotNull(source);
                    // The playing state shows only when the title is listed and this check passes;
                    // otherwise the default state below applies.
                    if (source.isPlaying()) {
                        ViewBinding defaultBinding = fragment.getBinding();
                        NullChecks.checkNotNull(defaultBinding);
                        View playingDefault = ((FragmentUserPageBinding) defaultBinding).playingDefault;
                        NullChecks.checkExpression(playingDefault, "playingDefault");
                        // 8 is View.GONE and 0 is View.VISIBLE: the default icon is hidden, and
                        // the playing view is shown and animated.
                        playingDefault.setVisibility(8);
                        ViewBinding playingBinding = fragment.getBinding();
                        NullChecks.checkNotNull(playingBinding);
                        View playing = ((FragmentUserPageBinding) playingBinding).playing;
                        NullChecks.checkExpression(playing, "playing");
                        playing.setVisibility(0);
                        ViewBinding animationBinding = fragment.getBinding();
                        NullChecks.checkNotNull(animationBinding);
                        ((FragmentUserPageBinding) animationBinding).playing.playAnimation();
                        return;
                    }
                }
                // Default state: the default icon is shown, and the playing view is hidden with
                // its animation stopped. This also covers a null model or list.
                ViewBinding defaultBinding = fragment.getBinding();
                NullChecks.checkNotNull(defaultBinding);
                View playingDefault = ((FragmentUserPageBinding) defaultBinding).playingDefault;
                NullChecks.checkExpression(playingDefault, "playingDefault");
                playingDefault.setVisibility(0);
                ViewBinding playingBinding = fragment.getBinding();
                NullChecks.checkNotNull(playingBinding);
                View playing = ((FragmentUserPageBinding) playingBinding).playing;
                NullChecks.checkExpression(playing, "playing");
                playing.setVisibility(8);
                ViewBinding animationBinding = fragment.getBinding();
                NullChecks.checkNotNull(animationBinding);
                ((FragmentUserPageBinding) animationBinding).playing.pauseAnimation();
                return;
        }
    }
}
