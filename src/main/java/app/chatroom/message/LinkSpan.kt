package app.chatroom.message

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.chat.LinkDto

class LinkSpan(
    val link: LinkDto,
) : ClickableSpan() {
    /**
     * Opens link.url with ACTION_VIEW. startActivity throws if no app can handle it.
     */
    override fun onClick(view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link.url))
        view.context.startActivity(intent)
    }
}
