/*
 * Implements qi.a_2 by forwarding every call to a lazily created qi.a_2. On Android 12 (API 31)
 * and later that is qi.e_2; before that it is qi.f_2, built from the holder root's application
 * context.
 */
package app.story

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build

class BlurDelegate(fragment: StoryViewHolder) : qi.a_2 {
    val delegate: qi.a_2 by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            qi.e_2()
        } else {
            qi.f_2(fragment.binding.root.context.applicationContext)
        }
    }

    /**
     * If f throws, the stack trace is printed and the input bitmap is returned unchanged. The
     * other forwarded methods let exceptions propagate.
     */
    override fun f(p0: Bitmap, p1: Float): Bitmap {
        return try {
            delegate.f(p0, p1)
        } catch (e: Exception) {
            e.printStackTrace()
            p0
        }
    }

    override fun a() {
        delegate.a()
    }

    override fun b(): Float {
        return delegate.b()
    }

    override fun c(): Bitmap.Config {
        return delegate.c()
    }

    override fun d(): Boolean {
        return delegate.d()
    }

    override fun e(p0: Canvas, p1: Bitmap) {
        delegate.e(p0, p1)
    }
}
