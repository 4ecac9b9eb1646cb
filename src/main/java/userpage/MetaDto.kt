package userpage

import com.google.gson.annotations.SerializedName

/**
 * MetaDto:
 * • 定義「分頁狀態」的資料結構。
 *
 * 它包含兩個欄位：
 * • cursor: 分頁用的游標 (string)
 * • isEnd: 是否已經到底
 *
 * 功能：告訴 client 還有沒有下一頁，以及分頁的游標資訊。
 */
data class MetaDto(
    @SerializedName("cursor")
    val cursor: String,
    @SerializedName("isEnd")
    val isEnd: Boolean,
)
