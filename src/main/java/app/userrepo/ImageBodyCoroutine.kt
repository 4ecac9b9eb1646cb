/*
 * Loads a bitmap from the image Uri through the repository's loader and emits it once inside an
 * image/jpeg ImageFileSink. A null Uri or a null bitmap throws, so the flow fails instead of
 * emitting.
 */
package app.userrepo

import android.net.Uri
import image.export.ImageFileSink
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ImageFileSink>.imageBodyCoroutine(
    imageUri: Uri?,
    userV4Repository: UserV4Repository2
) {
    val imageUri = imageUri ?: throw Exception("imageUri is null")
    val bitmap = userV4Repository.bitmapLoader.loadBitmap(imageUri) ?: throw Exception("bitmap is null")
    emit(
        ImageFileSink(
            "image/jpeg",
            bitmap,
            100
        )
    )
}
