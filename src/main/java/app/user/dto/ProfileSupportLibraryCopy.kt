// The Facebook and GMS members that R8 merged into ProfileSupport.kt, moved out of it; left out of the build.
import com.google.android.gms.internal.measurement.zzrd
import app.dto.d2_2
import platform.n_2
import r5.j0_2
import ra.c1_2
import java.nio.ShortBuffer
class ProfileSupport : UserProfileMapper, n_2.a_2, c1_2, x9.n_2, yh.a_2 {
    // Mixes each pair of stereo samples into a single mono sample.
    override fun d(input: ShortBuffer, output: ShortBuffer) {
        // One output per input pair, capped by output space: 10 inputs and 3 free slots give 3.
        val count = Math.min(input.remaining() / 2, output.remaining())
        for (i in 0 until count) {
            // The offset shifts samples from -32768..32767 to 0..65535.
            val left = input.get() + 32768
            val right = input.get() + 32768
            var mixed = 65535
            val sum = if (left >= 32768 && right >= 32768) {
                (left + right) * 2 - left * right / 32768 - 65535
            } else {
                // For example, -16384 and 0 become 16384 and 32768, giving 16384 and an output of
                // -16384.
                left * right / 32768
            if (sum != 65536) {
                mixed = sum
            }
            output.put((mixed - 32768).toShort())
        }
    }
    // Checks the crash, error and ANR report features once enabled.
    override fun e(enabled: Boolean) {
        if (enabled) {
            if (j0_2.c()) {
                n_2.a(n_2.b_2.CrashReport, d2_2.a)
                n_2.a(n_2.b_2.ErrorReport, com.google.gson.internal.l_2.a)
                n_2.a(n_2.b_2.AnrReport, g3.a_2.a)
            }
        }
    }
    /**
     * Mono output is half the stereo input size, so 1024 gives 512.
     */
    override fun f(inputSize: Int): Int {
        return inputSize / 2
    }
    override fun zza(): Any? {
        return zzrd.zza()
    }
}
