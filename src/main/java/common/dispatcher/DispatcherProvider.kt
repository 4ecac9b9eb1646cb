/*
 * Exposes two coroutine contexts, one for main-thread work and one for IO work.
 */
package common.dispatcher

import kotlin.coroutines.CoroutineContext

interface DispatcherProvider {
    val mainDispatcher: CoroutineContext
    val ioDispatcher: CoroutineContext
}
