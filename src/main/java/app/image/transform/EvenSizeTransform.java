/*
 * Size transform that rounds each side down to the nearest even number. Example: 1921x1081 becomes
 * 1920x1080.
 */
package app.image.transform;

public final class EvenSizeTransform implements SizeTransform {

    @Override
    public Size transform(Size source) {
        int longSide  = (int) (source.longSide  * 1.0f);
        int shortSide = (int) (source.shortSide * 1.0f);

        // 奇數時減一，讓長邊成為偶數
        int result = (longSide % 2) == 0 ? longSide : longSide - 1;

        // 奇數時減一，讓短邊成為偶數
        int result2 = (shortSide % 2) == 0 ? shortSide : shortSide - 1;

        Size newSize = new Size(result2, result);

        return newSize;
    }
}
