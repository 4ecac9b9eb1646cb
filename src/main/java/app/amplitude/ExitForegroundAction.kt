package app.amplitude

import recaptcha.e0_2
import f4.g_2
import h4.h_2

class ExitForegroundAction(
    private val amplitude: Amplitude,
) : suspend (e0_2) -> Unit {

    override suspend fun invoke(scope: e0_2) {
        amplitude.l = false
        if ((amplitude.a as d_2).I) {
            val state = amplitude.h
            val callback = f4.a_2.a
            // run the callback on every entry of every mediator
            for ((_, store) in state.b as Map<*, *>) {
                val mediator = store as h_2
                // Iterates under the list's own lock, so writers that also lock it cannot change
                // it mid-loop.
                synchronized(mediator.a) {
                    for (plugin in mediator.a) {
                        callback.invoke(plugin)
                    }
                }
            }
        }

        amplitude.i.i(g_2.a_2.PREVIOUS_SESSION_ID, amplitude.m.toString())
        amplitude.i.i(g_2.a_2.LAST_EVENT_TIME, amplitude.o.toString())
    }
}
