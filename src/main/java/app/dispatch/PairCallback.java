/*
 * Waits on a future that yields a Pair of surface listener and executor. On success it runs a kind
 * 1 CameraRunnable for the FeedController on that executor; on failure it completes the
 * controller's release completer.
 */
package app.dispatch;

import android.util.Pair;

import app.camera.CameraRunnable;
import app.concurrent.CompletionCallback;

import java.util.concurrent.Executor;

public final class PairCallback implements CompletionCallback {
    public final FeedController owner;

    @Override
    public final void onFailure(Throwable th) {
        this.owner.releaseCompleter.complete();
    }

    public PairCallback(FeedController feedController) {
        this.owner = feedController;
    }

    @Override
    public final void onSuccess(Object obj) {
        Pair pair = (Pair) obj;
        // A null pair, or a null half of it, is silently ignored: nothing runs and the release
        // completer is not touched.
        if (pair != null) {
            PreviewOutput.SurfaceListener first = (PreviewOutput.SurfaceListener) pair.first;
            Executor second = (Executor) pair.second;
            if (first != null && second != null) {
                FeedController controller = owner;
                second.execute(new CameraRunnable(first, controller, 1));
            }
        }
    }
}
