/*
 * Shows a user's profile as a bottom sheet. A presenter built from the API repository and mappers
 * loads the page and, through the UserDetailView callbacks, fills in the avatar, name, join date,
 * introduction, a voice clip and a horizontal story strip. The shared PlayerController's lastAudio
 * state drives the play icon, the animation and the remaining-time text, but only when the playing
 * URL matches this profile's first audio URL. Opening a story dismisses the sheet, and any
 * dismissal stops playback.
 */
package app.story.comments

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.getClient
import app.analytics.trackEvent
import app.analytics2.AnalyticsHelpers
import app.comment.ExpandableClickListener
import app.crashreport.CrashHandlerSingleton
import app.hashtag.NavigationClickListener
import app.model2.BadgeType
import app.stream.FrameStreamFactoryImpl
import app.stream.SessionFactoryImpl
import app.navigation2.ClipStarter
import app.navigation2.FragmentReplacerTop
import app.navigation2.ListNavigator
import app.ui.dialog.BindingBottomSheetFragment
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.ui.util.showMessage
import app.utils.AuthProviderHolder
import domain.UserDetailInteractor
import imageupload.ServiceFactory
import userpage.AuthorMapperImpl
import profile.voice.ProfileSourceImpl
import coroutines.DispatcherProvider
import org.koin.android.ext.android.inject
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController
import tw.welvivel.miin.profile_detail.databinding.FragmentUserProfileDetailBottomSheetBinding
import userdetail2.UserDetailMapperImpl
import userdetail2.UserDetailModel
import userdetail2.UserDetailPresenter
import userdetail2.UserDetailPresenterContract
import userdetail2.UserDetailView
import userpage.StoryListMapperImpl
import userpage.UserApi
import userpage.UserDetailRepository
import userpage.UserPageMapperImpl
import util.AppUtils
import java.util.Calendar
import java.util.Date

class UserProfileDetailFragment :
    BindingBottomSheetFragment<FragmentUserProfileDetailBottomSheetBinding>(
        FragmentUserProfileDetailBottomSheetBinding::inflate
    ), UserDetailView, StoryOpenListener {

    // Wires the presenter to its repository, mappers and handlers
    private val storyTracker: UserDetailPresenterContract by lazy {
        UserDetailPresenter(
            DispatcherProvider(),
            UserDetailInteractor(
                UserDetailRepository(
                    ServiceFactory.MultipartApiFactory().create(UserApi::class.java),
                    UserPageMapperImpl(
                        FrameStreamFactoryImpl(),
                        SessionFactoryImpl(),
                        StoryListMapperImpl(
                            FrameStreamFactoryImpl(),
                            AuthorMapperImpl(FrameStreamFactoryImpl())
                        )
                    )
                ),
                AuthProviderHolder.factory.getInstance().authProvider
            ),
            UserDetailMapperImpl(ProfileSourceImpl),
            CrashHandlerSingleton.getInstance().handler
        )
    }

    /**
     * Started only when the presenter reports that no user is logged in.
     */
    private val audioPlayer: ClipStarter by inject()

    /**
     * Resolved lazily because requireContext works only once the fragment is attached.
     */
    private val playerViewModel by lazy {
        PlayerController.getInstance(requireContext())
    }

    /**
     * Created with this fragment as the listener, so row clicks arrive at openStory.
     */
    private val storyAdapter = StoryAdapter(this)

    private val storyOpener: ListNavigator by inject()

    /** Opens the profile editor from "edit introduction" (NavigationClickListener kind 3). */
    @JvmField val restorer: Lazy<FragmentReplacerTop> = inject()

    @JvmName("currentPlayerViewModel")
    private fun getPlayerViewModel() = playerViewModel

    /**
     * First URL of the loaded audio list. It is null until showUserDetail runs, or when the list
     * is null or empty, and it is compared against the player's current URL.
     */
    private var audioUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first access builds the lazy presenter graph, and the page request is made before
        // this view is attached to it.
        storyTracker.loadUserPage()
        storyTracker.attachView(this)
        binding.rvStory.let {
            it.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.adapter = storyAdapter
        }
        getPlayerViewModel().apply {
            // Any state other than this profile's clip playing resets the controls. For example,
            // another URL playing or a paused clip clears the countdown, shows the play icon and
            // rewinds the animation to zero.
            lastAudio.observe(viewLifecycleOwner) { playingMedia ->
                if (playingMedia.isPlaying && playingMedia.url == audioUrl) {
                    binding.ivPlay.setImageResource(R.drawable.ic_player_pause_10)
                    if (!binding.playVisualization.isAnimating) {
                        binding.playVisualization.playAnimation()
                    }
                } else {
                    binding.tvCountDownTimer.text = ""
                    binding.ivPlay.setImageResource(R.drawable.ic_player_play_10)
                    binding.playVisualization.pauseAnimation()
                    binding.playVisualization.progress = 0F
                }
            }
            // For this profile's playing clip, this also writes the remaining time. For example,
            // duration 30 and position 12 pass 18 to formatDuration, shown with a leading minus.
            lastAudio.observe(viewLifecycleOwner) { nowPlaying ->
                if (nowPlaying.isPlaying && nowPlaying.url == audioUrl) {
                    binding.ivPlay.setImageResource(R.drawable.ic_player_pause_10)
                    if (!binding.playVisualization.isAnimating) {
                        binding.playVisualization.playAnimation()
                    }
                    binding.tvCountDownTimer.text =
                        "-" + AnalyticsHelpers.formatDuration(nowPlaying.duration - nowPlaying.position)
                }
            }
        }
    }

    /**
     * Logs the open with its source and ids, hands navigation to the ListNavigator starting at the
     * chosen story, then closes the sheet.
     */
    override fun openStory(storyId: Long, userId: Long) {
        getClient().trackEvent(
            "open_story",
            mutableMapOf(
                "from" to "profile",
                "story_id" to storyId,
                "user_id" to userId
            )
        )
        storyOpener.showListAt(parentFragmentManager, this, storyId)
        dismiss()
    }

    override fun showUserDetail(userDetailModel: UserDetailModel) {
        audioUrl = userDetailModel.audioList?.firstOrNull()
        userDetailModel.avatar.let {
            // A null or empty avatar uses the placeholder with a circle crop; a URL uses a center
            // crop. Both get a 12 dp radius.
            if (it.isNullOrEmpty()) {
                binding.ivAvatar.loadResourceImage(
                    R.drawable.ic_placeholder_avatar,
                    scaleType = ImageScaleType.CIRCLE_CROP,
                    radius = AppUtils.dpToPixels(12)
                )
            } else {
                binding.ivAvatar.loadUrlWithPlaceholders(
                    url = it,
                    scaleType = ImageScaleType.CENTER_CROPPED,
                    radius = AppUtils.dpToPixels(12)
                )
            }
        }
        binding.ivGoldenV.isVisible = userDetailModel.badge == BadgeType.Golden
        // An empty nickname falls back to the username; a null nickname leaves the text null.
        binding.tvName.text = userDetailModel.nickName?.ifEmpty {
            userDetailModel.username
        }
        Calendar.getInstance().also {
            // Date takes milliseconds, so createAt is read as seconds; for example, 86400 becomes
            // 86400000.
            it.time = Date(userDetailModel.createAt * 1000)
        }.let {
            // Calendar months are zero-based, hence the +1 so the string receives a month from 1
            // to 12.
            binding.tvCreateTime.text =
                requireContext().getString(
                    R.string.user_page_detail_join_date,
                    it.get(Calendar.YEAR),
                    it.get(Calendar.MONTH) + 1,
                    it.get(Calendar.DAY_OF_MONTH)
                )
        }

        binding.tvIntroduction.text = userDetailModel.introduction
        binding.tvAudio.text = userDetailModel.audioText
        // The translate toggle appears only for non-empty audio text; null counts as empty.
        binding.tvTranslate.isVisible = userDetailModel.audioText?.isNotEmpty() ?: false

        binding.ivClose.setOnClickListener { dismiss() }
        // Plays audioUrl through the shared player. The button is visible only when the audio list
        // has entries, which is also when audioUrl is non-null.
        binding.ivPlay.setOnClickListener { getPlayerViewModel().play(audioUrl!!) }
        binding.tvTranslate.setOnClickListener { binding.tvAudio.isVisible = !binding.tvAudio.isVisible }

        storyAdapter.submitList(userDetailModel.stories)
        binding.tvEditIntroduction.setOnClickListener(NavigationClickListener(this, 3))
        binding.ivQrcode.setOnClickListener(ExpandableClickListener(this, userDetailModel, 2))

        // The no-sound label shows only for a non-null empty list; a null list hides both it and
        // the play controls.
        binding.tvNoSoundYet.isVisible = userDetailModel.audioList?.isEmpty() ?: false
        binding.ivPlay.isVisible = userDetailModel.audioList?.isNotEmpty() ?: false
        binding.playVisualization.isVisible = userDetailModel.audioList?.isNotEmpty() ?: false
    }

    override fun showNotLogin() {
        // Starts the injected ClipStarter, then finishes the hosting activity.
        audioPlayer.start()
        requireActivity().finish()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops playback whenever the sheet closes, including through openStory and the close
        // icon.
        getPlayerViewModel().stop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's return value is ignored; both height ratios are set to 0.8 before the
        // binding root is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        expandedHeightRatio = 0.8
        peekHeightRatio = 0.8
        return binding.root
    }

    override fun showError() {
        // context is null once the fragment is detached, and in that case no message is shown.
        context?.let {
            showMessage(it.getString(R.string.error_unknown))
        }
    }

    companion object
}
