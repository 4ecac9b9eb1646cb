/*
 * Describes an upload target: a URL, an `uploadAnchors` string and the headers an upload must
 * carry. Equality and hashing cover all three fields.
 */
package talmeren

class FileUploadUrlResponseDomain(
    val uploadAnchors: String,
    val uploadUrl: String,
    val requiredHeaders: List<RequiredHeadersDomain>
) {
    override fun toString(): String {
        return "FileUploadUrlResponseDomain(uploadAnchors=$uploadAnchors, uploadUrl=$uploadUrl, requiredHeaders=$requiredHeaders)"
    }

    /**
     * The last step hashes the header list, which depends on order. The same headers in another
     * order give a different hash and also compare unequal.
     */
    override fun hashCode(): Int {
        var result = uploadAnchors.hashCode()
        result = 31 * result + uploadUrl.hashCode()
        result = 31 * result + requiredHeaders.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileUploadUrlResponseDomain) return false

        if (uploadAnchors != other.uploadAnchors) return false
        if (uploadUrl != other.uploadUrl) return false
        if (requiredHeaders != other.requiredHeaders) return false

        return true
    }
}
