/*
 * Lets DataStore recover from corrupt stored data by substituting whatever value the injected
 * factory builds from the exception.
 */
package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

class CorruptionReplacementHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {

    override fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
