/*
 * Feeds a RecyclerView list of ContentKind items and builds one of two row layouts for them.
 * getItemViewType returns the ordinal of each item's kind. onCreateViewHolder inflates the voice
 * recorder layout with a VoiceViewHolder when that ordinal equals PostItemType.Voice's ordinal,
 * and the profile text layout with an AudioViewHolder for any other ordinal. onBindViewHolder then
 * wires each holder's views to listeners and runnables that receive the holder or its binding, and
 * hands further work to the shared ProfileVoicePresenterApi. DiffCallback compares items only by
 * equality, and ListAdapter uses it whenever a new list is submitted.
 */
package app.playback

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText

import app.ui.Controls
import host.SystemUiStyle as ThemeMode

import app.chat.viewholder.ToolbarClickListener

import app.capture.ActionClickListener2
import app.capture.NavClickListener
import app.capture.RouteClickListener
import app.capture.ToggleClickListener

import chatlist.ui.ActionRunnable
import chatlist.ui.ChatClickDispatcher

import tasks.LoadMoreRunnable

import app.util.io.HashHelper
import util.AppUtils
import androidx.core.content.res.ResourcesCompat as ResourceCompat
import androidx.viewbinding.ViewBindings as ViewLookup

import profile.voice.ContentKind
import profile.voice.PostItemType
import profile.voice.ProfileVoicePresenterApi

import app.ui.mic.InputBinding
import app.ui.mic.MicPanelBinding

import tw.welvivel.miin.R
import tw.welvivel.miin.microphone_panel.MicrophoneButton
import tw.welvivel.miin.microphone_panel.RecordProgressView

import java.io.File

/**
 * itemClick is passed to every holder created here, so all rows call into the same presenter
 * instance.
 */
class PostItemAdapter(
    val itemClick: ProfileVoicePresenterApi
) : ListAdapter<ContentKind, RecyclerView.ViewHolder>(
    diffCallback
) {
    /**
     * One DiffCallback is created for the class and shared by every adapter; it keeps no fields,
     * so sharing it is harmless.
     */
    companion object {
        @JvmField
        val diffCallback = DiffCallback()
    }

    /**
     * The number is the enum's declaration position. onCreateViewHolder compares against the same
     * ordinal, so reordering the enum changes which number each kind produces but keeps both
     * methods in step.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).kind.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VoiceViewHolder -> {
                // The safe call skips the whole bind if getItem returns null.
                getItem(position)?.let { item ->
                    val c = holder.binding

                    // Both casts are safe casts: if the context is not a ContextThemeWrapper, or
                    // its base context is not a Controls, setListener is simply not called.
                    val contextThemeWrapper = c.rootView.context as? ContextThemeWrapper
                    val app = contextThemeWrapper?.baseContext as? Controls
                    app?.setListener(ThemeMode.Dark)

                    // postDirectory is built lazily, so the first read here also creates the
                    // miin_temp and post folders if they are absent.
                    val postDir = holder.postDirectory
                    // Every bind empties the post directory. File.list returns null when the path
                    // cannot be listed, which skips the loop. Only direct children are deleted,
                    // and File.delete fails on a subdirectory that still holds files, so such a
                    // subdirectory stays.
                    File(postDir).list()?.forEach {
                        File("$postDir/$it").delete()
                    }

                    // View.post queues these runnables on the UI thread, so they run after this
                    // bind returns rather than inside it.
                    c.closeIcon.post(LoadMoreRunnable(c, 1))
                    c.rainbow.post(ActionRunnable(c, 2))
                    c.helpIcon.setOnClickListener(ActionClickListener2(holder, 1))
                    c.micIcon.setOnClickListener(ToggleClickListener(holder, 2))
                    // setOnClickListener replaces any earlier listener, so binding the same holder
                    // again does not stack handlers.
                    c.cancelButton.setOnClickListener(ChatClickDispatcher(holder, 2))
                    c.sendButton.setOnClickListener(ResetClickListener(holder, c, c))
                    c.micButton.setOnStatusChangeListener(
                        RecordingButtonListener(holder, c, c)
                    )

                    // Clearing first keeps the strip at exactly 40 bars when a holder is bound
                    // again; without it each bind would append another 40.
                    c.controls.removeAllViews()
                    for (index in 0 until 40) {
                        val view = View(c.controls.context)
                        view.setBackgroundResource(R.color.pureBlack)
                        c.controls.addView(view)

                        // addView gives the child the parent's default layout params, so this cast
                        // needs controls to produce LinearLayoutCompat.LayoutParams. The edited
                        // params are set back on the view so the new size takes effect.
                        val layoutParams =
                            view.layoutParams as LinearLayoutCompat.LayoutParams
                        // Each bar is 2dp wide and 26dp tall with 1dp on each side, so one bar
                        // takes 4dp and the 40 bars take 160dp in a row.
                        layoutParams.width =
                            AppUtils.dpToPixels(2)
                        layoutParams.height =
                            AppUtils.dpToPixels(26)
                        layoutParams.setMargins(
                            AppUtils.dpToPixels(1),
                            0,
                            AppUtils.dpToPixels(1),
                            0
                        )
                        view.layoutParams = layoutParams
                    }

                    // The din font is loaded once and shared by both text views.
                    val font = ResourceCompat.getFont(c.timestamp.context,R.font.din)
                    c.timestamp.typeface = font
                    c.statusText.typeface = font

                    c.progress.setDuration(120000L)

                    // Moves the panel below the system status bar
                    val resourceId = c.rootView.resources.getIdentifier("status_bar_height", "dimen", "android");

                    // getIdentifier returns 0 when the platform has no status_bar_height
                    // dimension, and getDimensionPixelSize then throws
                    // Resources.NotFoundException, so this depends on the platform defining it.
                    val result =
                        c.rootView.resources.getDimensionPixelSize(resourceId);
                    val layoutParams = c.panel.layoutParams

                    // The margin is assigned, not added, so binding the same holder again leaves
                    // it unchanged; params without margins are left alone.
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        layoutParams.topMargin = result
                    }
                }
            }
            is AudioViewHolder -> {
                // Only TextContent items are bound here; any other item in an AudioViewHolder
                // leaves the row as it was.
                when (val item = getItem(position)) {
                    is ContentKind.TextContent -> {
                        val c = holder.binding

                        holder.itemClick.showViews(listOf(c.input))

                        // Grows the toolbar by the height of the system status bar
                        val resourceId = c.rootView.resources.getIdentifier("status_bar_height", "dimen", "android");

                        // Uses the same status_bar_height lookup as the voice branch, and throws
                        // the same way when the identifier is 0.
                        val result =
                            c.rootView.resources.getDimensionPixelSize(resourceId)

                        // A holder bound again keeps the height and the text watcher of its first bind.
                        val firstBind = c.container.tag == null
                        // Any non-null tag counts as already adjusted, so another tag set on this
                        // view would also skip the first-bind steps.
                        c.container.tag = true
                        holder.binding.container.apply {
                            // The height is added to, so it must happen only once. For example, a
                            // 56px container with a 72px status bar becomes 128px on the first
                            // bind, and later binds leave it at 128 instead of 200, 272 and so on.
                            // The cast needs the container's parent to be a LinearLayout.
                            if (firstBind) layoutParams = (layoutParams as android.widget.LinearLayout.LayoutParams).apply {
                                height += result
                            }
                        }

                        val extensionUri = holder.itemClick.getFinalAudioPath()

                        // A non-null final audio path shows the group and asks the presenter to
                        // download it, passing a DurationTextUpdater for this holder. A null path
                        // hides the group with GONE, so it takes no space.
                        extensionUri?.let {
                            c.group.visibility = View.VISIBLE
                            holder.itemClick.requestDownload(
                                it,
                                DurationTextUpdater(holder)
                            )
                        } ?: run {
                            c.group.visibility = View.GONE
                        }

                        // addTextChangedListener adds rather than replaces. Without the first-bind
                        // guard, each rebind would attach another InputTextWatcher and every edit
                        // would reach all of them.
                        if (firstBind) c.input.addTextChangedListener(
                            InputTextWatcher(holder)
                        )

                        // The watcher is attached before this setText, so a restored non-empty
                        // value also reaches InputTextWatcher. A null or empty value leaves the
                        // field's current text.
                        holder.itemClick.getAudioPath()?.let {
                            if (it.isNotEmpty()) {
                                c.input.setText(
                                    it
                                )
                            }
                        }
                        c.clearButton.setOnClickListener(
                            NavClickListener(holder, 2)
                        )
                        c.label.setOnClickListener(
                            ToolbarClickListener(holder, 2)
                        )
                        c.icon.setOnClickListener(
                            RouteClickListener(holder, 2)
                        )

                        // These presenter calls come after every view and listener above is set
                        // up.
                        holder.itemClick.bindScope(holder)
                        holder.itemClick.showPreview(holder)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Required child views are looked up in layout order; the first absent one aborts
        fun missing(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The constant Voice ordinal is the subject and viewType the only branch value, so an
        // equal view type builds the voice row and every other value falls to else.
        return when (PostItemType.Voice.ordinal) {
            viewType -> {
                // attachToRoot is false because RecyclerView adds the row itself; parent is passed
                // so the root gets matching layout params.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_voice_recorder, parent, false)

                val amplitudeLayout: LinearLayoutCompat =
                    ViewLookup.findChildViewById(view, R.id.amplitudeLayout) ?: missing(view, R.id.amplitudeLayout)
                // This lookup and the other unassigned ones discard their result. They only make a
                // layout that lacks those ids fail here, naming the missing resource.
                ViewLookup.findChildViewById<Guideline>(view, R.id.guildline) ?: missing(view, R.id.guildline)
                val iconClose: AppCompatImageView =
                    ViewLookup.findChildViewById(view, R.id.iconClose) ?: missing(view, R.id.iconClose)
                val iconDelete: AppCompatImageView =
                    ViewLookup.findChildViewById(view, R.id.iconDelete) ?: missing(view, R.id.iconDelete)
                val iconNext: AppCompatImageView =
                    ViewLookup.findChildViewById(view, R.id.iconNext) ?: missing(view, R.id.iconNext)
                val iconRec: AppCompatImageView =
                    ViewLookup.findChildViewById(view, R.id.iconRec) ?: missing(view, R.id.iconRec)
                val indicatorLayout: LinearLayoutCompat =
                    ViewLookup.findChildViewById(view, R.id.indicatorLayout) ?: missing(view, R.id.indicatorLayout)
                val ivPlayback: AppCompatImageView =
                    ViewLookup.findChildViewById(view, R.id.ivPlayback) ?: missing(view, R.id.ivPlayback)
                val microphone: AppCompatImageView =
                    ViewLookup.findChildViewById(view, R.id.microphone) ?: missing(view, R.id.microphone)
                val microphoneButton: MicrophoneButton =
                    ViewLookup.findChildViewById(view, R.id.microphoneButton) ?: missing(view, R.id.microphoneButton)
                val rainbow: AppCompatImageView =
                    ViewLookup.findChildViewById(view, R.id.rainbow) ?: missing(view, R.id.rainbow)
                val recordProgressView: RecordProgressView =
                    ViewLookup.findChildViewById(view, R.id.recordProgressView) ?: missing(view, R.id.recordProgressView)
                ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.safeArea) ?: missing(view, R.id.safeArea)
                val timestamp: AppCompatTextView =
                    ViewLookup.findChildViewById(view, R.id.timestamp) ?: missing(view, R.id.timestamp)
                ViewLookup.findChildViewById<AppCompatTextView>(view, R.id.title) ?: missing(view, R.id.title)
                val toolbar: ConstraintLayout =
                    ViewLookup.findChildViewById(view, R.id.toolbar) ?: missing(view, R.id.toolbar)
                val tvPlaybackTimer: TextView =
                    ViewLookup.findChildViewById(view, R.id.tvPlaybackTimer) ?: missing(view, R.id.tvPlaybackTimer)
                ViewLookup.findChildViewById<TextView>(view, R.id.tvSubtitle) ?: missing(view, R.id.tvSubtitle)
                ViewLookup.findChildViewById<TextView>(view, R.id.tvTitle) ?: missing(view, R.id.tvTitle)

                // The root must be a ConstraintLayout for this cast. The arguments are positional
                // and must follow MicPanelBinding's parameter order.
                val binding = MicPanelBinding(
                    view as ConstraintLayout,
                    amplitudeLayout,
                    iconClose,
                    iconDelete,
                    iconNext,
                    iconRec,
                    indicatorLayout,
                    ivPlayback,
                    microphone,
                    microphoneButton,
                    rainbow,
                    recordProgressView,
                    timestamp,
                    toolbar,
                    tvPlaybackTimer)
                VoiceViewHolder(
                    binding = binding,
                    itemClick = itemClick
                )
            }
            else -> {
                // Same pattern as the voice branch: inflate without attaching, then require each
                // id in turn.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile_text, parent, false)

                val etProfile: TextInputEditText =
                    ViewLookup.findChildViewById(view, R.id.etProfile) ?: missing(view, R.id.etProfile)
                val groupPlayer: Group =
                    ViewLookup.findChildViewById(view, R.id.groupPlayer) ?: missing(view, R.id.groupPlayer)
                val iconBack: AppCompatImageView =
                    ViewLookup.findChildViewById(view, R.id.iconBack) ?: missing(view, R.id.iconBack)
                val ivPlay: ImageView =
                    ViewLookup.findChildViewById(view, R.id.ivPlay) ?: missing(view, R.id.ivPlay)
                val playVisualization: LottieAnimationView =
                    ViewLookup.findChildViewById(view, R.id.playVisualization) ?: missing(view, R.id.playVisualization)
                val toolbar: FrameLayout =
                    ViewLookup.findChildViewById(view, R.id.toolbar) ?: missing(view, R.id.toolbar)
                ViewLookup.findChildViewById<ConstraintLayout>(view, R.id.topNavigationContainer)
                    ?: missing(view, R.id.topNavigationContainer)
                val tvPlayLength: TextView =
                    ViewLookup.findChildViewById(view, R.id.tvPlayLength) ?: missing(view, R.id.tvPlayLength)
                val tvPost: AppCompatTextView =
                    ViewLookup.findChildViewById(view, R.id.tvPost) ?: missing(view, R.id.tvPost)
                val tvTotalLength: TextView =
                    ViewLookup.findChildViewById(view, R.id.tvTotalLength) ?: missing(view, R.id.tvTotalLength)
                val view3: View =
                    ViewLookup.findChildViewById(view, R.id.view3) ?: missing(view, R.id.view3)

                // The cast needs item_profile_text's root to be a LinearLayout; the arguments are
                // positional and must follow InputBinding's parameter order.
                val binding = InputBinding(
                    view as LinearLayout,
                    etProfile,
                    groupPlayer,
                    iconBack,
                    ivPlay,
                    playVisualization,
                    toolbar,
                    tvPlayLength,
                    tvPost,
                    tvTotalLength,
                    view3)
                AudioViewHolder(
                    binding = binding,
                    itemClick = itemClick
                )
            }
        }
    }

    /**
     * Both checks use equals, so an item whose data changes is never treated as the same item with
     * new contents. DiffUtil removes the old row and inserts a new one, which is then bound again
     * through onBindViewHolder.
     */
    class DiffCallback : DiffUtil.ItemCallback<ContentKind>() {
        override fun areItemsTheSame(
            oldItem: ContentKind,
            newItem: ContentKind
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: ContentKind,
            newItem: ContentKind
        ): Boolean {
            return oldItem == newItem
        }
    }
}
