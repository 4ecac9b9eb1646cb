/*
 * Handles touches on a story image. A touch with two or more pointers marks a scale gesture and
 * asks the hosting MediaLoader context to load the image centred on the midpoint between the first
 * two pointers. A press and release less than 10px apart, with no scaling in between, counts as a
 * tap and passes the media URI string to the item-click commands' setTitle. The press point and
 * the scaling flag live in Ref holders supplied by the creator, so they persist between touch
 * events.
 */
package app.story;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.story2.MediaLiveData;
import app.story2.StoryCommands;
import app.ui.MediaLoader;
import kotlin.jvm.internal.Ref;

public final class ImageTouchListener implements View.OnTouchListener {
    public final Ref.ObjectRef<PointF> downPoint;
    public final Ref.BooleanRef isScaling;
    public final MediaLiveData mediaLiveData;
    public final PlayerViewHolder holder;

    public ImageTouchListener(Ref.BooleanRef isScaling, PlayerViewHolder playerViewHolder, MediaLiveData liveData, Ref.ObjectRef<PointF> downPoint) {
        this.isScaling = isScaling;
        this.holder = playerViewHolder;
        this.mediaLiveData = liveData;
        this.downPoint = downPoint;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Ref.BooleanRef isScaling = this.isScaling;
        PlayerViewHolder playerViewHolder = this.holder;
        MediaLiveData liveData = this.mediaLiveData;
        Ref.ObjectRef<PointF> downPoint = this.downPoint;
        if (motionEvent.getPointerCount() >= 2) {
            isScaling.element = true;
            float divisor = 2.0f;
            // The midpoint averages the first two pointers: (100,200) and (300,400) give
            // (200,300).
            PointF pointF = new PointF((motionEvent.getX(1) + motionEvent.getX(0)) / divisor, (motionEvent.getY(1) + motionEvent.getY(0)) / divisor);
            Context context = view.getContext();
            MediaLoader mediaLoader = null;
            // The load only happens when the view's context implements MediaLoader; otherwise the
            // pinch only sets the flag.
            if (context instanceof MediaLoader) {
                mediaLoader = (MediaLoader) context;
            }
            if (mediaLoader != null) {
                AppCompatImageView appCompatImageView = playerViewHolder.getBinding().image;
                mediaLoader.loadImage(appCompatImageView, liveData.uri, pointF);
            }
        }
        // ACTION_DOWN fires only for the first finger, so the stored press point is where the
        // gesture began.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.element = new PointF(motionEvent.getX(), motionEvent.getY());
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            PointF upPoint = new PointF(motionEvent.getX(), motionEvent.getY());
            PointF pressPoint = (PointF) downPoint.element;
            boolean isTap = false;
            // a release within 10px of the press counts as a tap
            if (pressPoint != null && ((float) Math.hypot((double) (upPoint.x - pressPoint.x), (double) (upPoint.y - pressPoint.y))) < 10.0f) {
                isTap = true;
            }
            if (!isScaling.element) {
                if (isTap) {
                    StoryCommands itemClick = playerViewHolder.getItemClick();
                    String uri = liveData.uri.toString();
                    itemClick.setTitle(uri);
                }
            }
            // The flag is cleared on every release, so the next gesture starts as a possible tap.
            isScaling.element = false;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the later move and up
        // events.
        return true;
    }
}
