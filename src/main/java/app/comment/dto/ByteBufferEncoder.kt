/*
 * Writes a ByteBuffer to a file through ByteBuffers.writeToFile as a FileEncoder, returning a
 * Boolean instead of throwing, and also acts as a FlagSupplier. An IOException leaves the result
 * false and is logged only when debug logging is enabled for TAG.
 */
package app.comment.dto

import android.util.Log
import com.google.android.gms.internal.measurement.zzpy
import encoding.EncodeOptions
import encoding.FileEncoder
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import measurement.FlagSupplier
import measurement.MeasurementConfig
import util.ByteBuffers

class ByteBufferEncoder : FileEncoder<ByteBuffer>, FlagSupplier {

    override fun encode(
        data: ByteBuffer,
        file: File,
        options: EncodeOptions
    ): Boolean {
        // Stays false unless writeToFile returns without an IOException; options is never read.
        var success = false
        try {
            ByteBuffers.writeToFile(data, file)
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to write data", e)
            }
        }
        return success
    }

    override fun zza(): Any {
        // Loads the shared flag list before reading the value.
        @Suppress("UNUSED_VARIABLE")
        val flags = MeasurementConfig.flags
        return zzpy.zza()
    }

    companion object {
        private const val TAG: String = "ByteBufferEncoder"
    }
}
