/*
 * Binds the post composer list. Each PostInputType item maps to a view type through its type's
 * ordinal: the Voice ordinal builds a RecordViewHolder, and every other value builds a
 * PostComposerViewHolder, with both sharing the adapter's WeldeLiaView listener. Binding a voice
 * row wires its delete, play and microphone listeners, shows caption sentences from audio options,
 * and either clears the temp post folder or redraws recorded segments. Binding a text row sets up
 * hashtag and mention suggestions, caption syncing and the ASR toggle. Every bind creates its
 * listeners again, and a WeakHashMap lets a rebound text field drop its previous watcher.
 */
package app.composer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.story.MultiActionClickListener as AsrClickListener
import app.capture.ActionClickListener2
import app.listeners.MultiActionClickListener
import app.mention.MentionClickListener
import app.ui.Controls
import host.SystemUiStyle as ThemeMode
import app.utils.PreferenceStore
import app.weldelia.ItemType
import app.weldelia.PostInputType
import app.weldelia.WeldeLiaView
import app.widget.ContentDropDownListener
import java.io.File
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import tw.welvivel.miin.R
import databinding.TextItemBinding as ItemTextBinding
import tw.welvivel.miin.databinding.ItemVoiceBinding
import ui.suggestions.HashtagArrayAdapter
import ui.suggestions.MentionArrayAdapter

class VoiceAdapter(val clickListener: WeldeLiaView) :
    ListAdapter<PostInputType, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Items and contents are both compared with equals, so an item whose equality changes is
         * diffed as a removal plus an insertion instead of an in-place change.
         */
        @JvmStatic
        val diffCallback = object : DiffUtil.ItemCallback<PostInputType>() {
            override fun areItemsTheSame(oldItem: PostInputType, newItem: PostInputType)
                    : Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: PostInputType, newItem: PostInputType)
                    : Boolean = oldItem == newItem
        }
    }

    /**
     * Must agree with onCreateViewHolder, which also compares ordinals: an item whose type ordinal
     * equals ItemType.Voice.ordinal gets a RecordViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    /**
     * Keyed by the content view so a rebind can find and remove the watcher added last time; weak
     * keys let discarded views be collected.
     */
    private val textWatchers = WeakHashMap<View, TextWatcher>()

    /**
     * Dispatches on the holder class created by onCreateViewHolder; any other holder type is left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecordViewHolder) {
            // When the row's context is a theme wrapper whose base context implements Controls,
            // that base is switched to ThemeMode.Dark; any other context skips that step.
            getItem(position)?.run {
                (holder as? RecordViewHolder)?.also { record ->
                    (record.binding.root.context as? ContextThemeWrapper)
                        ?.baseContext?.let { it as? Controls }
                        ?.also { it.setListener(ThemeMode.Dark) }

                    // Both alpha changes are posted to the view's message queue, so they run on a
                    // later pass of the UI thread rather than during binding.
                    record.binding.also { viewBinding ->
                        viewBinding.microphone.post { viewBinding.microphone.alpha = 1f }
                        viewBinding.rainbow.post { viewBinding.rainbow.alpha = 0f }

                        viewBinding.iconDelete.setOnClickListener(
                            ClearClickListener(
                                record,
                                viewBinding,
                                viewBinding
                            )
                        )
                        viewBinding.iconPlay.setOnClickListener(
                            MultiActionClickListener(
                                record,
                                viewBinding,
                                3
                            )
                        )
                        viewBinding.microphoneButton.setOnStatusChangeListener(
                            MicrophoneRecordingCallback(
                                record,
                                viewBinding,
                                viewBinding
                            )
                        )
                        // 15 * 60 * 1000 gives 900000, fifteen minutes in milliseconds, as the
                        // progress view's full length.
                        record.binding.recordProgressView.setDuration(15 * 60 * 1000L)

                        record.clickListener.loadAudioOptions { option ->
                            record.binding.tvCC.also {
                                // Cancelling first stops a fade started by an earlier sentence
                                // from hiding this one.
                                it.animate().cancel()
                                it.text = option.asrSentence

                                // A begin time equal to the stored tag shows the sentence without
                                // animating. Any other value shows it at full opacity, then fades
                                // it out over 250 ms after a 1.5 s delay.
                                if (option.asrBeginTime == it.tag) {
                                    it.tag = option.asrBeginTime
                                } else {
                                    it.tag = option.asrBeginTime
                                    it.alpha = 1f
                                    // Example: a new begin time sets alpha to 1, holds it for 1500
                                    // ms, then reaches 0 at 1750 ms. In the equal-tag branch alpha
                                    // is left as it was, so text that arrives after a finished
                                    // fade stays at alpha 0.
                                    it.animate().alpha(0f)
                                        .setDuration(250)
                                        .setStartDelay(1_500)
                                        .start()
                                }
                            }
                        }

                        //empty timestamp mean delete all records
                        if (record.timestamps.isEmpty()) {
                            // Reading postDir runs its lazy initializer, which creates the folders
                            // first. list() returns null when the path cannot be read, and then
                            // nothing is deleted; File.delete removes files and empty folders
                            // only.
                            File(record.postDir).list()?.forEach { File(record.postDir, it).delete() }
                        } else {
                            // With stored timestamps the segments are redrawn and both icons fade
                            // in over 600 ms, as in RecordViewHolder.startRecording.
                            record.binding.recordProgressView.setSegments(
                                record.timestamps,
                                false
                            )
                            viewBinding.iconDelete.run {
                                alpha = 0f
                                visibility = View.VISIBLE
                                animate().alpha(1f).translationX(0f).setDuration(600).setListener(
                                    object : AnimatorListenerAdapter() {

                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            viewBinding.iconDelete.visibility = View.VISIBLE
                                        }
                                    }
                                )

                            }
                            viewBinding.iconPlay.run {
                                alpha = 0f
                                visibility = View.VISIBLE
                                animate().alpha(1f).translationX(0f).setDuration(600).setListener(
                                    object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {
                                            super.onAnimationEnd(animation)
                                            viewBinding.iconPlay.visibility = View.VISIBLE
                                        }
                                    }
                                )
                            }

                        }

                    }
                }
            }
        } else if (holder is PostComposerViewHolder) {
            // Only TextInputType items are bound here; any other item reaching a
            // PostComposerViewHolder leaves it untouched.
            getItem(position)?.also { input ->
                (input as? PostInputType.TextInputType)?.also { item ->
                    (holder as? PostComposerViewHolder)?.run {
                        binding.run {
                            // Fresh suggestion adapters are stored on the holder on every bind and
                            // then attached to the content field.
                            defaultHashtagAdapter = HashtagArrayAdapter(content.context,
                                R.color.pureBlack2, R.color.pureWhite2)
                            defaultMentionAdapter = MentionArrayAdapter(content.context,
                                R.color.pureBlack2, R.color.pureWhite2)
                            content.setHashtagAdapter(defaultHashtagAdapter)
                            content.setMentionAdapter(defaultMentionAdapter)
                            // Mentions and hashtags share white text on the same background color.
                            content.setMentionColor(Color.parseColor("#FFFFFF"))
                            content.setHashtagColor(Color.parseColor("#FFFFFF"))
                            content.setMentionBackgroundColor(Color.parseColor("#333463"))
                            content.setHashtagBackgroundColor(Color.parseColor("#333463"))


                            content.setOnCallAPIListener(InputSuggestionListener(holder))
                            content.setOnDropDownListener(ContentDropDownListener(binding))
                            content.setOnScrollChangeListener(DisallowInterceptScrollListener(binding))
                            content.setOnFocusChangeListener(FocusBottomMarginListener(binding))
                            content.setOnTouchListener(ReleaseInterceptTouchListener.instance)
                            // Removing the watcher stored for this view before adding a new one
                            // keeps rebinding from stacking watchers, each of which would call
                            // setCaptionText again on every edit.
                            textWatchers.remove(content)?.let { content.removeTextChangedListener(it) }
                            content.addTextChangedListener(object : TextWatcher {
                                override fun afterTextChanged(p0: Editable?) {
                                    // Only afterTextChanged acts: it passes the whole current
                                    // text, wrapped as a SpannableString, to the listener after
                                    // each edit.
                                    clickListener.setCaptionText(SpannableString(binding.content.text))
                                }

                                override fun beforeTextChanged(
                                    p0: CharSequence?,
                                    p1: Int,
                                    p2: Int,
                                    p3: Int,
                                ) {
                                }

                                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                                }

                            }.also { textWatchers[content] = it })
                            mention.setOnClickListener(MentionClickListener(binding, 3))
                            hashtag.setOnClickListener(ActionClickListener2(binding, 3))
                            binding.root.viewTreeObserver.addOnGlobalLayoutListener(
                                KeyboardVisibilityListener(binding)
                            )
                        }
                        clickListener.loadAudioOptions(ToggleStateObserver(this, binding))
                        // The ASR switch defaults to true when key_asr_enable has never been
                        // stored, and the icon is chosen from that value.
                        asrEnabled = PreferenceStore.instance.getBoolean(null, "key_asr_enable", true)
                        binding.ivASR.setImageResource(
                            if (asrEnabled) R.drawable.ic_asr else R.drawable.ic_asr_disable)

                        // A new ObjectRef per bind starts with a null element and gives
                        // AsrClickListener mutable state that lives as long as that listener.
                        val asrState = Ref.ObjectRef<Any?>()
                        binding.ivASR.setOnClickListener(
                            AsrClickListener(
                                this,
                                binding,
                                asrState,
                                1
                            )
                        )
                        clickListener.bindAutoComplete(
                            binding.hashtag,
                            binding.mention,
                            binding.content,
                            TextUpdateHandler(binding)
                        )

                    }
                }

            }
        }
    }

    /**
     * Only the Voice ordinal yields a RecordViewHolder; every other view type, including unknown
     * ones, inflates a text row into a PostComposerViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ItemType.Voice.ordinal -> RecordViewHolder(
                ItemVoiceBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent,
                    false
                ), clickListener
            )

            else -> PostComposerViewHolder(
                ItemTextBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ), clickListener
            )
        }
}
