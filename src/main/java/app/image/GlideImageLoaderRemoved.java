// Branches that R8 merged into GlideImageLoader.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.luck.picture.lib.PictureExternalPreviewActivity$c_2$a;
import e5.c_2;
import j5.j_2;
import k5.f_2;
import n5.e_2;
import z0.d_2;
public final class GlideImageLoader implements xg.b_2 {
    public final void a(Context context, String url, ImageView imageView) {
            .as(c_2.class)
            .apply(RequestManager.F)
    public final void b(Context context, String url, ImageView imageView) {
        RequestBuilder requestBuilder = Glide.with(context)
            .c()
            .r()
            .apply(new j_2().m(R.drawable.picture_image_placeholder));
        requestBuilder.into(new k5.b_2(imageView) {
            public final void e(Bitmap bitmap) {
                d_2 roundedDrawable = new d_2(resources, bitmap);
                if (roundedDrawable.g != 8.0f) {
                    roundedDrawable.d.setShader(roundedDrawable.e);
                    roundedDrawable.g = 8.0f;
                    roundedDrawable.invalidateSelf();
        }, null, requestBuilder, e_2.a);
    public final void c(Context context, String url, ImageView imageView) {
    public final void d(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, gh.b_2 callback) {
        RequestBuilder requestBuilder
            = Glide.with(context).asBitmap().load(url);
        requestBuilder.into(new f_2(imageView) {
            public final void e(Object obj) {
                Bitmap bitmap = (Bitmap) obj;
                    ((PictureExternalPreviewActivity$c_2$a) callback).this$1.this$0.L0();
                        longImageView.C(new oh.e_2(bitmap), new oh.f_2(0.0f, new PointF(0.0f, 0.0f), 0));
            public final void i(Drawable drawable) {
                f(null);
                c(drawable);
                    ((PictureExternalPreviewActivity$c_2$a) callback).this$1.this$0.L0();
            public final void k(Drawable drawable) {
                f(null);
                c(drawable);
                    ((PictureExternalPreviewActivity$c_2$a) callback).this$1.this$0.U0();
        }, null, requestBuilder, e_2.a);
    public final void e(Context context, String url, ImageView imageView) {
            .c()
            .apply(new j_2().m(R.drawable.picture_image_placeholder))
}
