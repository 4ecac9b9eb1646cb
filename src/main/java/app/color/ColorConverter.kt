package app.color

import android.graphics.Color
import com.google.android.gms.internal.measurement.zzop
import platform.n_2
import r5.p_2
import ra.c1_2
import ra.e0_2
import v3.a0_2
import w3.b_2
import w3.c_2

/** convert colors to argb int color */
class ColorConverter : n_2.a_2, c1_2, a0_2 {

    /**
     * Reads one colour as red, green, blue and optional alpha, either bare or inside an array, and
     * returns it as an ARGB int.
     */
    @Throws(b_2::class)
    override fun b(reader: c_2, scale: Float): Any {
        // the components may be wrapped in an array
        val isArray = reader.A() == 1
        if (isArray) {
            reader.a()
        }
        var red = reader.n()
        var green = reader.n()
        var blue = reader.n()
        // alpha is optional and defaults to 1.0
        var alpha = if (reader.A() == 7) reader.n() else 1.0
        // Closes the array only when it was opened above, so the reader stays balanced.
        if (isArray) {
            reader.i()
        }
        // components of 1.0 or below are scaled up to 0..255
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0
            green *= 255.0
            blue *= 255.0
            // Alpha is scaled only with the colour channels, so alpha 0.5 with channels (1, 0.5,
            // 0) gives 127, 255, 127, 0.
            if (alpha <= 1.0) {
                alpha *= 255.0
            }
        }
        // toInt truncates, so 127.5 becomes 127.
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    override fun zza(): Any? {
        // the list is read but not used
        e0_2.a_7
        return zzop.zzb()
    }

    override fun e(decodeHwEnabled: Boolean) {
        if (decodeHwEnabled) p_2.n = true
    }

    companion object {
        @JvmField
        var log: xm.a_2? = null

        @JvmField
        val INSTANCE = ColorConverter()

        @JvmField
        val PARSER = ColorConverter()

        @JvmField
        val LISTENER = ColorConverter()

        @JvmField
        val SUPPLIER = ColorConverter()
    }
}
