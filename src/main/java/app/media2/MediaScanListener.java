/*
 * Relays a finished media scan to the request's handler. When the ScanRequest has a listener, a
 * DispatchRunnable carrying the request and the scanned path is posted there, so the follow-up
 * runs on that handler's thread. The Uri reported by the scanner is not passed on.
 */
package app.media2;

import android.media.MediaScannerConnection;
import android.net.Uri;

import dispatch.DispatchRunnable;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MediaScanHelper.ScanRequest request;

    public MediaScanListener(MediaScanHelper.ScanRequest request) {
        this.request = request;
    }

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String str, Uri uri) {
        MediaScanHelper.ScanRequest scanRequest = this.request;
        if (scanRequest.listener != null) {
            scanRequest.handler.post(new DispatchRunnable(scanRequest, str, 2));
        }
    }
}
