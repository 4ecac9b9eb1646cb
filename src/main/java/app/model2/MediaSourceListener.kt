package app.model2

/**
 * Single-method interface that hands a MediaSource to the implementer once it is reported ready.
 */
interface MediaSourceListener {

    fun onSourceReady(source: MediaSource)
}
