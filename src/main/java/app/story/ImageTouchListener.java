package app.story;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.story2.MediaLiveData;
import app.story2.StoryCommands;
import app.ui.MediaLoader;
import rk.b0_2;
import rk.w_2;

/**
 * isScaling and downPoint are holders shared across calls, so pinch and press state carry from
 * event to event. A short press and release without a pinch passes the uri text to setTitle.
 */
public final class ImageTouchListener implements View.OnTouchListener {
    public final b0_2 downPoint;
    public final w_2 isScaling;
    public final MediaLiveData mediaLiveData;
    public final PlayerViewHolder holder;

    public ImageTouchListener(w_2 isScaling, PlayerViewHolder playerViewHolder, MediaLiveData liveData, b0_2 downPoint) {
        this.isScaling = isScaling;
        this.holder = playerViewHolder;
        this.mediaLiveData = liveData;
        this.downPoint = downPoint;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        w_2 isScaling = this.isScaling;
        PlayerViewHolder playerViewHolder = this.holder;
        MediaLiveData liveData = this.mediaLiveData;
        b0_2 downPoint = this.downPoint;
        // Any event with two or more pointers marks scaling and sends the image to MediaLoader at
        // the pinch midpoint.
        if (motionEvent.getPointerCount() >= 2) {
            isScaling.a = true;
            float divisor = 2.0f;
            PointF pointF = new PointF((motionEvent.getX(1) + motionEvent.getX(0)) / divisor, (motionEvent.getY(1) + motionEvent.getY(0)) / divisor);
            Context context = view.getContext();
            MediaLoader mediaLoader = null;
            if (context instanceof MediaLoader) {
                mediaLoader = (MediaLoader) context;
            }
            if (mediaLoader != null) {
                AppCompatImageView appCompatImageView = playerViewHolder.binding.image;
                mediaLoader.loadImage(appCompatImageView, liveData.uri, pointF);
            }
        }
        // ACTION_DOWN records the press position for the tap check on release.
        if (motionEvent.getAction() == 0) {
            downPoint.a = new PointF(motionEvent.getX(), motionEvent.getY());
        }
        if (motionEvent.getAction() == 1) {
            PointF upPoint = new PointF(motionEvent.getX(), motionEvent.getY());
            // With no recorded press, pressPoint is null and the release is never a tap.
            PointF pressPoint = (PointF) downPoint.a;
            boolean isTap = false;
            // a release within 10px of the press counts as a tap
            if (pressPoint != null && ((float) Math.hypot((double) (upPoint.x - pressPoint.x), (double) (upPoint.y - pressPoint.y))) < 10.0f) {
                isTap = true;
            }
            if (!isScaling.a) {
                if (isTap) {
                    StoryCommands itemClick = playerViewHolder.itemClick;
                    String uri = liveData.uri.toString();
                    itemClick.setTitle(uri);
                }
            }
            // Every release clears the flag, so the next gesture starts as not scaling.
            isScaling.a = false;
        }
        return true;
    }
}
