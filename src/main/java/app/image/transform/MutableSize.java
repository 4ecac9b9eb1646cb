/*
 * Size subclass that also keeps width and height in the order given, beside the sorted sides.
 */
package app.image.transform;

public final class MutableSize extends Size {

    public int width;
    public int height;

    public MutableSize(int mutableWidth, int mutableHeight) {
        super(mutableWidth, mutableHeight);

        this.width = mutableWidth;
        this.height = mutableHeight;
    }
}
