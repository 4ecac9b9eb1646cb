/*
 * Supplies a ViewPager2 with one EmojiUserPage per emoji type, in list order. Each page gets the
 * story id and its type in its arguments Bundle, which EmojiUserPage reads back under the same
 * keys.
 */
package app.transport

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class EmojiPagerAdapter(fragment: Fragment, private val storyId: Long, private val emojiTypes: List<EmojiType>) :
  FragmentStateAdapter(fragment) {

  /**
   * Built on first access and then reused, so item count and positions match emojiTypes; two types
   * give pages at 0 and 1.
   */
  private val fragments by lazy {
    emojiTypes.map { type ->
      EmojiUserPage().apply {
        arguments = Bundle().apply {
          putLong(EmojiUserPage.STORY_ID_KEY, storyId)
          putSerializable(EmojiUserPage.EMOJI_TYPE_KEY, type)
        }
      }
    }
  }

  override fun getItemCount(): Int = fragments.size

  override fun createFragment(position: Int): Fragment = fragments[position]
}
