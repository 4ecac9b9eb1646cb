/*
 * Inflates the emoji user page layout into its binding, attaching the root to the parent only when
 * asked, and throws a NullPointerException naming the resource when the RecyclerView is absent.
 */
package app.transport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.FragmentEmojiUserPageBinding
import tw.welvivel.miin.R

object EmojiUserPageInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentEmojiUserPageBinding> {
  override operator fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean
  ): FragmentEmojiUserPageBinding {
    // Inflated unattached so the root itself is returned; p3 then adds it, which needs a non-null
    // p2.
    val root = p1.inflate(R.layout.fragment_emoji_user_page, p2, false)
    if (p3) {
      p2!!.addView(root)
    }
    val rvEmojiUser = ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvEmojiUser)
    if (rvEmojiUser == null) {
      val missingId = root.resources.getResourceName(R.id.rvEmojiUser)
      throw NullPointerException("Missing required view with ID: " + missingId)
    }
    // The root must be a ConstraintLayout or the cast throws.
    return FragmentEmojiUserPageBinding(root as ConstraintLayout, rvEmojiUser)
  }
}
