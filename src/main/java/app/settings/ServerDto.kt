package app.settings

import com.google.gson.annotations.SerializedName as b_2

/**
 * 連線狀態的 DTO
 *
 * @property status 服務連線狀態
 */
data class ServerDto(
    @b_2("serverStatus") val status: ServerStatusDto,
)
