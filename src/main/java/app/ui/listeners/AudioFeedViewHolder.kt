/*
 * Binds one story card and keeps its play controls in step with the shared audio source.
 * onSourceUpdated updates the card's own controls and its parent story's controls; each set shows
 * as playing only when the source is that story and it is playing. onDismiss plays or pauses the
 * card's video depending on whether the player view covers the screen center. model must be set
 * before either callback runs, because both read it.
 */
package app.ui.listeners

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model2.MediaSource
import app.model2.MediaSourceCallback
import app.model2.Story
import app.ui.binding4.StoryCardBinding
import tw.welvivel.miin.R

class AudioFeedViewHolder(val binding: StoryCardBinding, val controller: StoryActionListener) : RecyclerView.ViewHolder(binding.root), MediaSourceCallback,
    StoryDismissListener {


    lateinit var model: StoryBaseModel
    /**
     * A zero-size rect at the screen center, for example (540,960) on a 1080x1920 display; because
     * it is lazy, it is measured once per holder, on first use.
     */
    private val centerRect by lazy {
        with(WindowSizes.of(this)) {
            Rect(width / 2, height / 2, width / 2, height / 2)
        }
    }
    /**
     * A reused buffer that getGlobalVisibleRect overwrites on each call, so no new Rect is made
     * per check.
     */
    private val visibleRect = Rect()


    override fun onSourceUpdated(audioData: MediaSource) {
        val story = model
        // A source that is not a Story is ignored and leaves every control unchanged.
        val m = audioData as? Story ?: return

        //單曲唱片播放狀態
        if (model.storyId.value != m.storyId) {
            // Visibility is changed only for cards with a non-blank picture URL and a non-blank
            // first audio entry; other cards keep their visibility and only have the animation
            // paused.
            if (model.pictureUrl?.isNotBlank() == true && !model.audio?.firstOrNull().isNullOrBlank()) {
                binding.playVisualization.visibility = View.GONE
            }

            binding.playVisualization.pauseAnimation()
            // Parks the animation on frame 6, the frame that every paused branch in this method
            // uses.
            binding.playVisualization.setFrame(6)
            binding.playButton.setImageResource(R.drawable.ic_feed_play)
            binding.audioIcon.setImageResource(R.drawable.ic_feed_audio_play)
        } else {
            // 顯示同步歌曲的播放動畫
            when {
                audioData.isPlaying -> {
                    // 避免動畫重複播放
                    if (!binding.playVisualization.isAnimating) {
                        if (model.pictureUrl?.isNotBlank() == true && !model.audio?.firstOrNull().isNullOrBlank()) {
                            binding.playVisualization.visibility = View.VISIBLE
                        }
                        binding.playVisualization.playAnimation()
                    }
                    binding.playButton.setImageResource(R.drawable.ic_feed_pause)
                    binding.audioIcon.setImageResource(R.drawable.ic_feed_audio_pause)
                }
                else -> {
                    if (model.pictureUrl?.isNotBlank() == true && !model.audio?.firstOrNull().isNullOrBlank()) {
                        binding.playVisualization.visibility = View.GONE
                    }
                    binding.playVisualization.pauseAnimation()
                    binding.playVisualization.setFrame(6)
                    binding.playButton.setImageResource(R.drawable.ic_feed_play)
                    binding.audioIcon.setImageResource(R.drawable.ic_feed_audio_play)
                }
            }
        }

        //主從單曲唱片播放狀態
        when {
            // If the card has no parent, or its parent is not the story being updated, the parent
            // controls show as paused whatever isPlaying says.
            story.parentStory == null || story.parentStory?.storyId != m.storyId -> {
                binding.parentPlayVisualization.pauseAnimation()
                binding.parentPlayVisualization.setFrame(6)
                binding.parentAudioIcon.setImageResource(R.drawable.ic_feed_audio_play)
                binding.parentPlayButton.setImageResource(R.drawable.ic_feed_play)
            }
            audioData.isPlaying -> {
                // 避免動畫重複播放
                if (!binding.parentPlayVisualization.isAnimating) {
                    binding.parentPlayVisualization.playAnimation()
                }
                binding.parentAudioIcon.setImageResource(R.drawable.ic_feed_audio_pause)
                binding.parentPlayButton.setImageResource(R.drawable.ic_feed_pause)
            }
            else -> {
                binding.parentPlayVisualization.pauseAnimation()
                binding.parentPlayVisualization.setFrame(6)
                binding.parentAudioIcon.setImageResource(R.drawable.ic_feed_audio_play)
                binding.parentPlayButton.setImageResource(R.drawable.ic_feed_play)
            }
        }
    }


    /**
     * 播放器區塊涵蓋螢幕中心時開始播放，否則暫停
     */
    override fun onDismiss() {
        // A card with no video skips the visibility check.
        if (model.videoUrl == null) {
            return
        }
        binding.playerView.getGlobalVisibleRect(visibleRect)
        // For an empty rect, contains tests whether the center point lies inside visibleRect, and
        // it is false when the view's visible area is empty.
        if (visibleRect.contains(centerRect)) {
            // play is called only when a player exists and is not playing; a null player makes
            // both checks false, so nothing happens.
            if (binding.playerView.player?.isPlaying?.not() == true) {
                binding.playerView.player?.play()
            }
        } else {
            if (binding.playerView.player?.isPlaying == true) {
                binding.playerView.player?.pause()
            }
        }
    }


    companion object {
        const val TYPE_DEFAULT = 0
    }
}
