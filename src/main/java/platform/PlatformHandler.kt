/*
 * Passes a reply message from a bound service to callback, giving null for an error reply, then
 * unbinds callback from that service.
 */
package platform

import android.os.Handler
import android.os.Message

/**
 * Handles reply messages from the platform service.
 */
class PlatformHandler(val callback: LoadMoreRunnable) : Handler() {

    override fun handleMessage(message: Message) {
        if (k6.a_2.b(this)) {
            return
        }
        try {
            if (message.what == callback.replyWhat) {
                val data = message.data
                // Any error-type string in the reply data turns the result into null.
                if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                    callback.onResult(null)
                } else {
                    callback.onResult(data)
                }

                // Unbind from service
                try {
                    // Android throws IllegalArgumentException when the connection is not bound,
                    // and that case is ignored here.
                    callback.context.unbindService(callback)
                } catch (e: IllegalArgumentException) {
                }
            }
        } catch (t: Throwable) {
            k6.a_2.a(t, this)
        }
    }
}
