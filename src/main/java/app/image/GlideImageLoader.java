/*
 * Supplies the picture selector with Glide-backed image loading through one lazily created shared
 * instance. Each method starts a Glide request bound to the given context and delivers the result
 * into the supplied view, either directly or through a custom target that post-processes the
 * bitmap. The folder and grid variants load fixed-size center-cropped thumbnails with a
 * placeholder, while the long-image variant chooses at runtime between a plain ImageView and a
 * zoomable subsampling view and reports loading progress to an optional callback.
 */
package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import tw.welvivel.miin.R;

public final class GlideImageLoader implements ImageEngine {
    public static GlideImageLoader instance;

    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public final void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .asGif()
            .load(url)
            .into(imageView);
    }

    @Override
    public final void loadFolderImage(Context context, String url, ImageView imageView) {
        // The 180 by 180 request is scaled by sizeMultiplier 0.5, so the thumbnail is decoded at
        // about 90 by 90 pixels before center cropping.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
            .into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    // Wraps the bitmap so its corners can be rounded instead of setting it on the
                    // view as is.
                    Resources resources = context.getResources();
                    RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
                    // Rounds the corners to a radius of 8
                    roundedDrawable.setCornerRadius(8.0f);
                    imageView.setImageDrawable(roundedDrawable);
                }
            });
    }

    @Override
    public final void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public final void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(Bitmap bitmap) {
                // Loading is hidden before the null check, so the indicator goes away even when no
                // bitmap arrives.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    boolean isLongImage;
                    // Strictly taller than three widths counts as long: 1000 by 3500 switches to
                    // the subsampling view, while 1000 by 3000 stays in the ImageView.
                    isLongImage = bitmap.getHeight() > 3 * width;
                    // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two views is
                    // shown.
                    longImageView.setVisibility(isLongImage ? 0 : 8);
                    imageView.setVisibility(isLongImage ? 8 : 0);
                    if (isLongImage) {
                        // The long view gets quick scale, zoom and panning, a 100 ms double-tap
                        // zoom, and the cached bitmap with an explicit initial view state.
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.setImage(ImageSource.cachedBitmap(bitmap), new ImageViewState(0.0f, new PointF(0.0f, 0.0f), 0));
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }

            @Override
            public void onLoadFailed(Drawable drawable) {
                super.onLoadFailed(drawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadStarted(Drawable drawable) {
                super.onLoadStarted(drawable);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }
        });
    }

    @Override
    public final void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells load a 200 by 200 center-cropped image with the same placeholder as folders,
        // without the size multiplier or rounding.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .apply(new RequestOptions().placeholder(R.drawable.picture_image_placeholder))
            .into(imageView);
    }
}
