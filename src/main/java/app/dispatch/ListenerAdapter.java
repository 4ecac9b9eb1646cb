/*
 * Forwards each image-available notification to the owning ImageReaderPipeline inside the
 * pipeline's lock, so handling cannot overlap the close that ReleaseRunnable runs under that same
 * lock.
 */
package app.dispatch;

import app.camera.core.ImageReaderSource;

public final class ListenerAdapter implements ImageReaderSource.Listener {
    public final ImageReaderPipeline owner;

    @Override
    public final void onImageAvailable(ImageReaderSource source) {
        ImageReaderPipeline pipeline = this.owner;
        synchronized (pipeline.lock) {
            pipeline.handleImage(source);
        }
    }

    public ListenerAdapter(ImageReaderPipeline pipeline) {
        this.owner = pipeline;
    }
}
