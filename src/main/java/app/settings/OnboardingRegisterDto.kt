package app.settings

import com.google.gson.annotations.SerializedName

/**
 * 註冊用戶的資訊DTO
 *
 * @property me 註冊回應的 DTO
 */
data class OnboardingRegisterDto(
    @SerializedName("me") val me: MeDto,
)
