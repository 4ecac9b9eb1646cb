/*
 * Shows a user's profile in a bottom sheet: avatar, name, join date, introduction, an audio clip
 * and a horizontal list of stories. The user id is read from the fragment arguments in onCreate.
 * onViewCreated then requests the page from the presenter and attaches this sheet as its view; the
 * callbacks showUserDetail, showError and showNotLogin handle the outcome. The shared
 * PlayerController's lastAudio state drives the play icon, the animation and the countdown, and
 * joinedTags holds the clip URL used to tell whether the current audio is this user's. Picking a
 * story logs an event, opens the story list and dismisses the sheet, and any dismissal stops the
 * player.
 */
package story

import app.analytics.getClient
import app.analytics.trackEvent
import app.analytics2.AnalyticsHelpers
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.utils.AuthProviderHolder
import app.ui.dialog.BindingBottomSheetFragment
import app.ui.util.dpToPx
import user.domain.UserDetailRepositoryImpl
import imageupload.ServiceFactory
import mapper.UserInfoMapper
import app.model2.StoryId
import app.model2.UserId
import app.navigation2.ClipStarter
import app.navigation2.ListNavigator
import user.detail.AuthorMapperImpl
import user.detail.StoryMapperImpl
import user.detail.UserApi
import user.detail.UserDetailRepository
import user.detail.UserPageMapperImpl
import coroutines.DispatcherProvider
import org.koin.android.ext.android.inject
import app.stream.FrameStreamFactoryImpl
import app.stream.SessionFactoryImpl
import tw.welvivel.miin.player.PlayerController
import tw.welvivel.miin.user_detail.databinding.FragmentUserDetailBottomSheetBinding
import userdetail.UserDetailMapperImpl
import userdetail.UserDetailModel
import userdetail.UserDetailPresenter
import userdetail.UserDetailPresenterImpl
import userdetail.UserDetailView
import app.ui.util.ImageScaleType
import app.ui.util.loadResourceImage
import app.ui.util.loadUrlWithPlaceholders
import app.ui.util.showMessageResourceInView
import app.chat.viewholder.ShareClickListener
import java.util.Calendar
import java.util.Date

class UserDetailBottomSheet :
    BindingBottomSheetFragment<FragmentUserDetailBottomSheetBinding>(FragmentUserDetailBottomSheetBinding::inflate),
    UserDetailView,
    StoryController {

    companion object {}

    /**
     * Built on first access, which is in onViewCreated. It wires the user API, the page, story and
     * author mappers and the current auth provider into one presenter.
     */
    private val controller: UserDetailPresenter by lazy {
        UserDetailPresenterImpl(
            DispatcherProvider(),
            UserDetailRepositoryImpl(
                UserDetailRepository(
                    ServiceFactory.MultipartApiFactory().create(UserApi::class.java),
                    UserPageMapperImpl(
                        FrameStreamFactoryImpl(),
                        SessionFactoryImpl(),
                        StoryMapperImpl(FrameStreamFactoryImpl(), AuthorMapperImpl(FrameStreamFactoryImpl()))
                    )
                ),
                AuthProviderHolder.factory.getInstance().authProvider
            ),
            UserDetailMapperImpl(UserInfoMapper())
        )
    }

    /**
     * URL of the first entry in audioList, or null when there is none. The play observers and the
     * play button compare the player's current URL against it.
     */
    private var joinedTags: String? = null

    private val player: ClipStarter by inject()
    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val miniPlayer: PlayerController by lazy {
        PlayerController.getInstance(requireContext())
    }

    /**
     * Receives this sheet as its StoryController.
     */
    private val storyAdapter = StoryAdapter(this)

    private val navigator: ListNavigator by inject()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops playback so the clip does not keep playing after the sheet is gone.
        miniPlayer.stop()
    }

    private var args: UserId? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle falls back to id 0, so args is never null once onCreate has
        // run.
        args = UserId(arguments?.getLong("userId") ?: 0L)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        args?.let {
            controller.getUserPage(it.value)
            controller.attachView(this)
            val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.rvStory.layoutManager = manager
            binding.rvStory.adapter = storyAdapter
            // Both observers react to each lastAudio change. This one swaps the icon and
            // animation, and it clears the countdown whenever this user's clip is not the one
            // playing.
            miniPlayer.lastAudio.observe(viewLifecycleOwner) {
                if (it!!.isPlaying && it.url == joinedTags) {
                    binding.ivPlay.setImageResource(tw.welvivel.miin.R.drawable.ic_player_pause_10)
                    binding.playVisualization.playAnimation()
                } else {
                    binding.tvCountDownTimer.text = ""
                    binding.ivPlay.setImageResource(tw.welvivel.miin.R.drawable.ic_player_play_10)
                    binding.playVisualization.pauseAnimation()
                    binding.playVisualization.progress = 0f
                }
            }
            // Fills the countdown with the remaining time, duration minus position, only while
            // this user's clip plays.
            miniPlayer.lastAudio.observe(viewLifecycleOwner) {
                if (it!!.isPlaying && it.url == joinedTags) {
                    binding.ivPlay.setImageResource(tw.welvivel.miin.R.drawable.ic_player_pause_10)
                    binding.playVisualization.playAnimation()
                    binding.tvCountDownTimer.text = "-${AnalyticsHelpers.formatDuration(it.duration - it.position)}"
                }
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Both ratios are set to 0.8 before the view is returned.
        expandedHeightRatio = 0.8
        peekHeightRatio = 0.8
        return binding.root
    }

    override fun onRangeChanged(storyId: Long, userId: Long) {
        getClient().trackEvent(
            "open_story", mutableMapOf(
                "from" to "userpage",
                "story_id" to StoryId(storyId),
                "user_id" to userId
            )
        )

        // Navigation uses parentFragmentManager while the sheet is still attached, and only then
        // is the sheet dismissed.
        navigator.showListAt(
            parentFragmentManager,
            this,
            storyId,
        )
        dismiss()
    }

    override fun showUserDetail(userDetailModel: UserDetailModel) {
        // This must be set before the play button or the observers compare URLs, or no audio will
        // match.
        joinedTags = userDetailModel.audioList?.firstOrNull()
        if (userDetailModel.avatar?.isNotEmpty() == true) {
            // A non-empty URL loads center-cropped. A null or empty avatar falls back to the
            // circle-cropped placeholder.
            binding.ivAvatar.loadUrlWithPlaceholders(
                userDetailModel.avatar,
                scaleType = ImageScaleType.CENTER_CROPPED,
                radius = requireContext().dpToPx(12f).toInt()
            )
        } else {
            binding.ivAvatar.loadResourceImage(
                tw.welvivel.miin.R.drawable.ic_placeholder_avatar,
                scaleType = ImageScaleType.CIRCLE_CROP,
                radius = requireContext().dpToPx(12f).toInt()
            )
        }
        // Uses the nickname unless it is empty, then the username. A null nickname leaves the text
        // null.
        binding.tvName.text = (userDetailModel.nickName?.let {
            if (it.isNotEmpty()) it else userDetailModel.username
        })
        // Throws when the fragment is no longer attached.
        requireContext()
        val calendar = Calendar.getInstance()

        // createAt is in seconds, so it is scaled to milliseconds and shown in the device's
        // default time zone.
        calendar.time = Date(userDetailModel.createAt * 1000)
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January (0) is shown as 1.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        calendar.get(Calendar.SECOND);

        binding.tvCreateTime.text = getString(tw.welvivel.miin.R.string.user_page_detail_join_date, year, month, day)
        binding.tvIntroduction.text = userDetailModel.introduction
        binding.tvAudio.text = userDetailModel.audioText
        binding.tvTranslate.visibility =
            if (userDetailModel.audioText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnClose.setOnClickListener { dismiss() }
        binding.ivPlay.setOnClickListener {
            val playState = miniPlayer.lastAudio.value
            // && binds tighter than ||, so this pauses if this user's clip is playing or if the
            // player is playing anything. Otherwise a stopped player is resumed, and in any other
            // state nothing happens.
            if (playState != null && playState.isPlaying && playState.url == joinedTags
                || miniPlayer.isPlaying()
            ) {
                miniPlayer.pause()
            } else if (miniPlayer.hasStop()) {
                miniPlayer.resume()
            }
        }
        binding.tvTranslate.setOnClickListener {
            // Each tap toggles the audio text between shown and hidden.
            binding.tvAudio.visibility =
                if (binding.tvAudio.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.ivQrcode.setOnClickListener(ShareClickListener(this, userDetailModel, 2))
        storyAdapter.submitList(userDetailModel.stories)
        // With a null audioList, the no-sound label, the play button and the visualization all
        // stay hidden. An empty list shows only the label, and a non-empty list shows the button
        // and visualization.
        binding.tvNoSoundYet.visibility =
            if (userDetailModel.audioList?.isEmpty() == true) View.VISIBLE else View.GONE
        binding.ivPlay.visibility =
            if (userDetailModel.audioList?.isEmpty() == false) View.VISIBLE else View.GONE
        binding.playVisualization.visibility =
            if (userDetailModel.audioList.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun showError() {
        // The message is shown only while attached. The view may still be null.
        if (context != null) {
            showMessageResourceInView(tw.welvivel.miin.R.string.error_unknown, view)
        }
    }

    override fun showNotLogin() {
        // Starts the injected ClipStarter, then closes the host activity.
        player.start()
        requireActivity().finish()
    }
}
