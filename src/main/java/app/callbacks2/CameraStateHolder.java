/*
 * Holds shared camera bookkeeping: a lock object, three insertion-ordered sets, a map and the
 * executor used for callbacks. Its device StateCallback does nothing on open or error. On
 * disconnect, it queues a CameraStateTask with code 0 on that executor.
 */
package app.callbacks2;

import android.hardware.camera2.CameraDevice;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

public final class CameraStateHolder {
    public final Object lock = new Object();
    /**
     * LinkedHashSet keeps callbacks in the order they were added and drops duplicates.
     */
    public final LinkedHashSet openCallbacks = new LinkedHashSet<>();
    public final LinkedHashSet closedCallbacks = new LinkedHashSet<>();
    public final LinkedHashSet activeSessions = new LinkedHashSet<>();
    public final HashMap sessionMap = new HashMap<>();
    public final Executor executor;
    public final CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
        }

        @Override
        public void onError(CameraDevice cameraDevice, int error) {
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            // Here `this` is the anonymous StateCallback, not the holder, so the task receives the
            // callback object. The work runs on the executor rather than on the camera's callback
            // thread.
            executor.execute(new CameraStateTask(this, 0));
        }
    };

    public CameraStateHolder(Executor executor) {
        this.executor = executor;
    }
}
