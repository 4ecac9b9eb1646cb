package profile.voice

/**
 * Model representing a user's profile
 */
data class ProfileModel(val introduction: String?)
