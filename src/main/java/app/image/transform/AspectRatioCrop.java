/*
 * Size transform that crops a size to a target long-to-short ratio. It shortens whichever side is
 * too long and keeps the other side unchanged.
 */
package app.image.transform;

public final class AspectRatioCrop implements SizeTransform {

    public final float ratio;

    public AspectRatioCrop(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public Size transform(Size source) {
        int longSide = source.longSide;
        int shortSide = source.shortSide;

        float sourceRatio = ((float) longSide) / ((float) shortSide);

        // 比例小於或等於 1 時取倒數，讓比例一律以長邊 / 短邊表示
        float r = ratio;
        // Ratios of 1 or less are inverted, so 0.5 and 2 produce the same crop.
        if (!(r > 1.0f)) {
            r = 1.0f / r;
        }

        Size result;
        // Example with ratio 1.5: a 3000x1000 source (ratio 3) becomes 1500x1000. A 1200x1000
        // source (ratio 1.2) becomes 1200x800.
        if (sourceRatio > r) {
            // 以短邊為準，縮短長邊
            int newWidth = (int) (r * shortSide);
            result = new Size(shortSide, newWidth);
        } else if (sourceRatio < r) {
            // 以長邊為準，縮短短邊
            int newHeight = (int) (longSide / r);
            result = new Size(longSide, newHeight);
        } else {
            result = source;
        }

        return result;
    }
}
