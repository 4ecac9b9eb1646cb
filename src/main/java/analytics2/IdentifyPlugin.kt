/*
 * Forwards identify data through a shared bridge. f looks the bridge up from the config. For each
 * event with a non-null N, e then puts a message on the IDENTIFY channel, which is created on
 * first use.
 */
package analytics2

import h4.j_2
import k4.c_2
import k4.d_2
import k4.e_2
import k4.f_2

/**
 * Forwards the identify data of events to the shared event bridge.
 */
class IdentifyPlugin : j_2 {
    private lateinit var eventBridge: d_2

    override fun e(event: g4.a_2): g4.a_2 {
        if (event.N != null) {
            val bridge = eventBridge
            val channel = e_2.IDENTIFY
            val message = k4.a_2(event.a(), event.M, event.N, event.O, event.P)
            // The bridge lock guards the whole getOrPut, so two threads cannot each create an
            // IDENTIFY channel.
            val bridgeChannel = synchronized(bridge.a) {
                bridge.b.getOrPut(channel) { k4.b_2(channel) }
            }
            // Queue the message until a receiver is attached
            val receiver: f_2? = synchronized(bridgeChannel.b) {
                if (bridgeChannel.c == null) {
                    bridgeChannel.d.offer(message)
                }
                bridgeChannel.c
            }
            // Runs after the channel lock is released, so the receiver is called without holding
            // it.
            receiver?.a(bridgeChannel.a, message)
        }
        return event
    }

    override fun f(config: f4.b_2) {
        eventBridge = c_2.b.a(config.a.d()).a
    }

    override fun a(): j_2.a_2 {
        return j_2.a_2.Before
    }

    override fun d(config: f4.b_2) {}
}
