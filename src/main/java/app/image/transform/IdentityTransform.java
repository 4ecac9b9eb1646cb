/*
 * Size transform that returns its input unchanged, usable as a no-op step.
 */
package app.image.transform;

public final class IdentityTransform implements SizeTransform {

    @Override
    public Size transform(Size source) {
        // 把傳進來的 Size 原封不動回傳
        return source;
    }
}
