// Branches that R8 merged into ViewUpdateRunnable.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import java.util.concurrent.Executor;
import app.concurrent.ResultRegistry;
import app.ui.binding.BindingHolder;
import app.ui.binding.PlayerItemBinding;
import app.util.NullChecks;
 * kind 0 finishes camera shutdown; any other value switches the playing indicator for one media
 * source.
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
                    // The completer is set last, after the executor and the handler thread are
                    // both stopped.
                    holder.handlerThread.quit();
                    completer.set(null);
                NullChecks.checkParameter(fragment, "this$0");
                if (model == null || (audioList = model.audioList) == null || !audioList.contains(
                        source.getTitle())) {
                    NullChecks.checkNotNull(source);
                    if (androidx.lifecycle.m_2.l(
                            source)) {
                        BindingHolder defaultBinding = fragment.binding;
                        NullChecks.checkNotNull(defaultBinding);
                        View playingDefault = ((PlayerItemBinding) defaultBinding).playingDefault;
                        NullChecks.checkExpression(playingDefault, "playingDefault");
                        BindingHolder playingBinding = fragment.binding;
                        NullChecks.checkNotNull(playingBinding);
                        View playing = ((PlayerItemBinding) playingBinding).playing;
                        NullChecks.checkExpression(playing, "playing");
                        BindingHolder animationBinding = fragment.binding;
                        NullChecks.checkNotNull(animationBinding);
                        ((PlayerItemBinding) animationBinding).playing.start();
                        return;
                }
                BindingHolder defaultBinding = fragment.binding;
                NullChecks.checkNotNull(defaultBinding);
                View playingDefault = ((PlayerItemBinding) defaultBinding).playingDefault;
                NullChecks.checkExpression(playingDefault, "playingDefault");
                BindingHolder playingBinding = fragment.binding;
                NullChecks.checkNotNull(playingBinding);
                View playing = ((PlayerItemBinding) playingBinding).playing;
                NullChecks.checkExpression(playing, "playing");
                BindingHolder animationBinding = fragment.binding;
                NullChecks.checkNotNull(animationBinding);
                ((PlayerItemBinding) animationBinding).playing.stop();
                return;
        }
    }
}
