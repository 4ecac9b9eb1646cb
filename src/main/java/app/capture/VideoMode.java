/*
 * Video capture mode that supplies a plain opaque cyan FrameLayout as its view and a localized
 * title. Its touch rectangle comes from the PhotoMode it wraps, and its resume and pause hooks do
 * nothing.
 */
package app.capture;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import tw.welvivel.miin.R;

public final class VideoMode implements CaptureMode {
    public PhotoMode photoMode;

    public VideoMode(PhotoMode photoMode) {
        this.photoMode = photoMode;
    }

    @Override
    public void onResume() {
        // ignore
    }

    @Override
    public void onPause() {
        // ignore
    }

    @Override
    public View createView(Context context) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(0xFF00FFFF);
        return view;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.video);
    }

    @Override
    public Rect getTouchRect() {
        // This returns null whenever the wrapped photo mode has no view or its shutter isn't
        // accepting touch.
        return photoMode.getTouchRect();
    }
}
