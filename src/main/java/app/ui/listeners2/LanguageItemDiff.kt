/*
 * Provides the DiffUtil callback that LanguageAdapter uses to compare an old and a new list of
 * language rows.
 */
package app.ui.listeners2

import androidx.recyclerview.widget.DiffUtil
import app.language.AppLanguageModel

object LanguageItemDiff {

    val diffCallback: DiffUtil.ItemCallback<AppLanguageModel> =
        object : DiffUtil.ItemCallback<AppLanguageModel>() {
            // Both checks use the model's equals, so a row whose isEnable changes counts as a
            // different item, not as the same item with changed content.
            override fun areItemsTheSame(oldItem: AppLanguageModel, newItem: AppLanguageModel): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: AppLanguageModel, newItem: AppLanguageModel): Boolean {
                return oldItem == newItem
            }
        }
}
