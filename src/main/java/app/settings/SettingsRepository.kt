package app.settings

import kotlinx.coroutines.flow.Flow

/**
 * Members return Flow instead of suspending; observeFeedbacks requires a non-null cursor though the
 * API accepts null.
 */
interface SettingsRepository {
    /**
     * 刪除帳號
     */
    fun deleteAccount(): Flow<Boolean>

    /**
     * 註冊用戶
     */
    fun observeOnboarding(username: String): Flow<OnboardingRegisterDto>

    /**
     * 取得設定頁面
     */
    fun observeSettingPage(): Flow<SettingPageDto>

    /**
     * 取得用戶資料
     */
    fun observeAccount(): Flow<AccountDto>

    /**
     * 取得意見回饋清單
     */
    fun observeFeedbacks(limit: Int, cursor: String): Flow<FeedbackListDto>

    /**
     * 送出意見回饋
     */
    fun sendFeedback(feedbackSource: FeedbackSource): Flow<Boolean>

    fun clearSettings(): Flow<ServerDto>
}
