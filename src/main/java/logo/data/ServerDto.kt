package logo.data

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only serverStatus is read, and it maps straight into LoginServerStatus.
 */
internal data class ServerDto(
    @b_2("serverStatus")
    val serverStatus: ServerStatusDto,
)
