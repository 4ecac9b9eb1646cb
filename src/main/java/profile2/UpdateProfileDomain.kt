/*
 * Holds the audio key for a profile update; equality and copy consider only audioKey.
 */
package profile2

data class UpdateProfileDomain(
    val audioKey: String? = null,
) {
    val introduction: String? = null

    override fun toString(): String = "UpdateProfileDomain(introduction=$introduction, audioKey=$audioKey)"
}
