/*
 * Fans camera-session lifecycle events out to listeners. The outer class forwards each of its
 * seven events to every listener in its list, in list order, passing the same session through. The
 * nested adapter goes the other way: it collapses a list of platform
 * CameraCaptureSession.StateCallback objects into one callback. It then delivers each event after
 * turning the wrapper session into the platform session through sessionCompat.
 */
package app.callbacks2;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeSessionCallback extends NewsViewHolder.Listener {
    /**
     * addAll copies the given list's elements into this list, so later changes to the caller's
     * list do not change who is notified.
     */
    public final ArrayList<NewsViewHolder.Listener> callbacks = new ArrayList<>();

    public CompositeSessionCallback(List<NewsViewHolder.Listener> list) {
        this.callbacks.addAll(list);
    }

    @Override
    public void onActive(NewsViewHolder session) {
        // Delivery follows insertion order, and a listener that throws stops delivery to every
        // listener after it for that event.
        Iterator<NewsViewHolder.Listener> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onActive(session);
        }
    }

    @Override
    public void onCaptureQueueEmpty(NewsViewHolder session) {
        Iterator<NewsViewHolder.Listener> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onCaptureQueueEmpty(session);
        }
    }

    @Override
    public void onClosed(NewsViewHolder session) {
        Iterator<NewsViewHolder.Listener> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onClosed(session);
        }
    }

    @Override
    public void onConfigureFailed(NewsViewHolder session) {
        Iterator<NewsViewHolder.Listener> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onConfigureFailed(session);
        }
    }

    @Override
    public void onConfigured(NewsViewHolder session) {
        Iterator<NewsViewHolder.Listener> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onConfigured(session);
        }
    }

    @Override
    public void onReady(NewsViewHolder session) {
        Iterator<NewsViewHolder.Listener> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onReady(session);
        }
    }

    @Override
    public void onSurfacePrepared(NewsViewHolder session, Surface surface) {
        Iterator<NewsViewHolder.Listener> it = this.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onSurfacePrepared(session, surface);
        }
    }

    /**
     * Bridges the NewsViewHolder.Listener events to a platform session StateCallback built once
     * from a list.
     */
    public static final class SessionStateCallbackAdapter extends NewsViewHolder.Listener {
        public final CameraCaptureSession.StateCallback callback;

        public SessionStateCallbackAdapter(List<CameraCaptureSession.StateCallback> list) {
            CameraCaptureSession.StateCallback sessionStateCallback;
            // An empty list gets a SimilarStoryViewHolder instance, a single callback is used
            // directly without wrapping, and two or more are combined in a ResultState.
            if (list.isEmpty()) {
                sessionStateCallback = new SimilarStoryViewHolder();
            } else if (list.size() == 1) {
                sessionStateCallback = list.get(0);
            } else {
                sessionStateCallback = new ResultState(list);
            }
            this.callback = sessionStateCallback;
        }

        @Override
        public void onActive(NewsViewHolder session) {
            // unwrap() on the session's compat wrapper supplies the CameraCaptureSession that the
            // platform callback expects.
            this.callback.onActive(session.sessionCompat().unwrap());
        }

        @Override
        public void onCaptureQueueEmpty(NewsViewHolder session) {
            this.callback.onCaptureQueueEmpty(session.sessionCompat().unwrap());
        }

        @Override
        public void onClosed(NewsViewHolder session) {
            this.callback.onClosed(session.sessionCompat().unwrap());
        }

        @Override
        public void onConfigureFailed(NewsViewHolder session) {
            this.callback.onConfigureFailed(session.sessionCompat().unwrap());
        }

        @Override
        public void onConfigured(NewsViewHolder session) {
            // This event, unlike the others, casts the session to BaseSession and reads
            // impl.captureSession directly, so any other NewsViewHolder type throws
            // ClassCastException here.
            this.callback.onConfigured(((BaseSession) session).sessionCompat().impl.captureSession);
        }

        @Override
        public void onReady(NewsViewHolder session) {
            this.callback.onReady(session.sessionCompat().unwrap());
        }

        @Override
        public void onSurfacePrepared(NewsViewHolder session, Surface surface) {
            this.callback.onSurfacePrepared(session.sessionCompat().unwrap(), surface);
        }
    }
}
