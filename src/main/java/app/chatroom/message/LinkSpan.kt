package app.chatroom.message

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.chat.LinkDto

class LinkSpan(
    val link: LinkDto,
) : ClickableSpan() {
    /**
     * Opens link.url with ACTION_VIEW. Nothing opens if no app can handle it.
     */
    override fun onClick(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link.url))
        try {
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
