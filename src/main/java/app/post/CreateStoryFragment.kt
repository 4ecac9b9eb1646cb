/*
 * A dialog for composing a new story or editing an existing one, with text holding hashtags and
 * mentions, attached images and videos, an optional quote card and a recorded voice clip that
 * plays at a chosen speed. The presenter is built in onAttach, and onViewCreated then wires the
 * views and starts a load on the IO dispatcher. Results come back through the ShareDetailView
 * overrides (showDetail, showMeInfo, showImages, showPost and others), which fill the views or
 * hand off to UploadService. One MediaPlayer serves the voice clip, and a per-Uri cache of
 * ExoPlayer instances serves video pages. Both are stopped in onPause and released in
 * onDestroyView.
 */
package app.post

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import audio.AudioRecorder
import app.ui.dialog.BindingDialogFragment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import app.utils.AuthProviderHolder
import app.utils.ConnectivityHolder
import app.utils.PictureSelector
import app.utils.RelativeTimeFormatterImpl
import coroutines.DispatcherProvider
import app.crashreport.CrashHandlerSingleton
import app.ui.Alert
import app.ui.AlertButton
import app.ui.Controls
import app.ui.MapListenerSource
import util.dpToPixels as px
import app.ui.util.ImageScaleType
import app.ui.util.getScreenSize
import app.ui.util.getStatusBarHeight
import app.ui.util.loadResourceImage as loadResource
import app.ui.util.loadUriImage
import app.ui.util.loadUrlWithPlaceholders as loadUrl
import android.widget.Toast
import app.story.domain.PostInteractor
import kotlinx.coroutines.launch
import app.stream.FrameStreamFactoryImpl
import app.stream.StreamFactoryImpl
import app.model2.Quote
import app.model2.ResourceModel
import app.model2.SpannedText
import app.model2.StoryId
import app.model2.TextSpanDto
import app.navigation2.AppNavigatorHolder
import app.navigation2.ArrayNavigator
import app.navigation2.ClipStarter
import imageupload.ServiceFactory
import app.story.dto.PostApi
import app.story.dto.PostMapperImpl
import app.story.dto.PostRepository
import app.story.dto.UserProfileMapperImpl
import app.sharedetail.Callback
import app.sharedetail.MeModel
import app.sharedetail.MeModelMapperImpl
import app.sharedetail.MediaSourceProvider
import app.sharedetail.PostPresenter
import app.sharedetail.ShareDetailMapperImpl
import app.sharedetail.ShareDetailView
import app.sharedetail.StoryModel
import app.sharedetail.HashtagSearchJob
import app.sharedetail.MentionSearchJob
import app.sharedetail.ViewCreatedLoader
import app.sharedetail.ViewCreatedReloader
import app.analytics2.AnalyticsHelpers.formatDuration
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R
import tw.welvivel.miin.post.databinding.DialogFragmentCreateStoryBinding
import tw.welvivel.miin.upload.UploadService
import java.io.File
import ui.suggestions.CallApiListener
import ui.suggestions.HashtagArrayAdapter
import ui.suggestions.HashtagSuggestion
import ui.suggestions.MentionArrayAdapter
import ui.suggestions.MentionSuggestion

class CreateStoryFragment :
    BindingDialogFragment<DialogFragmentCreateStoryBinding>(DialogFragmentCreateStoryBinding::inflate),
    ShareDetailView, MediaSourceProvider {

    /**
     * Built in onAttach and used from then on. Its view is set in onViewCreated and cleared in
     * onDestroyView.
     */
    private lateinit var presenter: PostPresenter
    lateinit var imageAdapter: PostImageAdapter
    private lateinit var loginNavigator: ClipStarter
    private lateinit var downloadNavigator: ArrayNavigator

    /**
     * Null means a new story. A non-null id switches onViewCreated into edit mode.
     */
    private var story: StoryId? = null
    private var subject: String? = null
    private var text: SpannedText? = null
    private var quote: Quote? = null
    @JvmField var speed: Float? = null

    @JvmField var fileName: String? = null
    @JvmField var selectedIds: LongArray? = null
    private var mediaUris: List<String>? = null

    private var callback: Controls? = null
    /**
     * Bottom navigation color id read from the hosting Controls at attach time, so onDismiss can
     * restore it.
     */
    private var callbackId: Int? = 0

    private lateinit var defaultHashtagAdapter: HashtagArrayAdapter
    private lateinit var defaultMentionAdapter: MentionArrayAdapter

    /**
     * Set to null in onDestroyView, so every later use goes through a null check or returns early.
     */
    private var player: MediaPlayer? = MediaPlayer()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True after stop() in onPause. The play button must then call prepare() before start(),
     * because a stopped MediaPlayer cannot start directly.
     */
    private var playerStopped = false

    private val audioRecorder: AudioRecorder =
        AudioRecorder.getInstance()

    /**
     * Listeners added through setListener. Each one gets onRetry when the fragment pauses.
     */
    private val progressListeners = mutableListOf<Callback>()

    /**
     * Computed on first use only, which is the first record tap. It creates filesDir/miin_temp and
     * then its post subfolder if they are missing, and returns the subfolder path.
     */
    private val tempDir: String by lazy {
        val postDir = MiinContextProvider.appContext!!.filesDir.absolutePath + "/miin_temp"
        if (!File(postDir).exists()) File(postDir).mkdir()
        val accountDir = "$postDir/post"
        if (!File(accountDir).exists()) File(accountDir).mkdir()
        accountDir
    }

    /**
     * Lazy because binding exists only once the view is created. The order is the order of the
     * five speed buttons that selectSpeedView walks through.
     */
    private val speedViews by lazy {
        arrayOf(
            binding.tvSpeed05,
            binding.tvSpeed075,
            binding.tvSpeed1,
            binding.tvSpeed125,
            binding.tvSpeed15
        ).toList()
    }

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts. Picked
     * items come from an image-only picker, so each Uri goes into the first (image) slot and the
     * second stays empty.
     */
    private val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) {
        if (!it.isNullOrEmpty()) {
            presenter.displayMedia(it.map { uri -> ResourceModel(uri, Uri.EMPTY, "", "") })
        }
    }

    /**
     * One ExoPlayer per media Uri. Reused by createMediaSource, paused in onPause, and released
     * and cleared in onDestroyView.
     */
    val mediaSourceCache = mutableMapOf<Uri, SimpleExoPlayer>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the full presenter chain: the multipart API, mappers, the auth provider, the
        // connectivity checker, dispatchers and the crash handler.
        val holder = ContextHolder(context)
        presenter = PostPresenter(
            PostInteractor(
                PostRepository(
                    ServiceFactory.MultipartApiFactory().create(PostApi::class.java),
                    PostMapperImpl(
                        UserProfileMapperImpl(FrameStreamFactoryImpl()),
                        FrameStreamFactoryImpl()
                    )
                ),
                AuthProviderHolder.factory.getInstance().authProvider
            ),
            ShareDetailMapperImpl(
                holder.context,
                MeModelMapperImpl(PictureSelector(), StreamFactoryImpl()),
                holder.helper, PictureSelector(), StreamFactoryImpl()
            ),
            ConnectivityHolder.holder.getInstance(holder.context).checker,
            holder.helper,
            DispatcherProvider(),
            CrashHandlerSingleton.getInstance().handler,
        )
        imageAdapter = PostImageAdapter(this)
        loginNavigator = AppNavigatorHolder.getInstance().appNavigator.loginStarter
        downloadNavigator = AppNavigatorHolder.getInstance().appNavigator.timeNavigator
        // Only a host Activity that implements Controls gets its bottom navigation color restored
        // on dismiss.
        callback = if (context is Controls) context else null
        callbackId = callback?.getProgress()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()

        // getLong yields 0L when the id is absent or null, and takeIf turns 0L into a null story.
        // The screen then opens in create mode.
        story = args.getLong(KEY_STORY_ID).takeIf { it != 0L }?.let(::StoryId)
        fileName = args.getString(KEY_FILE_NAME)
        mediaUris = args.getStringArrayList(KEY_MEDIA_URIS)

        // An audio file name from the arguments shows the player. Without one, the record button
        // shows instead.
        binding.playerLayout.isVisible = !fileName.isNullOrBlank()
        binding.ivRecord.isVisible = fileName.isNullOrBlank()

        val storyId = story
        // Edit mode reloads the existing story by id, then hides the recording, upload,
        // voice-delete and speed controls, because the stored clip can only be played here.
        if (storyId != null) {
            val screenSize = getScreenSize()
            if (presenter.networkUtils.isConnected()) {
                presenter.launch(presenter.dispatchers.ioDispatcher) {
                    ViewCreatedReloader(presenter, storyId.value, screenSize).reload()
                }
            } else {
                presenter.view?.showToast(presenter.resUtils.getStringById(R.string.error_no_network))
            }

            binding.speedContainer.visibility = View.GONE
            binding.ivUpload.visibility = View.GONE
            binding.ivRecord.visibility = View.GONE
            binding.iconDeleteVoice.visibility = View.GONE
            binding.dividerVoice.visibility = View.GONE
            // With its neighbours hidden, the player control is centered and fixed at 90dp tall.
            binding.playerControl.gravity = Gravity.CENTER
            binding.playerControl.layoutParams = (binding.playerControl.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = 90.px
            }
        } else {
            // Create mode runs the initial loader instead of a reload. Offline, both modes only
            // show a no-network toast.
            val screenSize = getScreenSize()
            if (presenter.networkUtils.isConnected()) {
                presenter.launch(presenter.dispatchers.ioDispatcher) {
                    ViewCreatedLoader(presenter, screenSize).load()
                }
            } else {
                presenter.view?.showToast(presenter.resUtils.getStringById(R.string.error_no_network))
            }
        }

        subject = args.getString(KEY_SUBJECT)
        text = args.getParcelable(KEY_TEXT)
        quote = args.getParcelable(KEY_QUOTE)
        // getFloat returns 0f when the key is missing or holds null. So speed is never null past
        // this point, and the selection at the end of this method falls through to 1x for such
        // input.
        speed = args.getFloat(KEY_SPEED)

        with(binding) {
            defaultHashtagAdapter = HashtagArrayAdapter(
                content.context,
                R.color.white00,
                R.color.blue90
            )

            defaultMentionAdapter = MentionArrayAdapter(
                content.context,
                R.color.white00,
                R.color.blue90
            )

            content.setHashtagAdapter(defaultHashtagAdapter)
            content.setMentionAdapter(defaultMentionAdapter)
            content.setMentionColor(content.context.getColor(R.color.tagTextColor))
            content.setHashtagColor(content.context.getColor(R.color.tagTextColor))
            content.setMentionBackgroundColor(content.context.getColor(R.color.tagBackgroundColor))
            content.setHashtagBackgroundColor(content.context.getColor(R.color.tagBackgroundColor))
            // Each typed tag prefix triggers a search. The previous search job is cancelled first,
            // so only the newest query can fill the suggestion list. An empty query only cancels.
            content.setOnCallAPIListener(object : CallApiListener {
                override fun onCallHashtagAPI(text: CharSequence) {
                    val query = text.toString()
                    presenter.pendingJob?.cancel()
                    if (query.isNotEmpty()) {
                        presenter.pendingJob = presenter.launch(presenter.dispatchers.ioDispatcher) {
                            HashtagSearchJob(presenter, query).search()
                        }
                    }
                }

                override fun onCallMentionAPI(text: CharSequence) {
                    val query = text.toString()
                    presenter.activeJob?.cancel()
                    if (query.isNotEmpty()) {
                        presenter.activeJob = presenter.launch(presenter.dispatchers.ioDispatcher) {
                            MentionSearchJob(presenter, query).search()
                        }
                    }
                }
            })

            // Keeps the parent from stealing scroll gestures while the text is touched
            content.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
                // Returning false lets the EditText still handle the touch itself.
                false
            }

            imageViewPager.adapter = imageAdapter
            // Caps the scrollable input area to the space left between the toolbar and the bottom
            // bar. For example, root 2000px minus toolbar 200px minus bottom bar 300px gives
            // 1500px. Params are reassigned only when the value changes, so the listener does not
            // trigger layout passes for nothing.
            root.viewTreeObserver.addOnGlobalLayoutListener {
                val maxHeight = root.height - toolbar.height - bottomContainer.height
                val params = inputContainer.layoutParams as ConstraintLayout.LayoutParams
                if (params.matchConstraintMaxHeight != maxHeight) {
                    params.matchConstraintMaxHeight = maxHeight
                    inputContainer.layoutParams = params
                }
            }

            // Subject and body are joined with a newline. For example, subject "Hi" and text
            // "there" give "Hi\nthere".
            val temp = SpannableStringBuilder()
            subject?.also {
                temp.append(it).append('\n')
            }
            text?.also {
                temp.append(it)
            }
            content.setText(temp)

            quote?.let { item ->
                cvQuote.visibility = View.VISIBLE
                // Shows author and relative time joined by a middle dot.
                tvName.text = "${item.author}・${RelativeTimeFormatterImpl(requireContext()).formatMillis(item.timestamp)}"
                tvTitle.text = item.title
                loadUriImage(ivCover, item.cover ?: Uri.EMPTY)
                ivTrendLevel.loadResource(item.trendLevel.iconRes)
                with(ivTrendLevel) {
                    setColorFilter(ContextCompat.getColor(requireContext(), R.color.gray30))
                }
            } ?: run {
                cvQuote.visibility = View.GONE
            }

            content.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Sets the gap above the text to 12dp when the quote card shows and 36dp when it
                // is hidden.
                topMargin = (if (cvQuote.visibility == View.VISIBLE) 12 else 36).px
            }

            // While the text has focus, the close button is swapped for a keyboard-dismiss button.
            content.setOnFocusChangeListener { _, hasFocus ->
                iconClose.visibility = if (hasFocus) View.GONE else View.VISIBLE
                iconCloseKeyboard.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
            content.setOnDropDownListener {
                // Posted so the scroll runs after the dropdown has been laid out, which keeps the
                // text's bottom edge in view.
                inputContainer.post {
                    inputContainer.smoothScrollTo(0, content.bottom)
                }
            }

            mention.setOnClickListener {
                content.append("@")
                content.requestFocus()
            }
            hashtag.setOnClickListener {
                content.append("#")
                content.requestFocus()
            }
            iconClose.setOnClickListener { canDismiss() }
            iconCloseKeyboard.setOnClickListener { focusableViews.forEach { it.clearFocus() } }
            iconPlayClick.setOnClickListener {
                val player = player ?: return@setOnClickListener
                if (player.isPlaying) {
                    player.pause()
                    playVisualization.pauseAnimation()
                    iconPlay.setImageResource(R.drawable.ic_edit_comment_play)
                } else {
                    // Re-prepare only after onPause has stopped the player. A paused player
                    // resumes directly.
                    if (playerStopped) {
                        player.prepare()
                        playerStopped = false
                    }
                    player.start()
                }
            }
            iconDeletePhoto.setOnClickListener {
                val position = imageViewPager.currentItem
                // Removes the page currently shown by rebuilding the list without that index.
                imageAdapter.submitList(imageAdapter.currentList.filterIndexed { index, _ -> index != position })
            }
            iconDeleteVoice.setOnClickListener {
                player?.stop()
                // Clearing fileName makes getAudioUri return Uri.EMPTY, and canDismiss no longer
                // counts a voice clip.
                fileName = null
                playerLayout.visibility = View.GONE
                speedContainer.visibility = View.GONE
                ivRecord.visibility = View.VISIBLE
            }

            post.setOnClickListener {
                // story is null for a new post. The presenter receives the images as they are now
                // listed in the adapter.
                presenter.post(story, fileName, quote, imageAdapter.currentList, content.sentToServerTitleAndContent)
            }

            ivAddImg.setOnClickListener {
                pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }

            ivOpenCamera.setOnClickListener {
                // Passes the current text and selected ids to the navigator, or an empty array if
                // none are selected.
                downloadNavigator.openArray(parentFragmentManager, SpannedText(content.text), selectedIds ?: LongArray(0))
            }

            ivRecord.setOnClickListener {
                // Each recording gets a new file in tempDir, named by the current epoch
                // milliseconds with a .pcm extension.
                audioRecorder.startRecording("$tempDir/${System.currentTimeMillis()}.pcm", null, null, null)
            }

            ivUpload.setOnClickListener {
                audioRecorder.stop()
            }

            imageViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Shows a one-based page count. For example, position 0 of 3 images shows
                    // "1/3".
                    indexString.text = "${position + 1}/${imageAdapter.currentList.size}"
                }
            })
        }

        // These are the views whose focus the keyboard-dismiss button clears.
        focusableViews.add(binding.content)
        focusableViews.add(binding.hashtag)
        focusableViews.add(binding.mention)

        // From here on, presenter results reach this fragment through the ShareDetailView methods.
        presenter.view = this
        (requireActivity() as? MapListenerSource)?.addMapListener(this)
        // The toolbar grows by the status bar height, and the input area gets the same bottom
        // margin.
        binding.toolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height += getStatusBarHeight()
        }

        binding.inputContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            bottomMargin = getStatusBarHeight()
        }

        // When a clip finishes, the icon, animation and elapsed time return to their start state.
        player?.setOnCompletionListener {
            binding.playVisualization.pauseAnimation()
            binding.iconPlay.setImageResource(R.drawable.ic_edit_comment_play)
            binding.audioTime.text = formatDuration(0L)
        }

        binding.tvSpeed05.setOnClickListener {
            selectSpeedView(binding.tvSpeed05)
        }

        binding.tvSpeed075.setOnClickListener {
            selectSpeedView(binding.tvSpeed075)
        }

        binding.tvSpeed1.setOnClickListener {
            selectSpeedView(binding.tvSpeed1)
        }

        binding.tvSpeed125.setOnClickListener {
            selectSpeedView(binding.tvSpeed125)
        }

        binding.tvSpeed15.setOnClickListener {
            selectSpeedView(binding.tvSpeed15)
        }

        // Only a new story with audio shows the speed picker. For example, a speed of 0.75
        // highlights the 0.75x button, while 0f or any unlisted value highlights 1x.
        if (story == null && getAudioUri() != Uri.EMPTY) {
            if (speed == null) {
                setPlaybackSpeed(1f)
            } else if (speed == 0.5f) {
                selectSpeedView(binding.tvSpeed05)
            } else if (speed == 0.75f) {
                selectSpeedView(binding.tvSpeed075)
            } else if (speed == 1.25f) {
                selectSpeedView(binding.tvSpeed125)
            } else if (speed == 1.5f) {
                selectSpeedView(binding.tvSpeed15)
            } else {
                selectSpeedView(binding.tvSpeed1)
            }
        } else {
            binding.speedContainer.visibility = View.GONE
        }

        getScreenSize()
    }

    /**
     * Returns Uri.EMPTY when there is no file name, and callers treat that as "no audio".
     */
    fun getAudioUri(): Uri {
        val audioPath = fileName
        val audioUri = if (audioPath != null) Uri.parse(audioPath) ?: Uri.EMPTY else Uri.EMPTY
        return audioUri
    }

    /**
     * Highlights the tapped button and dims the other four, then applies the speed tied to its id.
     * Any other id changes only the colors.
     */
    fun selectSpeedView(view: View) {
        for (speedView in speedViews) {
            if (speedView.id == view.id) {
                speedView.setBackgroundResource(R.color.blue50)
                speedView.setTextColor(ResourcesCompat.getColor(resources, R.color.white000, null))
            } else {
                speedView.setBackgroundResource(R.color.blue20)
                speedView.setTextColor(ResourcesCompat.getColor(resources, R.color.blue50, null))
            }
        }

        when (view.id) {
            R.id.tvSpeed05 -> {
                setPlaybackSpeed(0.5f)
            }

            R.id.tvSpeed075 -> {
                setPlaybackSpeed(0.75f)
            }

            R.id.tvSpeed1 -> {
                setPlaybackSpeed(1f)
            }

            R.id.tvSpeed125 -> {
                setPlaybackSpeed(1.25f)
            }

            R.id.tvSpeed15 -> {
                setPlaybackSpeed(1.5f)
            }
        }
    }

    /**
     * Returns without changes once the player has been released. All five button speeds fall in
     * 0.5..1.5, so each of them also updates the presenter's fontScale.
     */
    fun setPlaybackSpeed(speed: Float) {
        val player = player ?: return
        this.speed = speed
        if (speed.toDouble() in 0.5..1.5) {
            presenter.fontScale = speed
        }

        // The speed is applied by fully resetting the player, which rewinds it to the start. A
        // reset MediaPlayer needs its data source and prepare() again before duration and playback
        // work, which is why the elapsed time is shown as zero.
        player.stop()
        player.reset()
        player.setDataSource(requireContext(), getAudioUri())
        player.playbackParams = player.playbackParams.setSpeed(speed)
        player.prepare()
        playerStopped = false
        binding.audioTimeTotal.text = formatDuration(player.duration.toLong())
        binding.audioTime.text = formatDuration(0L)
    }

    /**
     * Sends an empty create-story result to the activity's fragment manager, then stops audio and
     * closes the dialog.
     */
    override fun hideLoading() {
        requireActivity().supportFragmentManager.setFragmentResult(KEY_CREATE_STORY_RESULT, bundleOf())
        stopPlayer()
    }

    /**
     * Starts the login screen and finishes the current activity.
     */
    override fun showLoading() {
        loginNavigator.start()
        requireActivity().finish()
    }

    /**
     * Fills edit mode from the loaded story. A non-blank audio URL becomes fileName and is
     * prepared right away, so the total time can be read.
     */
    override fun showDetail(model: StoryModel) {
        with(binding) {
            if (!model.audioUrl.isNullOrBlank()) {
                fileName = model.audioUrl
                if (getAudioUri() != Uri.EMPTY) {
                    player?.reset()
                    player?.setDataSource(requireContext(), getAudioUri())
                    player?.prepare()
                    playerStopped = false
                    audioTimeTotal.text = player?.duration?.toLong()?.let { formatDuration(it) }
                    audioTime.text = formatDuration(0L)
                    playerLayout.isVisible = true
                }
            } else {
                playerLayout.isVisible = false
            }

            val avatarUrl = model.currentUser.avatar
            if (!avatarUrl.isNullOrEmpty()) {
                ivAvatar.loadUrl(avatarUrl, scaleType = ImageScaleType.CENTER_CROPPED)
            } else {
                ivAvatar.loadResource(R.drawable.ic_placeholder_avatar, ImageScaleType.CENTER_CROPPED)
            }

            content.setText(model.text)
            // Image list state is derived from model.images, with null treated as an empty list.
            indexString.text = "%d/%d".format(imageViewPager.currentItem + 1, model.images.orEmpty().size)
            imageViewPager.isVisible = model.images.orEmpty().isNotEmpty()
            imageAdapter.submitList(model.images.orEmpty())
            iconDeletePhoto.isVisible = model.images.orEmpty().isNotEmpty()
            indexContainer.isVisible = model.images.orEmpty().isNotEmpty()
        }
    }

    override fun showImages(assets: List<ResourceModel>) {
        with(binding) {
            imageViewPager.visibility = View.VISIBLE
            // Appends new assets to the current list rather than replacing it. The counter is set
            // now from the new size and again once submitList commits, since the adapter's
            // currentList changes only after its diff completes.
            val list = ArrayList(imageAdapter.currentList)
            list += assets
            indexString.text = "%d/%d".format(imageViewPager.currentItem + 1, list.size)
            imageAdapter.submitList(list) {
                indexString.text = "%d/%d".format(imageViewPager.currentItem + 1, imageAdapter.currentList.size)
            }
            indexContainer.visibility = View.VISIBLE
            iconDeletePhoto.visibility = View.VISIBLE
        }
    }

    override fun showPost(
        storyId: StoryId?,
        parentId: Long?,
        audioPath: String?,
        audioSpeed: Float?,
        assets: List<ResourceModel>,
        title: List<TextSpanDto>,
        content: List<TextSpanDto>
    ) {
        // Hands the post to UploadService as a started service. Null ids are passed as null
        // extras. The dialog closes right after.
        val intent = Intent(context, UploadService::class.java).apply {
            action = "start_foreground_action"
            putExtra("storyId", storyId?.value)
            putExtra("parentId", parentId)
            putExtra("audioPath", audioPath)
            putExtra("audioSpeed", audioSpeed)
            putParcelableArrayListExtra("list", ArrayList(assets))
            putParcelableArrayListExtra("title", ArrayList(title))
            putParcelableArrayListExtra("content", ArrayList(content))
        }
        context?.startService(intent)
        dismiss()
    }

    override fun showMeInfo(model: MeModel) {
        with(binding) {
            val avatarUrl = model.avatar
            if (!avatarUrl.isNullOrEmpty()) {
                ivAvatar.loadUrl(avatarUrl, scaleType = ImageScaleType.CENTER_CROPPED)
            } else {
                ivAvatar.loadResource(R.drawable.ic_placeholder_avatar, ImageScaleType.CENTER_CROPPED)
            }

            // Initial media from the arguments is added once the user info is in. Each Uri is
            // checked for video, which decides whether it fills the first slot (image) or the
            // second slot (video).
            mediaUris?.takeUnless { it.isEmpty() }?.let { uris ->
                val context = requireContext()
                presenter.displayMedia(uris.map {
                    val uri = Uri.parse(it)
                    val isVideo = app.ui.util.isVideo(uri, context)
                    ResourceModel(
                        if (isVideo) Uri.EMPTY else uri,
                        if (isVideo) uri else Uri.EMPTY,
                        "",
                        ""
                    )
                })
            }
        }
    }

    /**
     * Replaces the suggestions rather than merging them, so only the latest search results show.
     */
    override fun showHashtags(hashtags: List<HashtagSuggestion>) {
        defaultHashtagAdapter.clear()
        defaultHashtagAdapter.addAll(hashtags)
    }

    override fun showUsers(mentions: List<MentionSuggestion>) {
        defaultMentionAdapter.clear()
        defaultMentionAdapter.addAll(mentions)
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Hides the loading view.
     */
    override fun showEmptyState() {
        binding.loadingView.hide()
    }

    /**
     * Shows the loading view.
     */
    override fun showMessage(message: String) {
        binding.loadingView.show()
    }

    /**
     * Reports the edited story id to the activity's fragment manager, then stops audio and closes
     * the dialog.
     */
    override fun showRetry() {
        requireActivity().supportFragmentManager.setFragmentResult(
            KEY_EDIT_STORY_RESULT,
            bundleOf(KEY_STORY_ID to story?.value)
        )
        stopPlayer()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Restores the navigation color captured in onAttach, or 0 if none was captured.
        callback?.setBottomNavigationColor(callbackId ?: 0)
    }

    /**
     * The window drops its background dim and uses DialogAnimation. The text gets focus as soon as
     * the dialog shows.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setWindowAnimations(R.style.DialogAnimation)
            }
            setOnShowListener {
                binding.content.requestFocus()
            }
        }
    }

    /**
     * Closes at once and returns false when there is no text, no voice clip and no image.
     * Otherwise it asks the parent to show a discard prompt and returns true. Discard stops audio
     * and closes; cancel only closes the prompt.
     */
    override fun canDismiss(): Boolean {
        if (binding.content.text.isNullOrEmpty() &&
            fileName.isNullOrBlank() &&
            imageAdapter.currentList.isEmpty()
        ) {
            dismiss()
            return false
        } else {
            parentListener?.showAlert(
                Alert(
                    getString(R.string.story_posting_discard_story_alert),
                    getString(R.string.story_posting_discard_story_alert_content),
                    AlertButton(
                        getString(R.string.discard),
                    ) {
                        stopPlayer()
                    },
                    AlertButton(
                        getString(R.string.cancel),
                    ) {
                        it.dismiss()
                    }
                )
            )
        }
        return true
    }

    /**
     * Always dismisses the dialog as well, so the discard and result paths all end here.
     */
    fun stopPlayer() {
        player?.stop()
        dismiss()
    }

    /**
     * Sorts loaded Uris into image or video slots the same way showMeInfo does, then passes them
     * to the presenter.
     */
    override fun onUrisLoaded(pendingList: Map<String, Uri>) {
        val context = requireContext()
        val list = pendingList.map {
            val isVideo = app.ui.util.isVideo(it.value, context)
            ResourceModel(
                if (isVideo) Uri.EMPTY else it.value,
                if (isVideo) it.value else Uri.EMPTY,
                "",
                ""
            )
        }
        presenter.displayMedia(list)
    }

    override fun onPause() {
        // After onDestroyView has released the player there is nothing to stop, so only the
        // superclass runs.
        if (player == null) return super.onPause()
        with(binding) {
            iconPlay.setImageResource(R.drawable.ic_edit_comment_play)
            playVisualization.pauseAnimation()
            audioTime.text = formatDuration(0L)
            player?.stop()
            // Marks the player as stopped so the next play tap prepares it again.
            playerStopped = true
            // Pauses every cached video player and tells each registered listener to reset through
            // onRetry.
            mediaSourceCache.values.forEach { it.playWhenReady = false }
            progressListeners.forEach(Callback::onRetry)
        }
        super.onPause()
    }

    override fun createMediaSource(uri: Uri): SimpleExoPlayer {
        // Returns the cached player for a Uri, so a page rebound to the same media reuses one
        // instance.
        if (uri in mediaSourceCache) return mediaSourceCache[uri]!!
        val mediaSourceFactory = DefaultMediaSourceFactory(requireContext())
        return SimpleExoPlayer.Builder(requireContext()).setMediaSourceFactory(mediaSourceFactory).build().also {
            mediaSourceCache[uri] = it
        }
    }

    /**
     * Listeners are kept until the fragment is gone, and each one is notified on every pause.
     */
    override fun setListener(listener: Callback) {
        progressListeners += listener
    }

    /**
     * Releases resources in an order that matters. The presenter loses its view and has its job
     * cancelled, so late results cannot touch a destroyed binding. The MediaPlayer is then
     * released and nulled, which is what the null checks elsewhere rely on. Video players are
     * released and the cache emptied last.
     */
    override fun onDestroyView() {
        (requireActivity() as? MapListenerSource)?.removeMapListener(this)
        binding.imageViewPager.adapter = null
        presenter.view = null
        presenter.job.cancel()
        player?.reset()
        player?.release()
        player = null
        mediaSourceCache.values.forEach { it.release() }
        mediaSourceCache.clear()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_STORY_ID = "keyStoryId"
        private const val KEY_FILE_NAME = "keyFileName"
        private const val KEY_SUBJECT = "keySubject"
        private const val KEY_TEXT = "keyText"
        private const val KEY_MEDIA_URIS = "keyMediaUris"
        private const val KEY_QUOTE = "keyQuote"
        /**
         * Result keys read by the hosting activity's fragment result listeners.
         */
        const val KEY_CREATE_STORY_RESULT = "keyCreateStoryResult"
        const val KEY_EDIT_STORY_RESULT = "keyEditStoryResult"
        private const val KEY_SPEED = "keySpeed"

        /**
         * Packs every value into the arguments. A null story id or speed is stored as null and
         * reads back as 0L or 0f in onViewCreated.
         */
        fun newInstance(
            story: StoryId?,
            fileName: String?,
            mediaUris: List<String>?,
            subject: String?,
            text: SpannedText?,
            quote: Quote?,
            speed: Float?
        ) = CreateStoryFragment().apply {
            arguments = bundleOf(
                KEY_STORY_ID to story?.value,
                KEY_FILE_NAME to fileName,
                KEY_SUBJECT to subject,
                KEY_TEXT to text,
                KEY_MEDIA_URIS to mediaUris,
                KEY_QUOTE to quote,
                KEY_SPEED to speed
            )
        }
    }
}
