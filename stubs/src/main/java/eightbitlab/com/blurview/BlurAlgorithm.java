// Stand-in for BlurView 2.x (eightbitlab.com.blurview, JitPack only): the blur algorithm interface.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float blurRadius);

    void destroy();

    boolean canModifyBitmap();

    Bitmap.Config getSupportedBitmapConfig();

    float scaleFactor();

    void render(Canvas canvas, Bitmap bitmap);
}
