/*
 * Calls amplitude.k with the stored timestamp and only after that sets amplitude.l to true.
 */
package app.amplitude

import recaptcha.e0_2

class EnterForegroundAction(
    private val amplitude: Amplitude,
    private val timestamp: Long
) : suspend (e0_2) -> Unit {

    override suspend fun invoke(scope: e0_2) {
        amplitude.k(timestamp)
        amplitude.l = true
    }
}
