/*
 * Holds the question-row binding, which QaAdapter reads to set the text and resize the card.
 */
package app.qa.list

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemQuestionBinding

class QuestionViewHolder(
    val binding: ItemQuestionBinding
) : RecyclerView.ViewHolder(binding.root)
