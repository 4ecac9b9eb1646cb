/*
 * Wraps a SessionDelegate that opens camera devices and capture sessions, and forwards stop to it.
 * The nested SessionConfig picks the delegate. It collects quirk names from a mode number, and
 * build then gives a BaseSession when no quirk is set or a QuirkSession that receives the quirk
 * set. The two delegate types get the same state holder, executors and handler.
 */
package app.callbacks2;

import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import future.PendingResult;
import params.SessionSetup;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SessionOpener {
    public final SessionDelegate session;

    /**
     * The contract for opening a device with a setup, opening a session over deferrable surfaces
     * with a timeout, and stopping.
     */
    public interface SessionDelegate {
        PendingResult<Void> openDevice(CameraDevice cameraDevice, SessionSetup setup);

        PendingResult<List<Surface>> openSession(List<DeferrableSurface> list, long timeout);

        boolean stop();
    }

    public static final class SessionConfig {
        /**
         * Quirk names; the set type means that adding a name twice keeps a single entry.
         */
        public final HashSet quirks = new HashSet();
        public final CameraStateHolder stateHolder;
        public final Executor executor;
        public final ScheduledExecutorService scheduledExecutor;
        public final Handler handler;

        public SessionConfig(Executor executor, ScheduledExecutorService scheduledExecutorService, Handler sessionHandler, CameraStateHolder stateHolder, int quirkMode) {
            this.executor = executor;
            scheduledExecutor = scheduledExecutorService;
            handler = sessionHandler;
            this.stateHolder = stateHolder;
            // Only mode 2 adds quirks, and it adds both names, so every other mode leaves the set
            // empty and build returns a BaseSession.
            if (quirkMode == 2) {
                quirks.add("deferrableSurface_close");
            }
            if (quirkMode == 2) {
                quirks.add("wait_for_request");
            }
        }

        public SessionOpener build() {
            if (quirks.isEmpty()) {
                return new SessionOpener(new BaseSession(stateHolder, executor, scheduledExecutor, handler));
            }
            return new SessionOpener(new QuirkSession(quirks, stateHolder, executor, scheduledExecutor, handler));
        }
    }

    public SessionOpener(SessionDelegate delegate) {
        this.session = delegate;
    }

    /**
     * Returns whatever the delegate's stop reports.
     */
    public boolean stop() {
        return session.stop();
    }
}
