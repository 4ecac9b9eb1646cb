/*
 * Renders each successful settings load state onto the fragment's views: privacy and
 * auto-translate checkmarks, follower count, share link, verification label and the verify click.
 * Idle and every other non-success state return early, so the previous rendering stays in place.
 * Click listeners are set again on each emission, so they capture that emission's values.
 */
package app.listeners2

import android.content.Intent
import android.graphics.Rect
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import tw.welvivel.miin.R
import app.setting.base.SettingLoadState
import app.setting.base.launchVerifyFlow

class SettingUserStateCollector(
    private val fragment: SettingFragment
) : FlowCollector<SettingLoadState> {
    override suspend fun emit(value: SettingLoadState) {
        if (value is SettingLoadState.Idle) return
        // Only Success carries state; any other variant returns here without touching the views.
        if (value !is SettingLoadState.Success) return

        val isPrivate = value.state.isPrivate
        fragment.binding?.apply {
            ivPrivateAccount.setImageResource(if (isPrivate) R.drawable.icon_check else R.drawable.icon_uncheck)
            // The follower request row and its divider are shown only for private accounts.
            llFollowerRequestList.isVisible = isPrivate
            divider1.isVisible = isPrivate
        }

        val isAutoTranslate = value.state.autoTranslate
        fragment.binding!!.ivAutoTranslate.setImageResource(
            if (isAutoTranslate) R.drawable.icon_check else R.drawable.icon_uncheck
        )

        val followerCount = value.state.followerCount
        // The badge is hidden when the count is zero or negative, but its text is still updated.
        fragment.binding!!.tvFollowCount.isVisible = followerCount > 0
        fragment.binding!!.tvFollowCount.text = followerCount.toString()

        val shareMiinLink = value.state.shareMiinLink
        // The listener is replaced on each emission, so the plain-text share chooser uses the
        // latest link.
        fragment.binding!!.llShareLink.setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, shareMiinLink)
            }
            fragment.startActivity(Intent.createChooser(intent, null))
        }

        val state = value.state
        // The verified text appears only when both phone and audio are verified; if either is
        // missing, the verify prompt is shown.
        val verifyText = if (state.isPhoneVerified && state.isAudioVerified) {
            fragment.getString(R.string.setting_verified)
        } else {
            fragment.getString(R.string.setting_voice_and_phone_verify)
        }
        fragment.binding!!.tvPhoneVerified.text = verifyText
        fragment.binding!!.tvPhoneVerifiedBelow.text = verifyText

        // The label stays inline when its text fits, otherwise the one below is shown
        val paint = fragment.binding!!.tvPhoneVerified.paint
        val rect = Rect()
        paint.getTextBounds(verifyText, 0, verifyText.length, rect)
        // The text's measured width is compared with the inline view's current width: text 220 px
        // wide in a 200 px view shows only the lower label, while text of 200 px or less shows
        // only the inline one, so exactly one of the two is visible.
        fragment.binding!!.tvPhoneVerified.isVisible = rect.width() <= fragment.binding!!.tvPhoneVerified.width
        fragment.binding!!.tvPhoneVerifiedBelow.isVisible = rect.width() > fragment.binding!!.tvPhoneVerified.width

        fragment.binding!!.mySettingClip.setOnClickListener { fragment.viewModel.launchVerifyFlow() }
    }
}
