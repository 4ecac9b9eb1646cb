package app.model2

/**
 * Single-method interface that hands an updated MediaSource to whoever implements it.
 */
interface MediaSourceCallback {

    fun onSourceUpdated(source: MediaSource)
}
