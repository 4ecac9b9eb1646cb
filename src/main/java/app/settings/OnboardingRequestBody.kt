package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * Body of registerOnboarding; the username is its only field.
 */
data class OnboardingRequestBody(
    @b_2("username") val username: String,
)
