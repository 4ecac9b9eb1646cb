package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.PictureExternalPreviewActivity$c_2$a;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import e5.c_2;

import j5.j_2;

import k5.f_2;

import n5.e_2;

import tw.welvivel.miin.R;

import z0.d_2;

public final class GlideImageLoader implements xg.b_2 {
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
    public final void a(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .as(c_2.class)
            .apply(RequestManager.F)
            .load(url)
            .into(imageView);
    }

    @Override
    public final void b(Context context, String url, ImageView imageView) {
        RequestBuilder requestBuilder = Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .c()
            .r()
            .apply(new j_2().m(R.drawable.picture_image_placeholder));
        // Takes the decoded bitmap and shows it as a rounded drawable instead of setting it
        // directly.
        requestBuilder.into(new k5.b_2(imageView) {
            @Override
            public final void e(Bitmap bitmap) {
                Resources resources = context.getResources();
                d_2 roundedDrawable = new d_2(resources, bitmap);
                // Rounds the corners to a radius of 8
                if (roundedDrawable.g != 8.0f) {
                    roundedDrawable.d.setShader(roundedDrawable.e);
                    roundedDrawable.g = 8.0f;
                    roundedDrawable.invalidateSelf();
                }
                imageView.setImageDrawable(roundedDrawable);
            }
        }, null, requestBuilder, e_2.a);
    }

    @Override
    public final void c(Context context, String url, ImageView imageView) {
        // Has no override or placeholder, so Glide sizes the load from the ImageView itself.
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public final void d(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, gh.b_2 callback) {
        // Has no size override, so a tall image keeps its full height for the long-image check
        // below.
        RequestBuilder requestBuilder
            = Glide.with(context).asBitmap().load(url);
        requestBuilder.into(new f_2(imageView) {
            @Override
            public final void e(Object obj) {
                Bitmap bitmap = (Bitmap) obj;
                // Notifies the callback before the bitmap is checked, so it fires even for a null
                // bitmap.
                if (callback != null) {
                    ((PictureExternalPreviewActivity$c_2$a) callback).this$1.this$0.L0();
                }
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    boolean isLongImage;
                    // An image counts as long only when its height is more than three times its
                    // width. For example, 1000 wide needs over 3000 high, and exactly 3000 stays
                    // in the plain view.
                    isLongImage = bitmap.getHeight() > 3 * width;
                    // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two views is
                    // shown.
                    longImageView.setVisibility(isLongImage ? 0 : 8);
                    imageView.setVisibility(isLongImage ? 8 : 0);
                    if (isLongImage) {
                        longImageView.setQuickScaleEnabled(true);
                        longImageView.setZoomEnabled(true);
                        longImageView.setPanEnabled(true);
                        longImageView.setDoubleTapZoomDuration(100);
                        longImageView.setMinimumScaleType(2);
                        longImageView.setDoubleTapZoomDpi(2);
                        longImageView.C(new oh.e_2(bitmap), new oh.f_2(0.0f, new PointF(0.0f, 0.0f), 0));
                    } else {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }

            // Notifies the callback the same way a delivered bitmap does; the next override calls
            // a different method.
            @Override
            public final void i(Drawable drawable) {
                f(null);
                c(drawable);
                if (callback != null) {
                    ((PictureExternalPreviewActivity$c_2$a) callback).this$1.this$0.L0();
                }
            }

            @Override
            public final void k(Drawable drawable) {
                f(null);
                c(drawable);
                if (callback != null) {
                    ((PictureExternalPreviewActivity$c_2$a) callback).this$1.this$0.U0();
                }
            }
        }, null, requestBuilder, e_2.a);
    }

    @Override
    public final void e(Context context, String url, ImageView imageView) {
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .c()
            .apply(new j_2().m(R.drawable.picture_image_placeholder))
            .into(imageView);
    }
}
