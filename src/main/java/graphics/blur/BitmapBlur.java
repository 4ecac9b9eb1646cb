/*
 * Blurs a bitmap in place with RenderScript's intrinsic Gaussian blur and returns that same
 * bitmap. Every RenderScript object is destroyed in the finally block, whether the blur succeeds
 * or throws.
 */
package graphics.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class BitmapBlur {

  /**
   * The radius goes straight to setRadius, which accepts only values above 0 and up to 25.
   */
  public static Bitmap blur(final Context context, final Bitmap bitmap, final int radius) {
    RenderScript renderScript = null;
    Allocation input = null;
    Allocation output = null;
    ScriptIntrinsicBlur blur = null;
    try {
      renderScript = RenderScript.create(context);
      renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
      input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
      // The output gets the same type as the input, so its dimensions and element match the
      // bitmap.
      output = Allocation.createTyped(renderScript, input.getType());
      // U8_4 means four bytes per pixel, the layout of ARGB_8888 bitmaps.
      blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
      blur.setInput(input);
      blur.setRadius(radius);
      blur.forEach(output);
      // Overwrites the caller's bitmap, so the returned object is the argument itself.
      output.copyTo(bitmap);
      return bitmap;
    }
    finally {
      // This releases only this context, after the objects created from it.
      if (input != null) input.destroy();
      if (output != null) output.destroy();
      if (blur != null) blur.destroy();
      if (renderScript != null) renderScript.destroy();
    }
  }
}
