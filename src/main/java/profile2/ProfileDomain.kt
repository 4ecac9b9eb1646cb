/*
 * Holds a profile's optional introduction text returned by the upload-info request.
 */
package profile2

data class ProfileDomain(
    val introduction: String?,
)
