/*
 * Row holder for the chat room list; it keeps the row binding and click listener and estimates how
 * many lines a text needs.
 */
package app.story

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.databinding.ItemChatroomViewHolderBinding

class ChatRoomHolder constructor(
    val binding: ItemChatroomViewHolderBinding,
    val controller: ChatRoomClickListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val VIEW_TYPE = 0
    }

    // number of lines the text needs at the view's current width
    fun countLines(str: String, textView: TextView): Int {
        // Example: text measuring 250 px in a 100 px wide view gives ceil(2.5) = 3 lines. The
        // estimate assumes the text breaks exactly at the view's edge.
        return kotlin.math.ceil(textView.paint.measureText(str).toDouble() / textView.width).toInt()
    }

}
