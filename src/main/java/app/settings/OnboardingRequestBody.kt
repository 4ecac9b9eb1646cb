/*
 * Body for registerOnboarding, serialized by Gson as a single username field.
 */
package app.settings

import com.google.gson.annotations.SerializedName

data class OnboardingRequestBody(
    @SerializedName("username") val username: String,
)
