/*
 * Pages FeedbackItem rows into a RecyclerView using two row kinds, question-only and
 * question-with-answer. getItemViewType maps each item to its QaItemKind ordinal,
 * onCreateViewHolder turns that ordinal back into the matching holder, and onBindViewHolder fills
 * that holder. Question rows attach a CardPreDrawListener once per holder, so the card tracks the
 * height of the question text. Diffing compares whole items by equality.
 */
package app.qa.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ImageScaleType
import app.ui.util.loadUrlWithPlaceholders
import databinding.ItemAnswerBinding
import databinding.ItemQuestionBinding
import feedback.FeedbackItem
import feedback.QaItemKind
import androidx.paging.PagingDataAdapter as q1
import tw.welvivel.miin.R

class QaAdapter :
    q1<FeedbackItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * A single instance is created once and shared by every adapter.
         */
        val diffCallback = DiffCallback()
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A null item, such as a paging placeholder that has not loaded yet, is treated as a
        // question row.
        val type = item?.type ?: QaItemKind.Q
        // These ordinals double as view types, so onCreateViewHolder must compare against the same
        // enum ordinals.
        return type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Items of any other type bind nothing, and a holder of the wrong class is skipped by the
        // safe cast.
        when {
            item is FeedbackItem.Q -> {
                (holder as? QuestionViewHolder)?.let { vh ->
                    val binding = vh.binding
                    binding.question.text = item.question
                    // Resizes the card to the question text once it has been measured. The listener
                    // reads the holder's binding, so the first bind's one (kept in the question's tag)
                    // serves every later bind.
                    if (binding.question.tag == null) binding.question.viewTreeObserver.addOnPreDrawListener(
                        CardPreDrawListener(
                            binding
                        ).also { binding.question.tag = it }
                    )
                }
            }

            item is FeedbackItem.QA -> {
                (holder as? AnswerViewHolder)?.let { vh ->
                    val binding = vh.binding
                    binding.question.text = item.question
                    binding.answer.text = item.answer
                    binding.answerName.text = item.answerName
                    // Only a non-blank avatar URL is loaded; it is center-cropped and rounded with
                    // the avatar corner radius dimension.
                    if (item.answerAvatar.isNotBlank()) {
                        binding.answerAvatar.loadUrlWithPlaceholders(
                            item.answerAvatar,
                            0,
                            0,
                            ImageScaleType.CENTER_CROPPED,
                            binding.root.context.resources.getDimensionPixelSize(
                                R.dimen.corner_radius_avatar
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, itemKind: Int): RecyclerView.ViewHolder {
        return when (itemKind) {
            // Ordinal Q gets a question holder, and every other ordinal gets an answer holder.
            QaItemKind.Q.ordinal -> {
                QuestionViewHolder(
                    binding = ItemQuestionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> {
                val binding = ItemAnswerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AnswerViewHolder(
                    binding = binding
                )
            }
        }
    }

    /**
     * Both identity and contents use equals, so an item with any changed field counts as a
     * different item, and DiffUtil then reports a removal plus an insertion instead of an in-place
     * change.
     */
    class DiffCallback : DiffUtil.ItemCallback<FeedbackItem>() {
        override fun areItemsTheSame(oldItem: FeedbackItem, newItem: FeedbackItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FeedbackItem, newItem: FeedbackItem): Boolean {
            return oldItem == newItem
        }
    }
}
