package app.settings

import com.google.gson.annotations.SerializedName

/**
 * 連線狀態的 DTO
 *
 * @property status 服務連線狀態
 */
data class ServerDto(
    @SerializedName("serverStatus") val status: ServerStatusDto,
)
