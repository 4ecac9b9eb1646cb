/*
 * Loads media on the IO dispatcher, then switches to the main dispatcher to build the audio item
 * list for mediaId, starting at position 0 with the streaming limit included.
 */
package tw.welvivel.miin.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun prepareFromMediaId(mediaIds: List<Int>, service: MiinPlayerService, mediaId: String, playWhenReady: Boolean?) {
    withContext(Dispatchers.IO) {
        // An empty id list falls back to loading the single mediaId.
        if (mediaIds.isEmpty())
            service.loadMediaId(mediaId, playWhenReady)
        else
            service.loadMediaIds(mediaIds, playWhenReady)
        withContext(Dispatchers.Main) {
            service.initAudioItemList(mediaId, true, 0L, includeStreamingLimit = true)
        }
    }
}
