package app.story2

import android.net.Uri
import androidx.lifecycle.MutableLiveData as u_2

/**
 * uri is required; the caption fields and both u_2 flags may be null.
 */
data class MediaLiveData(
    @JvmField
    val uri: Uri,
    val caption: String?,
    val captionUrl: String?,
    @JvmField
    val isMute: u_2<Boolean>? = null,
    @JvmField
    val isPlaying: u_2<Boolean>? = null
)
