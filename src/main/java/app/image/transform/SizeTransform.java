/*
 * Single-method contract mapping one Size to another, implemented by the crop, even, identity and
 * chain transforms.
 */
package app.image.transform;

public interface SizeTransform {
    Size transform(Size source);
}
