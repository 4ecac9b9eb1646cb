/*
 * Lists fact-check entries as cards with an icon, source, relative time, title and url, tinted by
 * the color resource of the entry's correctRate. onCreateViewHolder inflates a MaterialCardView,
 * assembles its binding by hand and wraps it in an ItemClickViewHolder with the StoryCommands.
 * onBindViewHolder fills in the card and opens the entry's url through showWebView on tap.
 */
package app.story

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFactCheckViewHolderBinding
import app.dto.FactCheckDataDto
import app.ui.util.loadUrlWithPlaceholders
import app.story2.StoryCommands
import app.utils.RelativeTimeFormatterImpl as TimeFormatter
import com.google.android.material.card.MaterialCardView
import tw.welvivel.miin.R

class FactCheckAdapter(
    private val itemClick: StoryCommands
) :
    ListAdapter<FactCheckDataDto, RecyclerView.ViewHolder>(ShareDiffCallbacks.callback) {
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast throws for any other holder type; onCreateViewHolder only creates
        // ItemClickViewHolder.
        holder as ItemClickViewHolder
        val item: FactCheckDataDto = getItem(position)
        val binding = holder.binding
        binding.apply {
            ivIcon.loadUrlWithPlaceholders(
                item.icon,
                R.drawable.ic_placeholder_avatar,
                R.drawable.ic_placeholder_avatar
            )
            card.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    holder.itemView.resources,
                    item.correctRate.colorRes, null
                )
            )
            tvFrom.text = item.from
            // A new formatter is created on every bind and formats item.time as epoch millis.
            tvTime.text = TimeFormatter(holder.itemView.context).formatMillis(item.time)
            tvTitle.text = item.title
            tvUrl.text = item.url

            // The click goes through the holder's itemClick, which is the same StoryCommands
            // passed to this adapter.
            root.setOnClickListener {
                holder.itemClick.showWebView(item.url)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.item_fact_check_view_holder,
            parent, false
        ) as MaterialCardView

        // Fails the same way generated bindings do when a child view is missing
        fun <T : View> requireView(id: Int): T = view.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        // The card root is passed twice, so the binding's root and its card field are the same
        // view; the remaining arguments must follow the constructor's order.
        val binding = ItemFactCheckViewHolderBinding(
            view, view,
            requireView<ImageView>(R.id.ivIcon),
            requireView<TextView>(R.id.tvFrom),
            requireView<TextView>(R.id.tvTime),
            requireView<TextView>(R.id.tvTitle),
            requireView<TextView>(R.id.tvUrl),
            requireView<View>(R.id.view4)
        )
        return ItemClickViewHolder(binding, itemClick)
    }
}
