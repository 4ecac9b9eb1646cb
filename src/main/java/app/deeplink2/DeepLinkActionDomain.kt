package app.deeplink2

/**
 * 深層連結的動作與參數
 *
 * @property action App Link 動作名稱
 * @property params App Link 參數
 *
 */
data class DeepLinkActionDomain(
    val action: String,
    val params: Map<String, String>,
)
