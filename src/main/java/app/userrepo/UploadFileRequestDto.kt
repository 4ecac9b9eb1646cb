/*
 * Request body for the audio, avatar and cover upload calls. It carries the file's mime type and a
 * list of supported providers.
 */
package app.userrepo

import com.google.gson.annotations.SerializedName

class UploadFileRequestDto(
    @field:SerializedName("mimeType")
    private val mimeType: String
) {
    
    /**
     * Declared in the class body rather than the constructor, so every instance sends the single
     * provider "GCS" and two instances never differ on it.
     */
    @field:SerializedName("supportedProviders")
    private val supportedProviders: List<String> = listOf("GCS")
    
    override fun toString(): String {
        return "UploadFileRequestDto(" +
                "mimeType=$mimeType, supportedProviders=$supportedProviders)"
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFileRequestDto) return false
        
        if (mimeType != other.mimeType) return false
        if (supportedProviders != other.supportedProviders) return false
        return true
    }
    
    override fun hashCode(): Int {
        var result = mimeType.hashCode()
        result = 31 * result + supportedProviders.hashCode()
        return result
    }
}
