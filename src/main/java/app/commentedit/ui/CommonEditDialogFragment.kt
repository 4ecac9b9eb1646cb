/*
 * A bottom-sheet dialog for editing an existing comment. It reads the comment id from its
 * arguments, registers collectors on the view model's hashtag, UI-state and event flows, and then
 * asks the view model to fetch the comment. The first successful UI state builds the editor once:
 * the audio player row, the input margin, the suggestion adapters, the text, and a delayed focus
 * and keyboard reveal. Later hashtag states refill the adapters that this build created, and the
 * cancel and update buttons forward to the view model. onStop resets the player controls to their
 * stopped look and stops playback.
 */
package app.commentedit.ui

import android.annotation.SuppressLint
import android.content.Context
import android.media.session.PlaybackState
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.comment3.CommonEditViewModel
import app.comment3.HashtagState
import app.comment3.UiState
import app.navigation2.ClipStarter
import app.ui.dialog.BindingBottomSheetFragment
import app.ui.util.collectLatestOnStarted
import kotlin.jvm.internal.Ref
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import tw.welvivel.miin.R
import tw.welvivel.miin.common_edit.databinding.DialogFragmentCommonEditBinding
import tw.welvivel.miin.player.PlayerController
import ui.suggestions.HashtagArrayAdapter
import ui.suggestions.MentionArrayAdapter
import app.commentedit.ui.SearchTextWatcher
import util.AppUtils
import app.analytics2.AnalyticsHelpers.formatDuration

class CommonEditDialogFragment : BindingBottomSheetFragment<DialogFragmentCommonEditBinding>(
    DialogFragmentCommonEditBinding::inflate,
) {

    companion object {
        /**
         * Argument key for the comment id. A value of 0 is treated as absent and leaves commentId
         * unassigned.
         */
        const val COMMENT_ID_KEY = "keyCommonEditCommentIdValue"
    }

    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is assigned. It is
     * assigned only from a non-zero argument.
     */
    var commentId: Long by Delegates.notNull()
    /**
     * Holds the comment text, captured when playback starts. It is written back to the time label
     * when playback is stopped or rewinds to position 0, and it stays empty until the first play.
     */
    private var commentText = ""
    /**
     * Lets only one Success state build the editor. It is reset here so that a recreated view
     * builds again.
     */
    private var editorBuilt = false

    /**
     * Both adapters are lateinit and are assigned only inside the one-time editor build below.
     */
    private lateinit var defaultMentionAdapter: MentionArrayAdapter
    private lateinit var defaultHashtagAdapter: HashtagArrayAdapter
    val viewModel: CommonEditViewModel by viewModel()
    private val playerViewModel: PlayerController by lazy { PlayerController.getInstance(null) }

    val commentService : ClipStarter by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        focusableViews += view
        editorBuilt = false

        // takeIf turns 0 into null, so a missing or zero id skips the assignment.
        requireArguments().getLong(COMMENT_ID_KEY).takeIf { it != 0L }?.let {
            commentId = it
        }

        collectLatestOnStarted(viewModel.hashtags) { resource ->
            when (resource) {
                is HashtagState.MentionSuccess -> {
                    // Clearing before addAll replaces the suggestions instead of appending them to
                    // earlier results.
                    defaultMentionAdapter.run {
                        clear()
                        addAll(resource.mentions)
                    }
                }
                is HashtagState.HashtagSuccess -> {
                    defaultHashtagAdapter.run {
                        clear()
                        addAll(resource.hashtags)
                    }
                }
                is HashtagState.Loading -> {
                    //do nothing
                }
            }
        }

        collectLatestOnStarted(viewModel.uiState) { resource ->
            if (resource is UiState.Success && !editorBuilt) {
                editorBuilt = true
                val comment = resource.model

                // Mutable holders shared with KeyboardLayoutListener, so the keyboard height and
                // visibility it records persist across its layout callbacks.
                val keyboardVisible = Ref.BooleanRef()
                val keyboardHeight = Ref.IntRef()
                val inputMethodManager =
                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // region custom keyboard view
                binding.run {
                    // hasAudioUrl decides both whether the player row is shown and the input's top
                    // margin: 10dp with audio, 20dp without.
                    val hasAudioUrl = comment.audioUrl.isNotEmpty()
                    playerLayout.visibility = if (hasAudioUrl) View.VISIBLE else View.GONE
                    playerViewModel.download(comment.audioUrl) { duration ->
                        audioTime.text = formatDuration(duration)
                    }
                    // Set click listener for play/pause button
                    iconPlay.setOnClickListener {
                        playerViewModel.togglePlayback()
                    }

                    // Observe playback state changes
                    playerViewModel.playbackState.observe(viewLifecycleOwner) { state ->
                        when (state.state) {
                            // While playing, the icon becomes pause and the label shows the total
                            // duration, or 0 when getDuration returns null. The comment text is
                            // also captured here for later restoring.
                            PlaybackState.STATE_PLAYING -> {
                                iconPlay.setImageResource(R.drawable.ic_edit_comment_pause)
                                val formattedDuration =
                                    formatDuration(playerViewModel.getDuration(comment.audioUrl)?.total ?: 0L)
                                commentText = comment.text.toString()
                                audioTime.text = formattedDuration
                                playVisualization.playAnimation()
                            }

                            // On stop, the play icon and paused animation return, and the label
                            // shows the comment's text.
                            PlaybackState.STATE_STOPPED -> {
                                iconPlay.setImageResource(R.drawable.ic_edit_comment_play)
                                playVisualization.pauseAnimation()
                                audioTime.text = comment.text
                            }

                            else -> {
                                iconPlay.setImageResource(R.drawable.ic_edit_comment_play)
                                playVisualization.pauseAnimation()
                            }
                        }
                    }

                    // When the last audio's position is back at 0, the label falls back to
                    // commentText.
                    playerViewModel.lastAudio.observe(viewLifecycleOwner) { source ->
                        if (source.position == 0L) {
                            audioTime.text = commentText
                        }
                    }

                    // endregion
                    val layoutParams =
                        commentInput.layoutParams as ConstraintLayout.LayoutParams
                    // Only the top margin changes; the left, right and bottom margins are copied
                    // back unchanged.
                    layoutParams.setMargins(
                        layoutParams.leftMargin,
                        AppUtils.dpToPixels(if (hasAudioUrl) 10 else 20),
                        layoutParams.rightMargin,
                        layoutParams.bottomMargin
                    )
                    commentInput.layoutParams = layoutParams

                    defaultHashtagAdapter =
                        HashtagArrayAdapter(
                            commentInput.context,
                            R.color.white00,
                            R.color.blue90
                        )
                    defaultMentionAdapter =
                        MentionArrayAdapter(
                            commentInput.context,
                            R.color.white00,
                            R.color.blue90
                        )
                    commentInput.setHashtagAdapter(defaultHashtagAdapter)
                    commentInput.setMentionAdapter(defaultMentionAdapter)
                    commentInput.setMentionColor(
                        commentInput.context.getColor(R.color.tagCommentTextColor)
                    )

                    commentInput.setHashtagColor(
                        commentInput.context.getColor(R.color.tagCommentTextColor)
                    )

                    commentInput.setMentionBackgroundColor(
                        commentInput.context.getColor(
                            R.color.black_translucent_00
                        )
                    )

                    commentInput.setHashtagBackgroundColor(
                        commentInput.context.getColor(
                            R.color.black_translucent_00
                        )
                    )

                    // The watcher is given the fragment itself rather than the view model.
                    commentInput.setOnCallAPIListener(SearchTextWatcher(this@CommonEditDialogFragment))
                    commentInput.setText(comment.text)

                    // Two staged delays: at 250 ms the input takes focus and the keyboard listener
                    // is attached, then at 450 ms the soft input is toggled. Focus therefore
                    // exists before the keyboard is requested.
                    val handler = Handler(Looper.getMainLooper())
                    // Delay before showing the keyboard to ensure proper UI layout/setup
                    handler.postDelayed({
                        commentInput.requestFocus()
                        // Add a listener to track global layout changes to detect when the keyboard becomes visible
                        root.viewTreeObserver.addOnGlobalLayoutListener(
                            KeyboardLayoutListener(
                                this,
                                keyboardHeight,
                                keyboardVisible
                            )
                        )
                    }, 250)

                    commentInput.postDelayed({
                        // With no context the manager is null and the keyboard toggle is skipped.
                        inputMethodManager?.toggleSoftInput(
                            InputMethodManager.SHOW_IMPLICIT,
                            InputMethodManager.HIDE_IMPLICIT_ONLY
                        )
                    }, 450)
                }
            }
        }

        // One-off view-model events are handled by EditStateSuspendLambda, which receives this
        // fragment.
        collectLatestOnStarted(viewModel.events, EditStateSuspendLambda(this))

        binding.run {
            cancel.setOnClickListener {
                viewModel.onClickCancel()
            }

            update.setOnClickListener {
                // Sends sentToServerContent from the input rather than its displayed text.
                viewModel.doEditComment(commentInput.sentToServerContent)
            }
        }

        // The fetch runs last, after every collector above is registered.
        viewModel.onCommentFetch(commentId)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Both ratios are set before super.onCreateView so that the base sheet opens at full
        // height.
        expandedHeightRatio = 1.0
        peekHeightRatio = 1.0
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onStop() {
        // Restores the stopped look before stopping the player, so the controls match even if no
        // stop state is observed once the view stops.
        binding.iconPlay.setImageResource(R.drawable.ic_edit_comment_play)
        binding.playVisualization.pauseAnimation()
        binding.audioTime.text = commentText
        playerViewModel.stop()
        super.onStop()
    }
}
