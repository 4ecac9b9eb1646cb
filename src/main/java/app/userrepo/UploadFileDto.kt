/*
 * Gson model for the reply to an upload request, which holds one asset. The asset pairs an upload
 * URL with the headers the upload must carry, a key string and a private provider string. The
 * headers arrive as a list of key/value objects, while ProfileApi.postForm takes its headers as a
 * Map, so the two shapes differ where they meet.
 */
package app.userrepo

import com.google.gson.annotations.SerializedName

class UploadFileDto(
    @field:SerializedName("asset")
    val asset: AssetDto
) {
    
    override fun toString(): String {
        return "UploadFileDto(asset=$asset)"
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UploadFileDto) return false
        
        if (asset != other.asset) return false
        return true
    }
    
    override fun hashCode(): Int {
        return asset.hashCode()
    }
    
    /**
     * uploadProvider is private, so outside code reads only the URL, key and headers, though the
     * provider still counts in equals and hashCode.
     */
    class AssetDto(
        @field:SerializedName("requiredHeaders")
        val requiredHeaders: List<RequiredHeaderDto>,
        @field:SerializedName("uploadKey")
        val uploadKey: String,
        @field:SerializedName("uploadProvider")
        private val uploadProvider: String,
        @field:SerializedName("uploadUrl")
        val uploadUrl: String
    ) {
        /**
         * One header, sent as a JSON object with separate key and value members; the list keeps
         * duplicate keys as separate entries, in the order they arrived.
         */
        class RequiredHeaderDto(
            @field:SerializedName("key")
            val key: String,
            @field:SerializedName("value")
            val value: String
        ) {
            
            override fun toString(): String {
                return "RequiredHeaderDto(" +
                        "key=$key, value=$value)"
            }
            
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RequiredHeaderDto) return false
                
                if (key != other.key) return false
                if (value != other.value) return false
                return true
            }
            
            override fun hashCode(): Int {
                var result = key.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }
        }
        
        override fun toString(): String {
            return "AssetDto(" +
                    "requiredHeaders=$requiredHeaders, uploadKey=$uploadKey, uploadProvider=$uploadProvider, " +
                    "uploadUrl=$uploadUrl)"
        }
        
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssetDto) return false
            
            // Compares the header list in order, so the same headers in a different order make two
            // assets unequal.
            if (requiredHeaders != other.requiredHeaders) return false
            if (uploadKey != other.uploadKey) return false
            if (uploadProvider != other.uploadProvider) return false
            if (uploadUrl != other.uploadUrl) return false
            return true
        }
        
        override fun hashCode(): Int {
            // Hashes the header list first, then the key, provider and URL, each step multiplied
            // by 31 to match the order equals uses.
            var result = requiredHeaders.hashCode()
            result = 31 * result + uploadKey.hashCode()
            result = 31 * result + uploadProvider.hashCode()
            result = 31 * result + uploadUrl.hashCode()
            return result
        }
    }
}
