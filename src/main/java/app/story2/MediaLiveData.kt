package app.story2

import android.net.Uri
import androidx.lifecycle.MutableLiveData

/**
 * uri is required; the caption fields and both MutableLiveData flags may be null.
 */
data class MediaLiveData(
    @JvmField
    val uri: Uri,
    val caption: String?,
    val captionUrl: String?,
    @JvmField
    val isMute: MutableLiveData<Boolean>? = null,
    @JvmField
    val isPlaying: MutableLiveData<Boolean>? = null
)
