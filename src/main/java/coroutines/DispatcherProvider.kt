package coroutines

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import common.dispatcher.DispatcherProvider as DispatcherSource

/**
 * The presenters launch on ioDispatcher and touch their views there, and run their blocking data
 * calls in withContext(mainDispatcher): the two names stand for the other's dispatcher.
 */
class DispatcherProvider : DispatcherSource {
    override val mainDispatcher: CoroutineContext = Dispatchers.IO
    override val ioDispatcher: CoroutineContext = Dispatchers.Main
}
