/*
 * Shows related entries as single-layout card rows whose taps go to the controller.
 * onCreateViewHolder inflates the card and finds its two child views by hand to build the binding
 * that RelatedNerViewHolder fills in onBindViewHolder. Updates are diffed by
 * RelatedNerDiffCallback using plain equality.
 */
package app.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ner.databinding.ItemRelatedNerViewHolderBinding
import app.ner.viewmodel.RelatedNerController
import app.ner.viewmodel.RelatedNerModel
import app.ui.listeners.BindingViewHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import tw.welvivel.miin.R

/**
 * Adapter for [RelatedNerModel] items.
 */
class RelatedNerAdapter(
    val controller: RelatedNerController
) : ListAdapter<RelatedNerModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        val nerModel = getItem(i)
        (holder as RelatedNerViewHolder).bind(nerModel)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_related_ner_view_holder, parent, false)
        // Looks up each required child view; a missing one is reported by its resource name.
        var missingId = R.id.ivCover
        val ivCover = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivCover)
        if (ivCover != null) {
            // missingId is advanced before each lookup, so the exception names the first view that
            // was not found. For example, a found ivCover with an absent tvNerName reports
            // tvNerName.
            missingId = R.id.tvNerName
            val tvNerName = ViewBindings.findChildViewById<TextView>(view, R.id.tvNerName)
            if (tvNerName != null) {
                // The layout's root must be a MaterialCardView, or this cast throws.
                val binding = ItemRelatedNerViewHolderBinding(view as MaterialCardView, ivCover, tvNerName)
                return RelatedNerViewHolder(
                        binding, controller
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemViewType(i: Int): Int {
        // Every row shares one layout, so a single view type serves all items.
        return 0
    }


    class RelatedNerDiffCallback : DiffUtil.ItemCallback<RelatedNerModel>() {
        /**
         * Equality serves both checks, so a changed entry appears as a removal plus an insertion
         * rather than an in-place update.
         */
        override fun areItemsTheSame(oldItem: RelatedNerModel, newItem: RelatedNerModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RelatedNerModel, newItem: RelatedNerModel): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = RelatedNerDiffCallback()
    }
}
