/*
 * Holds the inflated answer-row binding so that QaAdapter can fill its views.
 */
package app.qa.list

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemAnswerBinding

class AnswerViewHolder(
    val binding: ItemAnswerBinding
) : RecyclerView.ViewHolder(binding.root)
