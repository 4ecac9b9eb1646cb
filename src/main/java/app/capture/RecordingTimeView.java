/*
 * A recording timer row that draws a small filled dot followed by an m:ss label. onMeasure fixes
 * the height at 20dp and the dot at 8dp square, then makes the view as wide as the label plus two
 * dot widths. onLayout centers both children vertically and places the label one dot width after
 * the dot ends. setRecordedTime changes only the label text, and cancelAnimation ends the animator
 * field only if one is set and running.
 */
package app.capture;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import selection.SelectionConfig;
import util.DisplayUtils;

public final class RecordingTimeView extends FrameLayout {
    public final TextView timeText;
    public final RecordingTimeView.PulseDot dot;
    public ObjectAnimator animator;

    @Override
    public final void onLayout(boolean z, int l, int t, int r, int b) {
        int dotTop = (this.getMeasuredHeight() - this.dot.getMeasuredHeight()) / 2;
        this.dot.layout(0, dotTop, 0 + this.dot.getMeasuredWidth(), this.dot.getMeasuredHeight() + dotTop);
        int timeTextTop = (this.getMeasuredHeight() - this.timeText.getMeasuredHeight()) / 2;
        // The label starts at twice the dot width, which is 16dp for an 8dp dot, leaving the 8dp
        // gap that onMeasure reserved.
        l = this.dot.getMeasuredWidth() * 2;
        this.timeText.layout(l, timeTextTop, l + this.timeText.getMeasuredWidth(), this.timeText.getMeasuredHeight() + timeTextTop);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        heightMeasureSpec = DisplayUtils.dpToPx(this.getContext(), 20.0F);
        // 0x80000000 is MeasureSpec.AT_MOST, letting the label size to its text within the parent
        // width and 20dp; 1073741824 is MeasureSpec.EXACTLY, forcing the dot to 8dp.
        this.timeText.measure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, 0x80000000), MeasureSpec.makeMeasureSpec(heightMeasureSpec, 0x80000000));
        this.dot.measure(MeasureSpec.makeMeasureSpec(DisplayUtils.dpToPx(this.getContext(), 8.0F), 1073741824), MeasureSpec.makeMeasureSpec(DisplayUtils.dpToPx(this.getContext(), 8.0F), 1073741824));
        this.setMeasuredDimension(this.timeText.getMeasuredWidth() + this.dot.getMeasuredWidth() * 2, heightMeasureSpec);
    }

    public final void cancelAnimation() {
        if (this.animator != null && this.animator.isRunning()) {
            this.animator.end();
        }

    }

    public void setRecordedTime(int seconds) {
        // Negative values leave the text unchanged; 75 gives 1:15, and minutes are not capped, so
        // 3661 gives 61:01.
        if (seconds >= 0) {
            if (seconds == 0) {
                this.timeText.setText((CharSequence) "0:00");
            } else {
                int m = seconds / 60;
                int s = seconds % 60;
                this.timeText.setText(String.format("%d:%02d", Integer.valueOf(m), Integer.valueOf(s)));
            }
        }

    }

    public RecordingTimeView(Context context, SelectionConfig config) {
        super(context);
        this.timeText = new TextView(context);
        this.timeText.setTextSize(14.0F);
        this.timeText.setGravity(16);
        // Themes 1 and 2 get white text; any other value gets -16777216, opaque black.
        int colorSelectedText = config.style.theme;
        switch (colorSelectedText) {
            case 1:
            case 2:
                this.timeText.setTextColor(Color.WHITE);
                break;
            default:
                this.timeText.setTextColor(-16777216);
        }

        this.addView(this.timeText);
        // A 4dp radius fills the 8dp box the dot is measured to.
        this.dot = new RecordingTimeView.PulseDot(context, DisplayUtils.dpToPx(context, 4.0F));
        this.addView(this.dot);
    }

    public final class PulseDot extends View {
        public int radius;
        public Paint paint;

        @Override
        public final void onDraw(Canvas canvas) {
            canvas.drawCircle((float) this.getMeasuredWidth() / 2.0F, (float) this.getMeasuredHeight() / 2.0F, (float) this.radius, this.paint);
        }

        public PulseDot(Context context, int radius) {
            super(context);
            this.paint = new Paint(1);
            this.paint.setColor(-6286583);
            this.paint.setStyle(Paint.Style.FILL);
            this.radius = radius;
        }
    }
}
