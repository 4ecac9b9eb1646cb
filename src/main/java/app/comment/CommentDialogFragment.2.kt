package app.comment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.GestureDetector
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.u_2
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.g1_2
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.a0_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.comment2.CommentData
import app.comment2.CommentListLoader
import app.comment2.CommentViewModel
import app.comment2.FollowCommentContinuation
import app.comment2.InsertCommentJob
import app.comment2.LinkActionJob
import app.comment2.ReactionCommentCoroutine
import app.comment2.UpdateCommentCoroutine
import app.content.Hashtag
import app.content.LinkAction
import app.content.Radio
import app.content.Story
import app.dispatch.ShutdownTask
import app.model2.CommentTarget
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.RadioState
import app.model2.UserInfo
import app.navigator.AudioNavigator
import app.navigator.BlockNavigator
import app.navigator.BottomNavigationController
import app.navigator.ChannelNavigator
import app.navigator.CommentTargetNavigator
import app.navigator.HashtagNavigator
import app.navigator.ProfileNavigator
import app.navigator.RadioNavigator
import app.navigator.ReportNavigator
import app.navigator.StoryNavigator
import app.navigator.WebLinkNavigator
import app.tasks.FragmentTask
import app.threads.UriResultCallback
import addfriend.ActionClickListener
import addfriend.FragmentClickListener
import app.ui.Alert
import app.ui.AlertButton
import app.ui.HighlightColorSpan
import app.ui.common.ImagePickerController
import app.ui.common.VideoPlayerController
import app.ui.dialog.BindingDialogFragment
import player.ui.ImageViewFragment
import app.ui.frame.CommentBinding
import app.ui.layout.DialogLayout
import app.ui.suggestions.HashtagSuggestionAdapter
import app.ui.suggestions.MentionSuggestionAdapter
import app.ui.util.getCurrentUserId
import app.ui.util.getNavigationBarHeight
import app.ui.util.targetTypeOf
import app.utils.PreferenceStore
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.c0_2
import f.c_2
import f.e_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R
import tw.welvivel.miin.player.PlayerController

class CommentDialogFragment : BindingDialogFragment<CommentBinding>(CommentBinding::inflate),
    CommentsFragment {

    companion object {
        /**
         * This string is the argument key for the story id and is also reused at onDialogDismissed
         * as both the fragment result key and its bundle key, so renaming it changes what result
         * listeners must match.
         */
        private const val KEY_STORY_ID = "comment_dialgo_fragment_storyId"
        private const val KEY_LAUNCH_KEY_BOARD = "launchKeyboard"
    }

    /**
     * A missing arguments bundle or key yields 0L, which is also the id passed to the view model.
     */
    val storyId by lazy { arguments?.getLong(KEY_STORY_ID) ?: 0L }
    private val launchKeyboard by lazy { arguments?.getBoolean(KEY_LAUNCH_KEY_BOARD) ?: false }
    // The view model is created with the story id as its parameter
    val viewModel: CommentViewModel by viewModel { u_2.g(storyId) }

    val radioNavigator: RadioNavigator by inject()
    private val channelNavigator: ChannelNavigator by inject()
    private val commentTargetNavigator: CommentTargetNavigator by inject()
    val hashtagNavigator: HashtagNavigator by inject()
    private val storyNavigator: StoryNavigator by inject()
    private val webLinkNavigator: WebLinkNavigator by inject()
    private val reportNavigator: ReportNavigator by inject()
    private val blockNavigator: BlockNavigator by inject()
    private val audioNavigator: AudioNavigator by inject()
    private val profileNavigator: ProfileNavigator by inject()
    /**
     * Resolved lazily on first use. This throws ClassCastException if the host context does not
     * implement ImagePickerController. VideoPlayerController below uses as?, so it is optional.
     */
    private val imagePickerController by lazy { context as ImagePickerController }
    private val bottomNavigationController by lazy { context as BottomNavigationController }
    val player: PlayerController by lazy { PlayerController() }
    private val videoPlayerController by lazy { context as? VideoPlayerController }

    val commentAdapter by lazy { CommentAdapter(this) }
    /**
     * Lazy because requireContext() fails before the fragment is attached.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    private var imageUri: Uri? = null
    /**
     * Both launchers are registered in property initializers because registerForActivityResult
     * must be called before the fragment reaches STARTED.
     */
    private val imagePickerLauncher = registerForActivityResult(e_2(), UriResultCallback(this))
    private val audioPickerLauncher = registerForActivityResult(c_2(), ShutdownTask(this))
    private val gestureDetector: GestureDetector by lazy { GestureDetector(requireContext(), CommentGestureListener(this)) }
    private lateinit var defaultHashtagAdapter: HashtagSuggestionAdapter
    private lateinit var defaultMentionAdapter: MentionSuggestionAdapter
    private val commentSendListeners = ArrayList<MediaSourceCallback>()
    private val commentSentListeners = ArrayList<MediaSourceListener>()
    /**
     * LinkedHashMap iterates players in insertion order.
     */
    private val videoPlayers = LinkedHashMap<Any, c0_2>()

    private var animatorSet: AnimatorSet? = null

    /**
     * This replaces the whole input with the mention plus a trailing space. The spans cover only
     * the name. For "amy" the text is "amy " with length 4, and the spans cover 0..3.
     * EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from joining the mention span.
     */
    override fun insertMention(userName: String, userId: Long) {
        val account = binding.commentInput.run {
            SpannableString("$userName ").apply {
                val length = userName.length

                HighlightColorSpan(mentionBackgroundColor).also {
                    it.target = UserInfo(userId, userName)
                    setSpan(it, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                setSpan(ForegroundColorSpan(mentionColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.commentInput.setText(account)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            container.setOnTouchListener(SwipeDismissTouchListener(this@CommentDialogFragment, this))

            commentInputContainer.apply {
                setOnTouchListener(NoOpTouchListener)
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Lifts the input above the system navigation bar.
                    bottomMargin = getNavigationBarHeight(this@CommentDialogFragment)
                }
            }

            commentInput.addTextChangedListener(CommentTextWatcher(this, this@CommentDialogFragment))

            defaultHashtagAdapter = HashtagSuggestionAdapter(commentInput.context, R.color.white00, R.color.blue90)
            defaultMentionAdapter = MentionSuggestionAdapter(commentInput.context, R.color.white00, R.color.blue90)
            commentInput.setHashtagAdapter(defaultHashtagAdapter)
            commentInput.setMentionAdapter(defaultMentionAdapter)
            commentInput.mentionColor = commentInput.context.getColor(R.color.tagCommentTextColor)
            commentInput.hashtagColor = commentInput.context.getColor(R.color.tagCommentTextColor)
            commentInput.mentionBackgroundColor = commentInput.context.getColor(R.color.black_translucent_00)
            commentInput.hashtagBackgroundColor = commentInput.context.getColor(R.color.black_translucent_00)
            commentInput.setOnCallAPIListener(CallApiListener(this@CommentDialogFragment))

            closeButton.setOnClickListener(ActionClickListener(this@CommentDialogFragment, 1))
            recordButton.setOnClickListener(FabClickListener(this@CommentDialogFragment, 0))
            sendButton.setOnClickListener(ContentClickListener(this@CommentDialogFragment, this, 0))
            stickerButton.setOnClickListener(FragmentClickListener(this@CommentDialogFragment, 1))
            imageButton.setOnClickListener(PickerClickListener(this@CommentDialogFragment, 0))

            commentList.adapter = commentAdapter
            commentList.layoutManager = layoutManager
            commentList.addOnScrollListener(EndlessScrollListener(this@CommentDialogFragment))

            Glide.with(avatar)
                .load(PreferenceStore.getString(MiinContextProvider.context, "avatar_url", ""))
                .placeholder(R.drawable.ic_placeholder_avatar)
                .error(R.drawable.ic_placeholder_avatar)
                .into(avatar)

            player.playbackState.observe(viewLifecycleOwner) { state ->
                commentSendListeners.forEach { listener -> listener.onSourceUpdated(state!!) }
            }

            player.playbackProgress.observe(viewLifecycleOwner) { state ->
                commentSentListeners.forEach { listener -> listener.onSourceReady(state!!) }
            }

            // Each flow gets its own coroutine because collectLatest suspends until the flow
            // completes. Collecting them in sequence in one coroutine would block every later
            // flow. collectLatest cancels an unfinished handler when a newer value arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.comments
                        .collectLatest(CommentCollectJob(this@CommentDialogFragment))
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.hashtags
                        .collectLatest(HashtagCollectJob(this@CommentDialogFragment))
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.mentions
                        .collectLatest(MentionCollectJob(this@CommentDialogFragment))
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.commentSubmitState
                        .collectLatest(CommentSubmitStateCollector(this@CommentDialogFragment))
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.imageSelectionState
                        .collectLatest(ImageSelectionCollector(this@CommentDialogFragment))
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.progressState
                        .collectLatest(ProgressStateCollector(this@CommentDialogFragment))
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.navigationEvents
                        .collectLatest(NavigationEventCollector(this@CommentDialogFragment))
                }
            }

            // This runs in viewModelScope, so the initial load is not cancelled when the view is
            // destroyed.
            viewModel.viewModelScope.launch(block = CommentListLoader(viewModel, null))

            // Focus is requested at once. The posted action runs 150 ms later.
            if (launchKeyboard) {
                binding.commentInput.requestFocus()
                binding.commentInput.postDelayed(
                    g1_2(
                                this@CommentDialogFragment,1
                        ), 150)
            }
        }
    }

    /**
     * Returns when the host is not an AppCompatActivity, in which case playback is not paused.
     */
    override fun onImageClick(imageUrl: String) {
        (activity as? AppCompatActivity ?: return).apply {
            player.pause()
            videoPlayers.values.forEach {
                app.ui.mic.H(false)
            }
            // This is skipped when the host does not implement VideoPlayerController.
            videoPlayerController?.setVolume(0f)
            ImageViewFragment.newInstance(imageUrl = imageUrl).apply {
                dialogMode = DialogLayout.Mode.Center
                show(supportFragmentManager)
            }
        }
    }

    override fun onLinkClick(link: String, linkAction: LinkAction?, deeplink: Boolean) {
        player.pause()
        AnalyticsTracker.trackEvent(
                client = AnalyticsTracker.client,
                event = "open_link",
                params = mapOf(
                        "story_id" to storyId,
                        "link_url" to link
                )
        )

        // Deeplinks are handled by the view model and leave the dialog open. Analytics above is
        // logged for both kinds of link.
        if (deeplink) {
            viewModel.viewModelScope.launch(block = LinkActionJob(link, viewModel, null))
            return
        }
        // Every in-app destination first closes this dialog
        when (linkAction) {
            is Hashtag -> {
                // popBackStack() is asynchronous, so this fragment is still attached when the
                // navigator receives it on the next line.
                parentFragmentManager.popBackStack()
                hashtagNavigator.showHashtag(parentFragmentManager, this, linkAction.query)
            }
            is Story -> {
                parentFragmentManager.popBackStack()
                storyNavigator.openStory(parentFragmentManager, this, linkAction.storyId)
            }
            is Radio -> {
                parentFragmentManager.popBackStack()
                radioNavigator.showRadio(parentFragmentManager, this, linkAction.radioId)
            }
            null -> {
                parentFragmentManager.popBackStack()
                (activity as? AppCompatActivity)?.let { webLinkNavigator.openLink(it.supportFragmentManager, link) }
            }
            else -> Unit
        }
    }

    override fun showCommentMenu(anchor: View, data: CommentData) {
        // Returns without a menu when the fragment is detached.
        PopupMenu(context ?: return, anchor, Gravity.CENTER).apply {
            // Owners get copy, edit and delete. Others get channel, copy, report and block.
            // Menu.NONE is order 0, so "go to channel" sorts first.
            when (getCurrentUserId(this@CommentDialogFragment)) {
                data.userId -> {
                    menu.add(Menu.NONE, R.id.comment_copy_text, 2, R.string.option_copy_text)
                    menu.add(Menu.NONE, R.id.comment_edit, 3, R.string.option_edit)
                    menu.add(Menu.NONE, R.id.comment_delete, 4, R.string.option_delete)
                }
                else -> {
                    menu.add(Menu.NONE, R.id.comment_goto_channel, Menu.NONE, R.string.option_goto_channel)
                    menu.add(Menu.NONE, R.id.comment_copy_text, 1, R.string.option_copy_text)
                    menu.add(Menu.NONE, R.id.comment_report, 3, R.string.option_report)
                    menu.add(Menu.NONE, R.id.comment_block_user, 4, R.string.option_block_user)
                }
            }
            setOnMenuItemClickListener(CommentMenuListener(this@CommentDialogFragment, data))
            show()
        }
    }

    override fun onHashtagClick(text: String) {
        parentFragmentManager.popBackStack()
        hashtagNavigator.showHashtag(parentFragmentManager, this, text)
    }

    override fun getAudioSource(audioUrl: String): MediaSource? {
        return player.getSource(audioUrl)
    }

    /**
     * States other than Invalid and Normal are ignored.
     */
    override fun onRadioStateClick(state: RadioState, recordId: Long) {
        if (state == RadioState.Invalid) alertListener?.showAlert(Alert(
                message = getString(R.string.hashtag_invalid_radio_alert),
                positiveButton = AlertButton(
                        text = getString(R.string.confirm),
                        listener = { }
                )
        ))
        else if (state == RadioState.Normal) {
            parentFragmentManager.popBackStack()
            radioNavigator.showRadio(parentFragmentManager, this, recordId)
        }
    }

    /**
     * The follow request is launched only from the confirm button.
     */
    override fun onFollowClick(userId: Long, userName: String) {
        alertListener?.showAlert(
                alert = Alert(
                title = getString(R.string.story_follow_user_title, userName),
                message = getString(R.string.story_follow_user_content, userName),
                positiveButton = AlertButton(
                        text = getString(R.string.story_follow_confirm),
                        listener = {
                            viewModel.viewModelScope.launch(block = FollowCommentContinuation(viewModel, userId, null))
                        }
                ),
                negativeButton = AlertButton(
                    text = getString(R.string.cancel),
                    listener = { }
                )
            )
        )
    }

    /**
     * The drawable id selects both the animation image and the analytics label. Unknown ids return
     * before anything is tracked or animated.
     */
    override fun onEmojiClick(emoji: Int) {
        val emotionMap = when (emoji) {
            R.drawable.ic_emoji_cry -> {
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_cry_anim)
                "cry"
            }
            R.drawable.ic_emoji_haha -> {
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_haha_anim)
                "lol"
            }
            R.drawable.ic_emoji_nice -> {
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_nice_anim)
                "nice"
            }
            R.drawable.ic_emoji_what -> {
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_what_anim)
                "what"
            }
            R.drawable.ic_emoji_whole_day -> {
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_wtf_anim)
                "wtf"
            }
            // This case sets the static drawable itself rather than an _anim resource.
            R.drawable.ic_emoji_micky -> {
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_micky)
                "micky"
            }
            else -> return
        }


        AnalyticsTracker.trackEvent(
                client = AnalyticsTracker.client,
                event = "sound_emoji_clicked",
                params = mapOf(
                        "type" to emotionMap
                )
        )

        // Cancel the previous set so rapid taps restart the effect. AnimatorSet.cancel() also
        // fires onAnimationEnd, so the old set's end action still runs before the new set starts.
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        // The scale animators below are given only an end value, so they start from the view's
        // current value. Resetting to 1f here keeps a cancelled, half-grown emoji from starting
        // large.
        binding.emojiAnimation.scaleX = 1f
        binding.emojiAnimation.scaleY = 1f
        binding.emojiAnimation.alpha = 1f
        // Over 600 ms the emoji grows from 1x to 4.5x while fading from fully opaque to invisible.
        val scaleX = ObjectAnimator.ofFloat(binding.emojiAnimation, "scaleX", 4.5f)
        val scaleY = ObjectAnimator.ofFloat(binding.emojiAnimation, "scaleY", 4.5f)
        val alpha = ObjectAnimator.ofFloat(binding.emojiAnimation, "alpha", 1f, 0f)
        scaleX.duration = 600
        scaleY.duration = 600
        alpha.duration = 600
        animatorSet?.play(scaleX)?.with(scaleY)?.with(alpha)
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // runOnUiThread is skipped when the fragment is detached, because activity is then
                // null.
                activity?.runOnUiThread(DeferredActionRunnable(this@CommentDialogFragment, 0))
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                activity?.runOnUiThread(FragmentTask(this@CommentDialogFragment, 2))
            }
        })

        animatorSet?.start()
    }

    override fun onCommentChanged(commentId: Long) {
        viewModel.viewModelScope.launch(block = UpdateCommentCoroutine(viewModel, commentId, null))
    }

    /**
     * Listeners are appended in order, and adding the same one twice makes it receive updates
     * twice.
     */
    override fun addSourceCallback(listener: MediaSourceCallback) {
        commentSendListeners.add(listener)
    }

    override fun openCommentTarget(data: CommentData) {
        commentTargetNavigator.open(
            parentFragmentManager,
            null,
            CommentTarget(targetTypeOf(data.category), data.id, storyId, "")
        )
    }

    override fun onBlockedUserClick(data: CommentData) {
        data.apply {
            alertListener?.showAlert(Alert(
                title = getString(R.string.alert_comment_unblock_title),
                message = getString(R.string.alert_comment_unblock_content, userName),
                negativeButton = AlertButton(
                    text = getString(R.string.cancel),
                    listener = CancelDialogListener
                ),
                positiveButton = AlertButton(
                    text = getString(R.string.blocked_use_list_unblock),
                    listener = RelatedStory(this@CommentDialogFragment, userId)
                )
            ))
        }
    }

    /**
     * Shows the bottom navigation again and reports the story id on the activity's fragment
     * manager. Listeners must register there with KEY_STORY_ID.
     */
    override fun onDialogDismissed() {
        bottomNavigationController.setNavigationVisible(true, false)

        requireActivity().supportFragmentManager.setFragmentResult(KEY_STORY_ID, bundleOf(KEY_STORY_ID to storyId))
    }

    override fun addSourceListener(listener: MediaSourceListener) {
        commentSentListeners.add(listener)
    }

    /**
     * Hides the bottom navigation while the dialog is shown. onDialogDismissed restores it.
     */
    override fun onDialogShown() {
        super.onDialogShown()
        bottomNavigationController.setNavigationVisible(false, false)
    }

    override fun onRadioClick(recordId: Long) {
        parentFragmentManager.popBackStack()
        radioNavigator.showRadio(parentFragmentManager, this, recordId)
    }

    override fun onCommentAudioClick(data: CommentData) {
        player.play(data.audio)
    }

    /**
     * Only a like is tracked, but both like and unlike are sent to the view model.
     */
    override fun onReactionClick(commentId: Long, isLiked: Boolean) {
        if (isLiked) {
            AnalyticsTracker.trackEvent(
                    client = AnalyticsTracker.client,
                    event = "comment_reaction_sent",
                    params = mapOf(
                            "story_id" to storyId,
                            "comment_id" to commentId
                    )
            )
        }
        viewModel.viewModelScope.launch(block = ReactionCommentCoroutine(viewModel, commentId, isLiked, null))
    }

    /**
     * Events for other stories are ignored, so no analytics is logged for them and nothing is
     * inserted into this list.
     */
    override fun onCommentSent(storyId: Long, commentId: Long) {
        if (this.storyId != storyId) return
        AnalyticsTracker.trackEvent(
            client = AnalyticsTracker.client,
            event = "comment_sent",
            params = mapOf(
                "story_id" to storyId,
                "has_audio" to true,
                "has_image" to false
            )
        )

        viewModel.viewModelScope.launch(block = InsertCommentJob(viewModel, commentId, null))
    }

    /**
     * A null url is never reported as playing.
     */
    override fun isPlaying(url: String?): Boolean {
        if (url == null) return false
        return player.isPlaying(url)
    }
}
