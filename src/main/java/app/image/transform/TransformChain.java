/*
 * Size transform that passes a size through its listed transforms in insertion order, each one
 * receiving the previous result. An empty list returns the input unchanged.
 */
package app.image.transform;

import java.util.ArrayList;

public final class TransformChain implements SizeTransform {

    public final ArrayList transforms = new ArrayList<>();

    @Override
    public Size transform(Size source) {
        // 依序套用每個轉換
        for (SizeTransform transform : (ArrayList<SizeTransform>) transforms) {
            source = transform.transform(source);
        }
        return source;
    }
}
