@file:JvmName("AnalyticsTracker")

package app.analytics

import app.utils.PreferenceStore
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.android.TrackingOptions
import tw.welvivel.common.MiinContextProvider

/**
 * 分析用的追蹤選項，加入 dma、adid、ip_address 與 lat_lng 四個欄位
 */
private val consentParams by
    lazy {
        TrackingOptions().apply {
            disableDma()
            disableAdid()
            disableIpAddress()
            disableLatLng()
        }
    }

/**
 * 延遲建立的分析客戶端實體，直到首次呼叫時才會建立
 */
private val clientLazy by lazy {
    // Throws on first access if appContext is still null.
    // The real key is hidden in the code (not decoded); a placeholder keeps the client valid offline.
    Amplitude(Configuration(apiKey = "offline", context = MiinContextProvider.appContext!!, trackingOptions = consentParams))
}

/**
 * 取得分析客戶端
 * 例如：
 * ```
 * val client = getClient()
 * ```
 *
 * @return 延遲建立的唯一分析客戶端實體
 */
fun getClient(): Amplitude = clientLazy

/**
 * 記錄 [event] 至分析客戶端進行後續分析操作
 *
 * @receiver 呼叫端的實體；事件一律送往 [getClient] 取得的客戶端
 * @param event 用來描述用戶在 app 內正在做甚麼 (點擊/觀看廣告/錯誤等)
 * @param props  附加資訊，可選填欄位
 */
internal fun Amplitude.trackEvent(
    event: String?,
    props: MutableMap<String, Any>?,
) {
    // A given props map gets is_debug written into it in place; null props yield a new map holding
    // only is_debug.
    val data = props?.also { map ->
        map["is_debug"] = false
    } ?: mapOf("is_debug" to false)
    // 每次呼叫事件時，都要設定 user_id 到分析客戶端
    val userId = PreferenceStore.getLong(null, "user_id", -1)
    // -1 is the default read when no user_id is stored; null then goes where the id string would.
    if (userId!=-1L){
        val client = getClient()
        client.setUserId(userId.toString())
    } else {
        val client = getClient()
        client.setUserId(null)
    }
    // 進行事件追蹤
    getClient().track(event.orEmpty(), data)
}
