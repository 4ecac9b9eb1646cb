/*
 * Carries the blur radius and downsampling factor that the blur transform reads, and gives Glide
 * its cache identity from them. The disk cache key digest, equals and hashCode all depend only on
 * radius and sampling, so two instances with the same pair count as the same transformation.
 */
package blur;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class BlurTransformation extends BitmapBlurTransform {
    public final int radius;
    public final int sampling;

    public BlurTransformation() {
        // Defaults to radius 25 with sampling 1, which means no downscaling.
        this(25, 1);
    }

    /**
     * Values are not checked here. Sampling 0 makes `transform` throw, and a radius below 1 leaves
     * the fallback result unblurred.
     */
    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        StringBuilder sb = new StringBuilder();
        sb.append("jp.wasabeef.glide.transformations.BlurTransformation.1");
        sb.append(radius);
        sb.append(sampling);
        // Key.CHARSET is UTF-8, so the key bytes do not depend on the device's default charset.
        messageDigest.update(sb.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof BlurTransformation) {
            BlurTransformation tmp = (BlurTransformation)other;
            if (tmp.radius == this.radius && tmp.sampling == this.sampling) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Radius 25 with sampling 1 gives 737513610 + 25000 + 10 = 737538620. Instances that are
        // equal always hash alike, because only these two fields are used.
        return 737513610 + this.radius * 1000 + this.sampling * 10;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BlurTransformation(radius=");
        sb.append(this.radius);
        sb.append(", sampling=");
        sb.append(this.sampling);
        sb.append(')');
        return sb.toString();
    }
}
