package host

import android.net.Uri

/**
 * The in-app image picker sheet. onImagePicked gets the picked image.
 */
interface ImagePickerHost {
    fun showImagePicker(multiSelect: Boolean, onImagePicked: ((Uri) -> Unit)?)
}
