package app.settings

import kotlinx.coroutines.flow.Flow as d_2

/**
 * Members return d_2 instead of suspending; observeFeedbacks requires a non-null cursor though the
 * API accepts null.
 */
interface SettingsRepository {
    /**
     * 刪除帳號
     */
    fun deleteAccount(): d_2<Boolean>

    /**
     * 註冊用戶
     */
    fun observeOnboarding(username: String): d_2<OnboardingRegisterDto>

    /**
     * 取得設定頁面
     */
    fun observeSettingPage(): d_2<SettingPageDto>

    /**
     * 取得用戶資料
     */
    fun observeAccount(): d_2<AccountDto>

    /**
     * 取得意見回饋清單
     */
    fun observeFeedbacks(limit: Int, cursor: String): d_2<FeedbackListDto>

    /**
     * 送出意見回饋
     */
    fun sendFeedback(feedbackSource: FeedbackSource): d_2<Boolean>

    fun clearSettings(): d_2<ServerDto>
}
