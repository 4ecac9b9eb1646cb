package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * 註冊用戶的資訊DTO
 *
 * @property me 註冊回應的 DTO
 */
data class OnboardingRegisterDto(
    @b_2("me") val me: MeDto,
)
