/*
 * Styles the horizontal row of news categories. onCreateViewHolder inflates item_category into a
 * TitleBinding-backed CategoryViewHolder that shares the adapter's CategoryEventListener.
 * onBindViewHolder stores the model on the holder, draws its title and selection style, wires the
 * click, and passes the holder to registerListener. That registration lets a later
 * FeedStateListener.onStateChanged call restyle the same row. Restyling reads the stored model, so
 * the model must be stored before it.
 */
package app.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.feed.TitleBinding
import app.feed2.NewsCategoryModel
import chatlist.ui.ModelClickListener
import tw.welvivel.miin.R

internal class CategoryAdapter(private val controller: CategoryEventListener) :
        ListAdapter<NewsCategoryModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CategoryViewHolder rows are drawn; any other holder type is left unbound.
        if (holder is CategoryViewHolder) {
            val item = getItem(position)
            if (item != null) {
                // Kept on the holder so onStateChanged can restyle this row later without the
                // adapter.
                holder.category = item
                val binding = holder.binding
                binding.textView.apply {
                    text = context.getString(item.newsCategoryType.titleRes)
                    // Selected items use blue90 text and that drawable as background, while
                    // unselected items use gray30 and resource 0, which clears the background.
                    // CategoryViewHolder repeats these values for Normal.
                    setTextColor(resources.getColor(if (item.isSelected) R.color.blue90 else R.color.gray30, null))
                    setBackgroundResource(if (item.isSelected) R.drawable.bg_feed_category_unselected else 0)
                }

                // A new listener is set on each bind, so a recycled row always refers to its
                // current item.
                binding.rootLayout.setOnClickListener(
                        ModelClickListener(holder, item, 1)
                )
                // This runs on every bind of the holder, not only when it is created.
                holder.controller.registerListener(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        // A missing textView fails at once with the resource name in the message. The root cast
        // below also assumes the layout's root is a ConstraintLayout.
        val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.textView)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.textView)
                )
        return CategoryViewHolder(
                TitleBinding(view as ConstraintLayout, textView),
                controller
        )
    }

    companion object {

        private val DIFF_CALLBACK = CategoryDiffCallback()

    }

    /**
     * Both checks use full equality. A model that changes in any field, such as isSelected, is
     * therefore treated as a removal plus an insertion, not an in-place change.
     */
    class CategoryDiffCallback : DiffUtil.ItemCallback<NewsCategoryModel>() {

        override fun areItemsTheSame(oldItem: NewsCategoryModel, newItem: NewsCategoryModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: NewsCategoryModel, newItem: NewsCategoryModel): Boolean {
            return oldItem == newItem
        }
    }
}
