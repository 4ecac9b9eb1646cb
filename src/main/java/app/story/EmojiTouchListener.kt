/*
 * Drives a press-and-drag reaction picker. Every touch event goes to the fragment's gesture
 * detector, a drag highlights the emoji under the finger, and lifting the finger sends a reaction
 * through the presenter. The fragment's flag marks the picker as open; this listener only reads it
 * and clears it. The picker's emojiLayout is reached through the fragment's viewBinding, while the
 * final choice is read from the binding passed in.
 */
package app.story

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.updateLayoutParams
import app.binding.CommentBinding
import app.model2.ReactionType
import app.ui.util.applyTouchHighlight
import tw.welvivel.miin.R
import util.AppUtils.dpToPixels

class EmojiTouchListener(
        private val fragment: StoryDetailFragment,
        private val binding: CommentBinding
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        fragment.apply {
            // Every event goes to the gesture detector first, including the ones this method then
            // ignores.
            gestureDetector.value.onTouchEvent(event)

            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning true on down keeps the later move and up events coming to this
                    // listener.
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    if (flag) {
                        (viewBinding!! as CommentBinding).run {
                            // Maps the finger into picker coordinates. For example, layout x 100,
                            // event x 60, anchor x 40 and 25dp as 50px give x 170. The y value
                            // stays the layout's own y.
                            val x = emojiLayout.x + event.x - anchor.x + dpToPixels(25)
                            val y = emojiLayout.y
                            // No highlighting while x lies between the "nice" emoji's x and its width
                            if (!(x < nice.width) || !(x > nice.x)) {
                                wholeday.applyTouchHighlight(emojiBounds.value, x, y)
                                wow.applyTouchHighlight(mentionBounds.value, x, y)
                                laugh.applyTouchHighlight(linkBounds.value, x, y)
                                sad.applyTouchHighlight(lifecycleDelegate.value, x, y)
                                nice.applyTouchHighlight(avatarBounds.value, x, y)
                            }
                        }
                    }
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // If the picker was open, it is closed and hidden first. Without an open
                    // picker, the release sends Nice when commentCount equals the default emoji
                    // drawable id, and None otherwise.
                    if (flag) {
                        flag = false
                        (viewBinding!! as CommentBinding).emojiLayout.visibility = View.GONE

                        // Exact float checks run in the order nice, wow, wholeday, laugh, sad and
                        // pick the first emoji scaled to 1.8. Only that emoji's reaction is sent,
                        // and only it is reset to normal scale and zero margins. If none matches,
                        // no reaction is sent.
                        if (binding.nice.scaleX == 1.8f) {
                            presenter.addReaction(storyId, ReactionType.Nice.value)

                            binding.nice.scaleX = 1f
                            binding.nice.scaleY = 1f
                            binding.nice.updateLayoutParams<LinearLayout.LayoutParams> {
                                setMargins(0, 0, 0, 0)
                            }
                        } else if (binding.wow.scaleX == 1.8f) {
                            presenter.addReaction(storyId, ReactionType.What.value)
                            binding.wow.scaleX = 1f
                            binding.wow.scaleY = 1f
                            binding.wow.updateLayoutParams<LinearLayout.LayoutParams> {
                                setMargins(0, 0, 0, 0)
                            }
                        } else if (binding.wholeday.scaleX == 1.8f) {
                            presenter.addReaction(storyId, ReactionType.Wtf.value)
                            binding.wholeday.scaleX = 1f
                            binding.wholeday.scaleY = 1f
                            binding.wholeday.updateLayoutParams<LinearLayout.LayoutParams> {
                                setMargins(0, 0, 0, 0)
                            }
                        } else if (binding.laugh.scaleX == 1.8f) {
                            presenter.addReaction(storyId, ReactionType.Haha.value)
                            binding.laugh.scaleX = 1f
                            binding.laugh.scaleY = 1f
                            binding.laugh.updateLayoutParams<LinearLayout.LayoutParams> {
                                setMargins(0, 0, 0, 0)
                            }
                        } else if (binding.sad.scaleX == 1.8f) {
                            presenter.addReaction(storyId, ReactionType.Cry.value)
                            binding.sad.scaleX = 1f
                            binding.sad.scaleY = 1f
                            binding.sad.updateLayoutParams<LinearLayout.LayoutParams> {
                                setMargins(0, 0, 0, 0)
                            }
                        }


                    } else if (R.drawable.ic_emoji_default == commentCount) {
                        presenter.addReaction(storyId, ReactionType.Nice.value)
                    } else {
                        presenter.addReaction(storyId, ReactionType.None.value)
                    }
                    true
                }
                else -> false
            }
        }
    }
}
