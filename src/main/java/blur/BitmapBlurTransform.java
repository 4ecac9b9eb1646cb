/*
 * Downscales a Glide bitmap by an integer sampling factor and then blurs the smaller copy, reading
 * the radius and sampling from the BlurTransformation it is cast to. The source is drawn into a
 * pooled ARGB_8888 bitmap through a canvas scaled by 1/sampling, and BitmapBlur.blur is tried
 * first. If that throws RSRuntimeException, a stack blur runs in Java instead. It does a
 * horizontal pass into per-channel arrays and a vertical pass back into the pixel array, each
 * keeping running weighted sums over a circular window of 2*radius+1 pixels. The blurred bitmap
 * keeps its reduced size and is returned wrapped for the pool.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import graphics.blur.BitmapBlur;

public abstract class BitmapBlurTransform implements Transformation<Bitmap> {
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int width, int height) {
        // Glide accepts only positive sizes or Target.SIZE_ORIGINAL; zero or any other negative
        // value is rejected before any bitmap is touched.
        if (!Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + width + " or height: " + height + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, in which case the source bitmap's own
        // dimension is taken.
        int outWidth = width == Integer.MIN_VALUE ? toTransform.getWidth() : width;
        int outHeight = height == Integer.MIN_VALUE ? toTransform.getHeight() : height;

        Context appContext = context.getApplicationContext();

        // The only subclass is BlurTransformation.
        BlurTransformation transformation = (BlurTransformation) this;
        int sourceWidth = toTransform.getWidth();
        int sourceHeight = toTransform.getHeight();
        // Integer division truncates, so a 1081x1921 source with sampling 4 gives 270x480.
        // Sampling 0 throws ArithmeticException here.
        int scaledWidth = sourceWidth / transformation.sampling;
        int scaledHeight = sourceHeight / transformation.sampling;
        // get, unlike getDirty, hands back a bitmap with only transparent pixels, so a reused pool
        // entry leaves no old content under the drawn image.
        Bitmap bitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        bitmap.setDensity(toTransform.getDensity());
        Canvas canvas = new Canvas(bitmap);
        // With sampling 4 the scale is 0.25, so drawing the full-size source at the origin exactly
        // fills the scaled bitmap.
        float scale = 1.0F / transformation.sampling;
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of picking single source pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0.0F, 0.0F, paint);

        try {
            // Only RSRuntimeException from this call falls through to the software blur below; any
            // other exception propagates out of transform.
            BitmapBlur.blur(appContext, bitmap, transformation.radius);
        } catch (RSRuntimeException e) {
            // RenderScript failed: fall back to a software stack blur.
            int radius = transformation.radius;
            Bitmap bitmap2 = bitmap;
            // The software path runs only for a radius of 1 or more. A smaller radius leaves
            // `bitmap` scaled but unblurred.
            if (radius >= 1) {
                int w = bitmap2.getWidth();
                int h = bitmap2.getHeight();
                // wm and hm are the last valid column and row indices, used to clamp window reads
                // at the edges.
                int wm = w - 1;
                int hm = h - 1;
                int wh = w * h;
                // div is the window length: radius 25 gives 51 taps.
                int div = radius + radius + 1;
                // r, g and b hold the horizontal pass result for each pixel, indexed row-major
                // like pix, and feed the vertical pass.
                int[] r = new int[wh];
                int[] g = new int[wh];
                int[] b = new int[wh];
                int rsum;
                int gsum;
                int bsum;
                int x;
                int y;
                int i;
                int p;
                int yp;
                int yi;
                int yw;
                int rbs;
                // vmin caches where the pixel entering the window is read, first per column and
                // then per row. It is sized for the larger side so both passes can share it.
                int[] vmin = new int[Math.max(w, h)];
                // divsum is ((div+1)/2)^2 = (radius+1)^2, the total of the triangular weights 1,
                // 2, ..., radius+1, ..., 2, 1. Radius 25 gives 26*26 = 676.
                int divsum = div + 1 >> 1;
                divsum *= divsum;
                // dv turns a weighted channel sum into its average by table lookup. The largest
                // possible sum is 255*divsum, which stays below the table size of 256*divsum.
                int[] dv = new int[256 * divsum];

                for (i = 0; i < 256 * divsum; ++i) {
                    dv[i] = (i / divsum);
                }

                yw = yi = 0;
                // stack is a circular buffer of div RGB triples: the pixels currently inside the
                // window.
                int[][] stack = new int[div][3];
                int stackpointer;
                int[] sir;
                int rbs1;
                int routsum;
                int goutsum;
                int boutsum;
                int rinsum;
                int ginsum;
                int binsum;


                // pix holds the scaled bitmap's ARGB pixels row by row. The horizontal pass reads
                // it and the vertical pass overwrites it.
                int[] pix = new int[w * h];
                bitmap2.getPixels(pix, 0, w, 0, 0, w, h);
                // r1 is the weight of the centre pixel; a pixel at distance d from the centre gets
                // weight r1 - d.
                int r1 = radius + 1;

                // Horizontal pass: one sweep per row, writing channel averages into r, g and b.
                for (y = 0; y < h; ++y) {
                    bsum = gsum = rsum = 0;
                    boutsum = goutsum = routsum = 0;
                    binsum = ginsum = rinsum = 0;

                    // Primes the window for x = 0. Positions left of the row start are clamped to
                    // column 0, so the edge pixel is repeated. The centre and left half go into
                    // the out-sums and the right half into the in-sums.
                    for (i = -radius; i <= radius; ++i) {
                        p = pix[yi + Math.min(wm, Math.max(i, 0))];
                        sir = stack[i + radius];
                        // Masks the red, green and blue bytes out of the packed ARGB int; alpha is
                        // not blurred.
                        sir[0] = (p & 16711680) >> 16;
                        sir[1] = (p & '\uff00') >> 8;
                        sir[2] = p & 255;
                        rbs1 = r1 - Math.abs(i);
                        rsum += sir[0] * rbs1;
                        gsum += sir[1] * rbs1;
                        bsum += sir[2] * rbs1;
                        if (i > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }
                    }

                    stackpointer = radius;

                    // Each step outputs the average for x, then slides the window one pixel right.
                    // Subtracting the out-sum shifts every weight down by one. The oldest slot is
                    // dropped and refilled with the pixel at x+radius+1, clamped to wm. The new
                    // centre then moves from the in-sums to the out-sums.
                    for (x = 0; x < w; ++x) {
                        r[yi] = dv[rsum];
                        g[yi] = dv[gsum];
                        b[yi] = dv[bsum];
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        p = stackpointer - radius + div;
                        sir = stack[p % div];
                        routsum -= sir[0];
                        goutsum -= sir[1];
                        boutsum -= sir[2];
                        // vmin depends only on x, so it is filled during row 0 and reused for
                        // every later row.
                        if (y == 0) {
                            vmin[x] = Math.min(x + radius + 1, wm);
                        }

                        int pa = pix[yw + vmin[x]];
                        sir[0] = (pa & 16711680) >> 16;
                        sir[1] = (pa & '\uff00') >> 8;
                        sir[2] = pa & 255;
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        stackpointer = (stackpointer + 1) % div;
                        sir = stack[stackpointer % div];
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                        rinsum -= sir[0];
                        ginsum -= sir[1];
                        binsum -= sir[2];
                        ++yi;
                    }

                    yw += w;
                }

                // Vertical pass: the same sliding window runs down each column over r, g and b and
                // writes the result back into pix.
                for (x = 0; x < w; ++x) {
                    binsum = ginsum = rinsum = 0;
                    boutsum = goutsum = routsum = 0;
                    bsum = gsum = rsum = 0;
                    rbs = -radius;
                    // yp starts radius rows above the top; Math.max(0, yp) below clamps those rows
                    // to row 0.
                    yp = rbs * w;

                    for (i = rbs; i <= radius; ++i) {
                        yi = Math.max(0, yp) + x;
                        sir = stack[i + radius];
                        sir[0] = r[yi];
                        sir[1] = g[yi];
                        sir[2] = b[yi];
                        int rbs2 = r1 - Math.abs(i);
                        rsum += r[yi] * rbs2;
                        gsum += g[yi] * rbs2;
                        bsum += b[yi] * rbs2;
                        if (i > 0) {
                            rinsum += sir[0];
                            ginsum += sir[1];
                            binsum += sir[2];
                        } else {
                            routsum += sir[0];
                            goutsum += sir[1];
                            boutsum += sir[2];
                        }

                        // yp stops advancing at the last row, so window rows past the bottom
                        // repeat row hm. With h = 3 and radius 5, positions 2 to 5 all read row 2.
                        if (i < hm) {
                            yp += w;
                        }
                    }

                    yi = x;
                    int stackpointer2 = radius;

                    for (y = 0; y < h; ++y) {
                        // Keeps each pixel's original alpha byte and replaces its RGB with the
                        // blurred averages.
                        pix[yi] = pix[yi] & -16777216 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                        rsum -= routsum;
                        gsum -= goutsum;
                        bsum -= boutsum;
                        p = stackpointer2 - radius + div;
                        sir = stack[p % div];
                        routsum -= sir[0];
                        goutsum -= sir[1];
                        boutsum -= sir[2];
                        // Column 0 runs first, so it replaces the horizontal pass's column indices
                        // in vmin with row offsets already multiplied by w before any other column
                        // reads them.
                        if (x == 0) {
                            vmin[y] = Math.min(y + r1, hm) * w;
                        }

                        p = x + vmin[y];
                        sir[0] = r[p];
                        sir[1] = g[p];
                        sir[2] = b[p];
                        rinsum += sir[0];
                        ginsum += sir[1];
                        binsum += sir[2];
                        rsum += rinsum;
                        gsum += ginsum;
                        bsum += binsum;
                        stackpointer2 = (stackpointer2 + 1) % div;
                        sir = stack[stackpointer2];
                        routsum += sir[0];
                        goutsum += sir[1];
                        boutsum += sir[2];
                        rinsum -= sir[0];
                        ginsum -= sir[1];
                        binsum -= sir[2];
                        yi += w;
                    }
                }

                // Writes the result into the same scaled bitmap, so bitmap still refers to the
                // blurred image.
                bitmap2.setPixels(pix, 0, w, 0, 0, w, h);
                bitmap = bitmap2;
            } else {
                bitmap = bitmap2;
            }
        }

        // If the result is the input bitmap itself, the incoming resource is returned as is.
        // Otherwise the new bitmap is wrapped with the pool so Glide can give it back when the
        // resource is released.
        return toTransform.equals(bitmap) ? resource : BitmapResource.obtain(bitmap, bitmapPool);
    }
}
