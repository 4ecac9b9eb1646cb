// The lines of CommentDialogFragment.2.kt that the merge into CommentDialogFragment.kt rewrote; left out of the build.
package app.comment
import android.view.View
import android.view.ViewGroup
import androidx.activity.u_2
import androidx.appcompat.widget.g1_2
import androidx.lifecycle.a0_2
import app.analytics.AnalyticsTracker
import app.comment2.CommentListLoader
import app.comment2.CommentViewModel
import app.comment2.FollowCommentContinuation
import app.comment2.UpdateCommentCoroutine
import app.content.Radio
import app.dispatch.ShutdownTask
import app.model2.CommentTarget
import app.model2.MediaSource
import app.model2.RadioState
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
import app.ui.common.ImagePickerController
import app.ui.common.VideoPlayerController
import app.ui.dialog.BindingDialogFragment
import app.ui.frame.CommentBinding
import app.ui.layout.DialogLayout
import app.ui.suggestions.HashtagSuggestionAdapter
import app.ui.suggestions.MentionSuggestionAdapter
import app.ui.util.getCurrentUserId
import app.ui.util.targetTypeOf
import com.google.android.exoplayer2.c0_2
import f.c_2
import f.e_2
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.welvivel.miin.R
class CommentDialogFragment : BindingDialogFragment<CommentBinding>(CommentBinding::inflate),
    CommentsFragment {
    companion object {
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
    private val imagePickerController by lazy { context as ImagePickerController }
    val player: PlayerController by lazy { PlayerController() }
    private val videoPlayerController by lazy { context as? VideoPlayerController }
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    private var imageUri: Uri? = null
    private val imagePickerLauncher = registerForActivityResult(e_2(), UriResultCallback(this))
    private val audioPickerLauncher = registerForActivityResult(c_2(), ShutdownTask(this))
    private val gestureDetector: GestureDetector by lazy { GestureDetector(requireContext(), CommentGestureListener(this)) }
    private lateinit var defaultHashtagAdapter: HashtagSuggestionAdapter
    private lateinit var defaultMentionAdapter: MentionSuggestionAdapter
            container.setOnTouchListener(SwipeDismissTouchListener(this@CommentDialogFragment, this))
                setOnTouchListener(NoOpTouchListener)
                    bottomMargin = getNavigationBarHeight(this@CommentDialogFragment)
            defaultHashtagAdapter = HashtagSuggestionAdapter(commentInput.context, R.color.white00, R.color.blue90)
            defaultMentionAdapter = MentionSuggestionAdapter(commentInput.context, R.color.white00, R.color.blue90)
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
                .into(avatar)
            player.playbackState.observe(viewLifecycleOwner) { state ->
            player.playbackProgress.observe(viewLifecycleOwner) { state ->
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.comments
                        .collectLatest(CommentCollectJob(this@CommentDialogFragment))
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.hashtags
                        .collectLatest(HashtagCollectJob(this@CommentDialogFragment))
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.mentions
                        .collectLatest(MentionCollectJob(this@CommentDialogFragment))
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.commentSubmitState
                        .collectLatest(CommentSubmitStateCollector(this@CommentDialogFragment))
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.imageSelectionState
                        .collectLatest(ImageSelectionCollector(this@CommentDialogFragment))
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.progressState
                        .collectLatest(ProgressStateCollector(this@CommentDialogFragment))
                a0_2.a(this@CommentDialogFragment) {
                    viewModel.navigationEvents
                        .collectLatest(NavigationEventCollector(this@CommentDialogFragment))
            viewModel.viewModelScope.launch(block = CommentListLoader(viewModel, null))
                    g1_2(
                                this@CommentDialogFragment,1
                        ), 150)
                app.ui.mic.H(false)
            videoPlayerController?.setVolume(0f)
            ImageViewFragment.newInstance(imageUrl = imageUrl).apply {
                dialogMode = DialogLayout.Mode.Center
                show(supportFragmentManager)
        AnalyticsTracker.trackEvent(
                client = AnalyticsTracker.client,
                params = mapOf(
            viewModel.viewModelScope.launch(block = LinkActionJob(link, viewModel, null))
                hashtagNavigator.showHashtag(parentFragmentManager, this, linkAction.query)
                storyNavigator.openStory(parentFragmentManager, this, linkAction.storyId)
            is Radio -> {
                radioNavigator.showRadio(parentFragmentManager, this, linkAction.radioId)
                (activity as? AppCompatActivity)?.let { webLinkNavigator.openLink(it.supportFragmentManager, link) }
            when (getCurrentUserId(this@CommentDialogFragment)) {
        hashtagNavigator.showHashtag(parentFragmentManager, this, text)
    override fun getAudioSource(audioUrl: String): MediaSource? {
        return player.getSource(audioUrl)
    override fun onRadioStateClick(state: RadioState, recordId: Long) {
        if (state == RadioState.Invalid) alertListener?.showAlert(Alert(
                positiveButton = AlertButton(
                        listener = { }
        else if (state == RadioState.Normal) {
            radioNavigator.showRadio(parentFragmentManager, this, recordId)
        alertListener?.showAlert(
                positiveButton = AlertButton(
                        listener = {
                            viewModel.viewModelScope.launch(block = FollowCommentContinuation(viewModel, userId, null))
                negativeButton = AlertButton(
                    listener = { }
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_cry_anim)
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_haha_anim)
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_nice_anim)
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_what_anim)
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_wtf_anim)
                binding.emojiAnimation.setImageResource(R.drawable.ic_emoji_micky)
        AnalyticsTracker.trackEvent(
                client = AnalyticsTracker.client,
                params = mapOf(
        binding.emojiAnimation.scaleX = 1f
        binding.emojiAnimation.scaleY = 1f
        binding.emojiAnimation.alpha = 1f
        val scaleX = ObjectAnimator.ofFloat(binding.emojiAnimation, "scaleX", 4.5f)
        val scaleY = ObjectAnimator.ofFloat(binding.emojiAnimation, "scaleY", 4.5f)
        val alpha = ObjectAnimator.ofFloat(binding.emojiAnimation, "alpha", 1f, 0f)
                activity?.runOnUiThread(FragmentTask(this@CommentDialogFragment, 2))
        viewModel.viewModelScope.launch(block = UpdateCommentCoroutine(viewModel, commentId, null))
        commentTargetNavigator.open(
            null,
            CommentTarget(targetTypeOf(data.category), data.id, storyId, "")
            alertListener?.showAlert(Alert(
                negativeButton = AlertButton(
                    listener = CancelDialogListener
                positiveButton = AlertButton(
                    listener = RelatedStory(this@CommentDialogFragment, userId)
        bottomNavigationController.setNavigationVisible(true, false)
        bottomNavigationController.setNavigationVisible(false, false)
        radioNavigator.showRadio(parentFragmentManager, this, recordId)
        player.play(data.audio)
            AnalyticsTracker.trackEvent(
                    client = AnalyticsTracker.client,
                    params = mapOf(
        viewModel.viewModelScope.launch(block = ReactionCommentCoroutine(viewModel, commentId, isLiked, null))
        AnalyticsTracker.trackEvent(
            client = AnalyticsTracker.client,
            params = mapOf(
        viewModel.viewModelScope.launch(block = InsertCommentJob(viewModel, commentId, null))
    }
}
