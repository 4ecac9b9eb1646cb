/*
 * A GL surface view that draws video through an AlphaRenderer and sizes itself to a fixed aspect
 * ratio. The constructor reads the background color, custom source and alpha value from XML
 * attributes into the renderer, except in layout preview. A player is attached through setPlayer,
 * which points its video output at the stored surface when one is present.
 */
package com.meldedex.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlayer;

import render.AlphaRendererCallback;
import tw.welvivel.miin.R;

/**
 * Movie view will provide surface for video rendering
 *
 */
@SuppressLint("ViewConstructor")
public class MeldeDexView extends EglMovieSurface {

    /**
     * Stays null in layout preview, because only the non-edit-mode branch creates it.
     */
    public AlphaRenderer renderer;

    public ExoPlayer player;
    public Handler mainHandler;
    public Surface surface;
    /**
     * Width divided by height, used by onMeasure. The default of 1 gives a square view.
     */
    public float aspectRatio = 1.0f;

    public MeldeDexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            // Requests an OpenGL ES 2 context, which matches the ES2 renderable bit that
            // MovieEglConfigChooser asks for.
            setEGLContextClientVersion(2);
            setEGLConfigChooser(new MovieEglConfigChooser());

            renderer = new AlphaRenderer();
            if (attrs != null) {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MeldeDexView);

                // A value of 0 is treated as unset, so transparent black cannot be chosen here.
                // Channels are scaled to 0..1; for example 0xFF8000 gives red 1.0, green about
                // 0.502 and blue 0.
                int color = typedArray.getColor(0x1, 0);
                if (color != 0x0) {
                    renderer.red = Color.red(color) / 255.0f;
                    renderer.green = Color.green(color) / 255.0f;
                    renderer.blue = Color.blue(color) / 255.0f;
                }

                // Any non-null string switches the renderer to the custom source.
                String file = typedArray.getString(0x2);
                if (file != null) {
                    renderer.useCustomSource = true;
                    renderer.customSource = file;
                }

                // The -1 default marks the attribute as absent. Other values are clamped, so 1.5
                // becomes 1.0 and -0.2 becomes 0.0.
                float alphaValue = typedArray.getFloat(0x0, -1);
                if (alphaValue != -1) {
                    // clamp to [0, 1]
                    double clamped = alphaValue;
                    if (clamped > 1.0) {
                        clamped = 1.0;
                    } else if (clamped < 0.0) {
                        clamped = 0.0;
                    }
                    renderer.alphaValue = clamped;
                }

                // Must come after every read, because the array cannot be used once it is
                // recycled.
                typedArray.recycle();
            }


            if (renderer != null) {
                renderer.callback = new AlphaRendererCallback(this);
            }

            setRenderer(renderer);

            bringToFront();
            setPreserveEGLContextOnPause(true);
            setOpaque(false);
        }
        setOpaque(false);
        // Bound to the main looper, so posted work runs on the UI thread whichever thread builds
        // the view.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Shrinks whichever side is too long for the ratio. With ratio 1, a 1000x500 spec gives
        // width 500, and a 400x1000 spec gives height 400. A height of 0 makes the quotient
        // infinite, and with width also 0 it is NaN; both cases end with a size of 0.
        if ((double) width / height > aspectRatio) {
            width = (int) (height * aspectRatio);
        } else {
            height = (int) (width / aspectRatio);
        }


        // The original modes are kept and only the sizes are replaced.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, widthMode),
                MeasureSpec.makeMeasureSpec(height, heightMode));

    }

    public void setPlayer(ExoPlayer exoPlayer) {
        this.player = exoPlayer;
        // Detaches any earlier surface first. If no surface is stored yet, the player is left with
        // no video output.
        player.setVideoSurface(null);
        if (null != this.surface) {
            player.setVideoSurface(this.surface);
        }
    }


}
