/*
 * Pair of dimensions stored without orientation, as a long side and a short side, whatever order
 * they are passed in.
 */
package app.image.transform;

public class Size {

    public int longSide;
    public int shortSide;

    public Size(int first, int second) {
        // 不論參數順序，較大者為長邊、較小者為短邊
        int longSide  = Math.max(first, second);
        int shortSide = Math.min(first, second);

        this.longSide  = longSide;
        this.shortSide = shortSide;
    }
}
