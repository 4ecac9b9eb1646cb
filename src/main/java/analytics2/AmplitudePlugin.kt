/*
 * Sends events from its four hooks into one pipeline built during setup. f must run first: it
 * stores the config, builds the pipeline, starts two coroutines on the config's scope that both
 * take it, and registers an IdentifyPlugin.
 */
package analytics2

import h4.d_2
import h4.e_2
import h4.f_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AmplitudePlugin : h4.a_2() {

    /**
     * Set only in f; because it is lateinit, any hook or flush called before f throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pipeline: f_2

    override fun f(config: f4.b_2) {
        d(config)
        a.c = config
        pipeline = f_2(config).also { it.f = true }
        config.c.launch(config.f, block = e_2(pipeline, null) as suspend CoroutineScope.() -> Unit)
        config.c.launch(config.e, block = d_2(pipeline, null) as suspend CoroutineScope.() -> Unit)

        val identifyPlugin = IdentifyPlugin()
        // Fails early when amplitude has not been set up
        b
        a.a(identifyPlugin)
    }

    override fun b(event: g4.c_2): g4.c_2? {
        processEvent(event)
        return event
    }

    override fun c(event: g4.a_2): g4.a_2 {
        processEvent(event)
        return event
    }

    override fun g(event: g4.e_2): g4.e_2? {
        processEvent(event)
        return event
    }

    override fun h(event: g4.b_2): g4.b_2? {
        processEvent(event)
        return event
    }

    /**
     * An event whose b() is false is only logged, and the calling hook still returns it unchanged.
     */
    private fun processEvent(event: g4.a_2) {
        if (event.b()) {
            pipeline.a(event)
        } else {
            b.j.a("Event is invalid for missing information like userId and deviceId. Dropping event: " + event.a())
        }
    }

    override fun flush() {
        pipeline.b.u(h4.l_2(2, null))
    }
}
