/*
 * Shows the comments of one story in a bottom sheet and lets the user write, react to and act on
 * them. The story id and a keyboard flag come from the fragment arguments, and the story id is the
 * view model's parameter. Flows from the view model are collected while the view is at least
 * STARTED, and they drive the list, the empty placeholder and the hashtag and mention suggestions.
 * Row callbacks arrive through the CommentController overrides, which launch view model work, play
 * audio on the shared player, or pop this sheet and hand off to a navigator. Dismissal shows the
 * bottom navigation again and posts the story id as a fragment result.
 */
package app.comment

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.welvivel.miin.R
import app.comment2.ActivityState
import app.comment2.CommentViewModel
import app.navigation2.IdDismisser
import app.navigation2.ListNavigator
import app.navigation2.NamedNavigator
import app.navigation2.SettingsNavigator
import app.navigation2.TaggedNavigator
import app.navigation2.TimestampNavigator
import app.ui.LoadingController
import app.ui.frame.CommentBinding
import ui.suggestions.HashtagArrayAdapter
import ui.suggestions.MentionArrayAdapter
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
import android.widget.PopupMenu
import org.koin.core.parameter.parametersOf
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.getClient
import app.analytics.trackEvent
import app.comment2.CommentData
import app.comment2.getCommentList
import app.comment2.follow
import app.comment2.InsertCommentJob
import app.comment2.LinkActionJob
import app.comment2.ReactionCommentCoroutine
import app.comment2.updateComment
import app.content.Hashtag
import app.content.LinkAction
import app.content.User
import app.content.Story
import app.model2.ShareComment
import app.model2.PlayerDuration
import app.model2.MediaSourceCallback
import app.model2.MediaSourceListener
import app.model2.MentionState
import app.model2.UserInfo
import host.BottomNavigationController
import app.navigation2.ClipStarter
import app.navigation2.ItemNavigator
import app.navigation2.DetailNavigator
import app.threads.UriResultCallback
import addfriend.ActionClickListener
import addfriend.FragmentClickListener
import app.ui.Alert
import app.ui.AlertButton
import app.ui.HighlightColorSpan
import host.ImagePickerHost as ImagePickerController
import app.ui.SwipeCallbacks as VideoPlayerController
import app.ui.dialog.BaseDialogFragment
import player.ui.ImageViewFragment
import app.ui.util.getUserId
import app.ui.util.getNavigationBarHeight
import app.ui.util.buildHashtagText
import app.utils.PreferenceStore
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.SimpleExoPlayer
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import kotlinx.coroutines.launch
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.player.PlayerController

/**
 * The sheet is built through CommentBindingInflater, and it acts as the controller that
 * CommentAdapter and the listener objects call back into.
 */
class CommentDialogFragment :
    MiinBottomSheetDialogFragment<CommentBinding>(CommentDialogFragment.CommentBindingInflater),
    CommentController {

    /**
     * Koin resolves each injected collaborator below on first use, not when the fragment is
     * constructed.
     */
    private val settingsNavigator: SettingsNavigator by inject()

    val taggedNavigator: TaggedNavigator by inject()

    val listNavigator: ListNavigator by inject()

    private val namedNavigator: NamedNavigator by inject()

    val timestampNavigator: TimestampNavigator by inject()

    val loadingController: LoadingController by inject()

    val idDismisser: IdDismisser by inject()

    // The view model is created with the story id as its parameter
    val commentViewModel: CommentViewModel by viewModel { parametersOf(storyId) }

    /**
     * Assigned in onViewCreated before the collectors that fill it are launched, so
     * collectDefaultHashtags never sees it uninitialised.
     */
    private lateinit var defaultHashtagAdapter: HashtagArrayAdapter

    private lateinit var defaultMentionAdapter: MentionArrayAdapter

    /**
     * Inflates the layout without attaching it, then checks required children in a fixed order, so
     * the first missing one ends the lookup. The frameLayout, llInput and llTitleBar lookups only
     * demand that those views exist and are not passed to CommentBinding.
     */
    object CommentBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> CommentBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CommentBinding {
            val view = inflater.inflate(R.layout.fragment_dialog_comment, parent, false)
            // Asking to attach with a null parent throws here, before any lookup.
            if (attachToParent) parent!!.addView(view)
            // Id of the view being looked up, reported when it is missing
            var id = R.id.commentContainer
            run {
                // Each early return leaves the run block with id still naming the view that was
                // not found, and the code after the block reports it.
                val commentContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.commentContainer) ?: return@run
                id = R.id.commentInput
                val commentInput = ViewBindings.findChildViewById<SocialAutoCompleteTextView>(view, R.id.commentInput) ?: return@run
                id = R.id.commentInputContainer
                val commentInputContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.commentInputContainer) ?: return@run
                id = R.id.commentSend
                val commentSend = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.commentSend) ?: return@run
                id = R.id.emojiWord
                val emojiWord = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.emojiWord) ?: return@run
                id = R.id.frameLayout
                ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLayout) ?: return@run
                id = R.id.ivAvatar
                val ivAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivAvatar) ?: return@run
                id = R.id.ivCamera
                val ivCamera = ViewBindings.findChildViewById<ImageView>(view, R.id.ivCamera) ?: return@run
                id = R.id.ivDeleteSelectedImage
                val ivDeleteSelectedImage = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDeleteSelectedImage) ?: return@run
                id = R.id.ivPicker
                val ivPicker = ViewBindings.findChildViewById<ImageView>(view, R.id.ivPicker) ?: return@run
                id = R.id.ivSelectedImage
                val ivSelectedImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivSelectedImage) ?: return@run
                id = R.id.llEmptyComment
                val llEmptyComment = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llEmptyComment) ?: return@run
                id = R.id.llInput
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.llInput) ?: return@run
                id = R.id.llTitleBar
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.llTitleBar) ?: return@run
                id = R.id.rvComment
                val rvComment = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvComment) ?: return@run
                id = R.id.talmeRen
                val talmeRen = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.talmeRen) ?: return@run
                id = R.id.vBackground
                val vBackground = ViewBindings.findChildViewById<View>(view, R.id.vBackground) ?: return@run
                id = R.id.vDivider
                val vDivider = ViewBindings.findChildViewById<View>(view, R.id.vDivider) ?: return@run
                id = R.id.view5
                val view5 = ViewBindings.findChildViewById<View>(view, R.id.view5) ?: return@run
                // The root must be a ConstraintLayout; any other root type fails this cast with a
                // ClassCastException.
                return CommentBinding(
                    view as ConstraintLayout,
                    commentContainer, commentInput, commentInputContainer, commentSend, emojiWord,
                    ivAvatar, ivCamera, ivDeleteSelectedImage, ivPicker, ivSelectedImage,
                    llEmptyComment, rvComment, talmeRen, vBackground, vDivider,
                    view5
                )
            }
            // Reached only when a lookup above returned null, so id holds the first missing view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Function object that dismisses whichever dialog it is invoked with; DismissDialogHandler
     * below does the same.
     */
    object DismissDialogAction : (DialogInterface) -> Unit {
        override fun invoke(dialog: DialogInterface) { dialog.dismiss() }
    }

    /**
     * Runs for the whole STARTED period. collectLatest abandons the handling of a state that is
     * still in progress once a newer one arrives, and only LoadedState changes the UI, so any
     * other state leaves the list and the loading indicator as they are.
     */
    private suspend fun collectViewModel() {
        commentViewModel.keywordState.collectLatest { state ->
            if (state is ActivityState.LoadedState) {
                // On an empty list the empty list is submitted too, so the adapter shows nothing
                // behind the empty placeholder.
                if (state.data.isEmpty()) {
                    commentAdapter.submitList(state.data)
                    binding.llEmptyComment.visibility = View.VISIBLE
                } else {
                    binding.llEmptyComment.visibility = View.GONE
                    // The commit callback runs after the diff has been applied, so the last index
                    // exists in the adapter. For example, with 5 comments the list scrolls to
                    // position 4, the newest end.
                    commentAdapter.submitList(state.data) {
                        binding.rvComment.scrollToPosition(state.data.lastIndex)
                    }
                }
                // Loading is cleared for both the empty and the non-empty loaded state.
                loadingController.setLoading(parentFragmentManager, false)
            }
        }
    }

    object DismissDialogHandler : (DialogInterface) -> Unit {
        override fun invoke(dialog: DialogInterface) { dialog.dismiss() }
    }

    /**
     * KEY_STORY_ID serves as both the argument key and the fragment result key and bundle key in
     * onDialogDismissed.
     */
    companion object {
        private const val KEY_STORY_ID = "comment_dialgo_fragment_storyId"
        private const val KEY_LAUNCH_KEY_BOARD = "launchKeyboard"
    }

    /**
     * Clearing before adding makes the suggestions equal the latest emission, so hashtags do not
     * pile up across emissions; collectDefaultMentions does the same for mentions.
     */
    private suspend fun collectDefaultHashtags() {
        commentViewModel.defaultHashtags.collectLatest { hashtags ->
            defaultHashtagAdapter.clear()
            defaultHashtagAdapter.addAll(hashtags)
        }
    }

    private suspend fun collectDefaultMentions() {
        commentViewModel.defaultMentions.collectLatest { mentions ->
            defaultMentionAdapter.clear()
            defaultMentionAdapter.addAll(mentions)
        }
    }


    /**
     * Lazy, so it is read from the arguments on first use, which includes creating the view model.
     * A missing bundle or key gives 0.
     */
    val storyId by lazy { arguments?.getLong(KEY_STORY_ID) ?: 0L }
    /**
     * False when there are no arguments or the key is missing, so the keyboard opens only when a
     * caller asks for it.
     */
    private val launchKeyboard by lazy { arguments?.getBoolean(KEY_LAUNCH_KEY_BOARD) ?: false }

    val radioNavigator: ItemNavigator by inject()
    val reportNavigator: DetailNavigator by inject()
    val profileNavigator: ClipStarter by inject()
    /**
     * The hosting context must implement this interface; otherwise the cast throws on first access
     * rather than at attach time.
     */
    val imagePickerController by lazy { context as ImagePickerController }
    private val bottomNavigationController by lazy { context as BottomNavigationController }
    /**
     * A shared player obtained from getInstance, so pausing or playing here affects audio started
     * elsewhere.
     */
    val player: PlayerController by lazy { PlayerController.getInstance(requireContext()) }
    /**
     * Safe cast: a host without swipe callbacks gives null, and onImageClick then skips the
     * callback.
     */
    val videoPlayerController by lazy { context as? VideoPlayerController }

    /**
     * The adapter gets this fragment as its controller, so row events land in the override methods
     * below.
     */
    val commentAdapter by lazy { CommentAdapter(this) }
    /**
     * Created once per fragment and reattached to each new RecyclerView in onViewCreated.
     */
    val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    @JvmField var imageUri: Uri? = null
    /**
     * Registered in a field initializer, which meets the rule that launchers must be registered
     * before the fragment is created. The captured photo result goes to UriResultCallback.
     */
    @JvmField val imagePickerLauncher = registerForActivityResult(TakePicture(), UriResultCallback(this))
    /**
     * When the permission is refused, the sheet closes.
     */
    @JvmField val audioPickerLauncher = registerForActivityResult(RequestPermission()) { granted -> if (!granted) dismiss() }
    val gestureDetector: GestureDetector by lazy { GestureDetector(requireContext(), CommentSheetScrollListener(this)) }
    /**
     * Every lastAudio update goes to these callbacks; the next list receives only the updates
     * where audio is playing.
     */
    private val commentSendListeners = ArrayList<MediaSourceCallback>()
    private val commentSentListeners = ArrayList<MediaSourceListener>()
    /**
     * Every player in this map is paused in onImageClick before the image viewer opens.
     */
    private val videoPlayers = LinkedHashMap<Any, SimpleExoPlayer>()

    /**
     * Holds the emoji animation currently running, so a new click can cancel it before starting
     * another.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Replaces the whole input with the name and one trailing space, and styles only the name. For
     * example, "amy" becomes "amy " of length 4, with spans over 0 to 3. The colours are the
     * input's own mention colours, which onViewCreated sets.
     */
    override fun insertMention(userName: String, userId: Long) {
        val account = binding.commentInput.run {
            SpannableString("$userName ").apply {
                // The span length leaves out the trailing space, and EXCLUSIVE_EXCLUSIVE keeps the
                // spans from growing, so text typed after the mention is not highlighted.
                val length = userName.length

                HighlightColorSpan(mentionBackgroundColor).also {
                    // The span carries the user id and name so that the mention can be read back
                    // from the text.
                    it.target = UserInfo(userId, userName)
                    setSpan(it, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                setSpan(ForegroundColorSpan(mentionColor), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.commentInput.setText(account)
    }

    /**
     * Wires the input, buttons, list, avatar and audio observers, then starts the collectors and
     * the first page load. The suggestion adapters and colours must be set before the user can
     * type.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            commentContainer.setOnTouchListener(SwipeDismissTouchListener(this@CommentDialogFragment, this))

            commentInputContainer.apply {
                setOnTouchListener(NoOpTouchListener.INSTANCE)
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The input is lifted by the navigation bar's height so that the bar does not
                    // cover it.
                    bottomMargin = this@CommentDialogFragment.getNavigationBarHeight()
                }
            }

            commentInput.addTextChangedListener(CommentTextWatcher(this, this@CommentDialogFragment))

            defaultHashtagAdapter = HashtagArrayAdapter(commentInput.context, R.color.white00, R.color.blue90)
            defaultMentionAdapter = MentionArrayAdapter(commentInput.context, R.color.white00, R.color.blue90)
            commentInput.setHashtagAdapter(defaultHashtagAdapter)
            commentInput.setMentionAdapter(defaultMentionAdapter)
            // Mention and hashtag styling share one text colour and one translucent background,
            // and insertMention reuses these values.
            commentInput.mentionColor = commentInput.context.getColor(R.color.tagCommentTextColor)
            commentInput.hashtagColor = commentInput.context.getColor(R.color.tagCommentTextColor)
            commentInput.mentionBackgroundColor = commentInput.context.getColor(R.color.black_translucent_00)
            commentInput.hashtagBackgroundColor = commentInput.context.getColor(R.color.black_translucent_00)
            commentInput.setOnCallAPIListener(CommentTextListener(this@CommentDialogFragment))

            ivCamera.setOnClickListener(ActionClickListener(this@CommentDialogFragment, 1))
            talmeRen.setOnClickListener(FabClickListener(this@CommentDialogFragment, 0))
            commentSend.setOnClickListener(ContentClickListener(this@CommentDialogFragment, this, 0))
            ivDeleteSelectedImage.setOnClickListener(FragmentClickListener(this@CommentDialogFragment, 1))
            ivPicker.setOnClickListener(PickerClickListener(this@CommentDialogFragment, 0))

            // The same adapter and layout manager are attached to every new view;
            // onDialogDismissed releases the layout manager.
            rvComment.adapter = commentAdapter
            rvComment.layoutManager = layoutManager
            rvComment.addOnScrollListener(EndlessScrollListener(this@CommentDialogFragment))

            // The placeholder shows while the avatar loads and again if the load fails.
            Glide.with(ivAvatar)
                .load(PreferenceStore.getString(MiinContextProvider.appContext, "avatar_url", ""))
                .placeholder(R.drawable.ic_placeholder_avatar)
                .error(R.drawable.ic_placeholder_avatar)
                .into(ivAvatar)

            // Both observers are tied to the view's lifecycle, so they are removed with the view.
            // A null audio state makes the non-null assertion throw.
            player.lastAudio.observe(viewLifecycleOwner) { state ->
                commentSendListeners.forEach { listener -> listener.onSourceUpdated(state!!) }
            }

            // The time left shows while a voice plays; a stop leaves it cleared.
            player.lastAudio.observe(viewLifecycleOwner) { state ->
                if (state!!.isPlaying) commentSentListeners.forEach { listener -> listener.onSourceReady(state) }
            }

            // Each flow gets its own coroutine because collectLatest does not return, so a second
            // collect in the same block would never start. repeatOnLifecycle cancels collection on
            // stop and restarts it on start.
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectViewModel()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectDefaultHashtags()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    collectDefaultMentions()
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    CommentSubmitStateCollector.collect(this@CommentDialogFragment)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ImageSelectionCollector.collect(this@CommentDialogFragment)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ProgressStateCollector.collect(this@CommentDialogFragment)
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    NavigationEventCollector.collect(this@CommentDialogFragment)
                }
            }

            // Launched in the view model's scope, so the load is not cancelled with the view. It
            // runs again each time the view is created.
            commentViewModel.viewModelScope.launch { commentViewModel.getCommentList() }

            // Focus is requested at once, and the soft keyboard is asked to show 150 ms later.
            if (launchKeyboard) {
                binding.commentInput.requestFocus()
                binding.commentInput.postDelayed(
                    {
                        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .showSoftInput(binding.commentInput, 0)
                    }, 150)
            }
        }
    }

    /**
     * Does nothing unless the activity is an AppCompatActivity. Otherwise it pauses the audio
     * player and every tracked video player, ends any swipe, and opens the image centred on the
     * activity's fragment manager.
     */
    override fun onImageClick(imageUrl: String) {
        (activity as? AppCompatActivity ?: return).apply {
            player.pause()
            videoPlayers.values.forEach {
                it.playWhenReady = false
            }
            videoPlayerController?.onSwipeEnd()
            ImageViewFragment.newInstance(url = imageUrl).apply {
                imageStyle = BaseDialogFragment.Style.Center
                showDialog(supportFragmentManager)
            }
        }
    }

    /**
     * Logs the click, then a deeplink is resolved by a view model job and nothing else happens.
     * Otherwise the action type picks the destination; a type not listed does nothing and leaves
     * the sheet open.
     */
    override fun onLinkClick(link: String, linkAction: LinkAction?, deeplink: Boolean) {
        player.pause()
        getClient().trackEvent(
                event = "open_link",
                props = mutableMapOf(
                        "story_id" to storyId,
                        "link_url" to link
                )
        )

        if (deeplink) {
            // The early return keeps a deeplink from also being routed by linkAction.
            commentViewModel.viewModelScope.launch { LinkActionJob(link, commentViewModel).run() }
            return
        }
        // Every in-app destination first closes this dialog
        when (linkAction) {
            is Hashtag -> {
                // The sheet is popped first, and then the same manager opens the destination.
                parentFragmentManager.popBackStack()
                taggedNavigator.attachTag(parentFragmentManager, this, linkAction.query)
            }
            is Story -> {
                parentFragmentManager.popBackStack()
                listNavigator.showList(parentFragmentManager, this, linkAction.storyId)
            }
            is User -> {
                parentFragmentManager.popBackStack()
                radioNavigator.moveTo(parentFragmentManager, this, linkAction.userId)
            }
            // With no action, the raw link goes to the named navigator on the activity's manager,
            // provided the activity is an AppCompatActivity.
            null -> {
                parentFragmentManager.popBackStack()
                (activity as? AppCompatActivity)?.let { namedNavigator.showNamed(it.supportFragmentManager, link) }
            }
            else -> Unit
        }
    }

    /**
     * Returns without a menu when the fragment has no context. The item set depends on whether the
     * signed-in user wrote the comment.
     */
    override fun showCommentMenu(anchor: View, data: CommentData) {
        PopupMenu(context ?: return, anchor, Gravity.CENTER).apply {
            addCommentItems(menu, getUserId() == data.userId)
            setOnMenuItemClickListener(CommentMenuListener(this@CommentDialogFragment, data))
            show()
        }
    }

    override fun onHashtagClick(text: String) {
        parentFragmentManager.popBackStack()
        taggedNavigator.attachTag(parentFragmentManager, this, text)
    }

    /**
     * The duration comes straight from the shared player, which may return null.
     */
    override fun getAudioSource(audioUrl: String): PlayerDuration? {
        return player.getDuration(audioUrl)
    }

    /**
     * Invalid shows an alert whose confirm button does nothing. Normal pops the sheet and opens
     * the record. Null or any other state does nothing, and no alert appears when there is no
     * parentListener.
     */
    override fun onRadioStateClick(state: MentionState?, recordId: Long) {
        if (state == MentionState.Invalid) parentListener?.showAlert(Alert(
                message = getString(R.string.hashtag_invalid_radio_alert),
                rightButton = AlertButton(
                        text = getString(R.string.confirm),
                        action = { }
                )
        ))
        else if (state == MentionState.Normal) {
            parentFragmentManager.popBackStack()
            radioNavigator.moveTo(parentFragmentManager, this, recordId)
        }
    }

    /**
     * Following happens only from the confirm button; cancel does nothing.
     */
    override fun onFollowClick(userId: Long, userName: String) {
        parentListener?.showAlert(
                alert = Alert(
                title = getString(R.string.story_follow_user_title, userName),
                message = getString(R.string.story_follow_user_content, userName),
                rightButton = AlertButton(
                        text = getString(R.string.story_follow_confirm),
                        action = {
                            commentViewModel.viewModelScope.launch { commentViewModel.follow(userId) }
                        }
                ),
                leftButton = AlertButton(
                    text = getString(R.string.cancel),
                    action = { }
                )
            )
        )
    }

    /**
     * Maps the tapped emoji resource to the image to animate and to an analytics label; for
     * example, ic_emoji_haha shows ic_emoji_haha_anim and logs "lol". An unknown id returns before
     * any tracking or animation.
     */
    override fun onEmojiClick(emoji: Int) {
        val emotionMap = when (emoji) {
            R.drawable.ic_emoji_cry -> {
                binding.emojiWord.setImageResource(R.drawable.ic_emoji_cry_anim)
                "cry"
            }
            R.drawable.ic_emoji_haha -> {
                binding.emojiWord.setImageResource(R.drawable.ic_emoji_haha_anim)
                "lol"
            }
            R.drawable.ic_emoji_nice -> {
                binding.emojiWord.setImageResource(R.drawable.ic_emoji_nice_anim)
                "nice"
            }
            R.drawable.ic_emoji_what -> {
                binding.emojiWord.setImageResource(R.drawable.ic_emoji_what_anim)
                "what"
            }
            R.drawable.ic_emoji_whole_day -> {
                binding.emojiWord.setImageResource(R.drawable.ic_emoji_wtf_anim)
                "wtf"
            }
            R.drawable.ic_emoji_micky -> {
                binding.emojiWord.setImageResource(R.drawable.ic_emoji_micky)
                "micky"
            }
            else -> return
        }


        getClient().trackEvent(
                event = "sound_emoji_clicked",
                props = mutableMapOf(
                        "type" to emotionMap
                )
        )

        // The previous animation is cancelled, and scale and alpha are reset, because each
        // animator below gives only an end value (alpha gives two), so they start from the view's
        // current values. The view then grows from 1 to 4.5 times its size and fades from 1 to 0
        // over 600 ms.
        animatorSet?.cancel()
        animatorSet = AnimatorSet()
        binding.emojiWord.scaleX = 1f
        binding.emojiWord.scaleY = 1f
        binding.emojiWord.alpha = 1f
        val scaleX = ObjectAnimator.ofFloat(binding.emojiWord, "scaleX", 4.5f)
        val scaleY = ObjectAnimator.ofFloat(binding.emojiWord, "scaleY", 4.5f)
        val alpha = ObjectAnimator.ofFloat(binding.emojiWord, "alpha", 1f, 0f)
        scaleX.duration = 600
        scaleY.duration = 600
        alpha.duration = 600
        animatorSet?.play(scaleX)?.with(scaleY)?.with(alpha)
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Android calls onAnimationEnd after a cancel as well, so an animation cut short
                // by a new click still posts this runnable.
                activity?.runOnUiThread(DeferredActionRunnable(this@CommentDialogFragment, 0))
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                // The view is made visible when the animation starts, and it then grows and fades.
                activity?.runOnUiThread { binding.emojiWord.visibility = View.VISIBLE }
            }
        })

        animatorSet?.start()
    }

    /**
     * The refresh runs in the view model's scope, so closing the sheet does not cancel it.
     */
    override fun onCommentChanged(commentId: Long) {
        commentViewModel.viewModelScope.launch { commentViewModel.updateComment(commentId) }
    }

    /**
     * Callbacks added here stay in the list for the life of the fragment and receive every audio
     * update.
     */
    override fun addSourceCallback(listener: MediaSourceCallback) {
        commentSendListeners.add(listener)
    }

    /**
     * The comment text is passed through buildHashtagText, and the current story id goes with the
     * comment id.
     */
    override fun openCommentTarget(data: CommentData) {
        settingsNavigator.filter(
            parentFragmentManager,
            comment = ShareComment(buildHashtagText(data.contents), data.commentId, storyId, "")
        )
    }

    /**
     * Asks for confirmation before unblocking; the right button gives the comment's author id to
     * ConfirmCommentActionListener.
     */
    override fun onBlockedUserClick(data: CommentData) {
        data.apply {
            parentListener?.showAlert(Alert(
                title = getString(R.string.alert_comment_unblock_title),
                message = getString(R.string.alert_comment_unblock_content, userName),
                leftButton = AlertButton(
                    text = getString(R.string.cancel),
                    action = CancelDialogListener
                ),
                rightButton = AlertButton(
                    text = getString(R.string.blocked_use_list_unblock),
                    action = ConfirmCommentActionListener(this@CommentDialogFragment, userId)
                )
            ))
        }
    }

    /**
     * Shows the bottom navigation again and posts the story id on the activity's fragment manager,
     * so a listener registered there under the same key receives it.
     */
    override fun onDialogDismissed() {
        bottomNavigationController.setBottomNavigationVisible(true, false)
        // The layout manager outlives the view: let go of it so the view made when the sheet comes back can take it.
        binding.rvComment.layoutManager = null

        requireActivity().supportFragmentManager.setFragmentResult(KEY_STORY_ID, bundleOf(KEY_STORY_ID to storyId))
    }

    override fun addSourceListener(listener: MediaSourceListener) {
        commentSentListeners.add(listener)
    }

    /**
     * The bottom navigation is hidden while the sheet is shown; onDialogDismissed brings it back.
     */
    override fun onDialogShown() {
        super.onDialogShown()
        bottomNavigationController.setBottomNavigationVisible(false, false)
    }

    /**
     * Pops the sheet, then opens the record through the same navigator that User links use.
     */
    override fun onRadioClick(recordId: Long) {
        parentFragmentManager.popBackStack()
        radioNavigator.moveTo(parentFragmentManager, this, recordId)
    }

    /**
     * Playback state then reaches the registered listeners through the lastAudio observers.
     */
    override fun onCommentAudioClick(data: CommentData) {
        player.play(data.audioUrl)
    }

    /**
     * Only likes are logged, but the reaction job runs for both like and unlike.
     */
    override fun onReactionClick(commentId: Long, isLiked: Boolean) {
        if (isLiked) {
            getClient().trackEvent(
                    event = "comment_reaction_sent",
                    props = mutableMapOf(
                            "story_id" to storyId,
                            "comment_id" to commentId
                    )
            )
        }
        commentViewModel.viewModelScope.launch { ReactionCommentCoroutine(commentViewModel, commentId, isLiked)() }
    }

    /**
     * Returns at once when the sent comment belongs to another story. Otherwise it logs the send
     * and inserts the comment by id.
     */
    override fun onCommentSent(storyId: Long, commentId: Long) {
        if (this.storyId != storyId) return
        getClient().trackEvent(
            event = "comment_sent",
            props = mutableMapOf(
                "story_id" to storyId,
                "has_audio" to true,
                "has_image" to false
            )
        )

        commentViewModel.viewModelScope.launch { InsertCommentJob(commentViewModel, commentId).run() }
    }

    /**
     * A null url counts as not playing, without asking the player.
     */
    override fun isPlaying(url: String?): Boolean {
        if (url == null) return false
        return player.isPlaying(url)
    }
}

/**
 * A comment's menu items, on the comment sheet and the story page alike.
 */
internal fun addCommentItems(menu: Menu, isOwn: Boolean) {
    // Order values decide the position of each item. The author's own comment lists copy (2), edit
    // (3) and delete (4). Another user's comment puts the channel item first with order Menu.NONE
    // (0), then copy (1), report (3) and block (4).
    if (isOwn) {
        menu.add(Menu.NONE, R.id.comment_copy_text, 2, R.string.option_copy_text)
        menu.add(Menu.NONE, R.id.comment_edit, 3, R.string.option_edit)
        menu.add(Menu.NONE, R.id.comment_delete, 4, R.string.option_delete)
    } else {
        menu.add(Menu.NONE, R.id.comment_goto_channel, Menu.NONE, R.string.option_goto_channel)
        menu.add(Menu.NONE, R.id.comment_copy_text, 1, R.string.option_copy_text)
        menu.add(Menu.NONE, R.id.comment_report, 3, R.string.option_report)
        menu.add(Menu.NONE, R.id.comment_block_user, 4, R.string.option_block_user)
    }
}
