/*
 * Shows one selectable row per FontSize entry and saves the row the user taps. onViewCreated
 * builds the rows from the stored value and marks the row that matches it. A tap goes from the
 * row's click listener through the adapter's callback to onFontSizeSelected, which re-marks the
 * rows, writes both preferences and recreates the activity.
 */
package fontsetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.fontsize.AppFontSizeModel
import app.fontsize.FontSize
import app.utils.PreferenceStore
import cydalio.ListItemBinding
import fontsetting.databinding.FragmentFontSettingBinding
import player.ui.BindingFragment
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R

/**
 * The app font size page, opened from the settings. A choice is stored under "key_app_font_size"
 * and the activity is recreated, so HomeActivity.applyFontScale applies it; the flag
 * "key_need_to_go_app_font_size" brings the home screen back to this page afterwards.
 */
class FontSettingFragment : BindingFragment<FragmentFontSettingBinding>(FragmentFontSettingBinding::inflate) {

    /**
     * Created with the fragment; the lambda forwards row taps to onFontSizeSelected.
     */
    private val listAdapter = FontSizeAdapter { onFontSizeSelected(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerview.adapter = listAdapter
        // With item animations off, a row whose check mark changes is redrawn at once.
        binding.recyclerview.itemAnimator = null
        binding.iconBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Falls back to FontSize.Default.value when nothing is stored. If the stored value matches
        // no entry, no row is checked.
        val fontSize = PreferenceStore.getInt(MiinContextProvider.appContext!!, "key_app_font_size", FontSize.Default.value)
        listAdapter.submitList(FontSize.entries.map {
            // NAMES.getValue throws NoSuchElementException for any FontSize entry that NAMES
            // lacks, so each new entry needs a string there.
            AppFontSizeModel(type = it, resId = NAMES.getValue(it), isEnable = it.value == fontSize)
        })
    }

    private fun onFontSizeSelected(model: AppFontSizeModel) {
        // Exactly the tapped type becomes enabled; every other row is unchecked.
        listAdapter.submitList(listAdapter.currentList.map { it.copy(isEnable = it.type == model.type) })
        PreferenceStore.putInt(MiinContextProvider.appContext!!, "key_app_font_size", model.type.value)
        PreferenceStore.putBoolean(MiinContextProvider.appContext!!, "key_need_to_go_app_font_size", true)
        // Both preferences are written before recreate, so the new activity instance reads them.
        requireActivity().recreate()
    }

    private class FontSizeAdapter(
        private val onSelected: (AppFontSizeModel) -> Unit
    ) : ListAdapter<AppFontSizeModel, FontSizeViewHolder>(DIFF) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontSizeViewHolder =
            FontSizeViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: FontSizeViewHolder, position: Int) {
            val model = getItem(position)
            holder.binding.title.setText(model.resId)
            holder.binding.image.setImageResource(if (model.isEnable) R.drawable.ic_checked else R.drawable.ic_unchecked)
            // The listener captures the model bound at this position and is replaced on every
            // rebind.
            holder.binding.root.setOnClickListener { onSelected(model) }
        }
    }

    private class FontSizeViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val NAMES = mapOf(
            FontSize.System to R.string.font_size_system,
            FontSize.Default to R.string.font_size_default,
            FontSize.Large to R.string.font_size_large,
            FontSize.Larger to R.string.font_size_larger,
            FontSize.Huge to R.string.font_size_huge,
            FontSize.Largest to R.string.font_size_largest,
        )

        private val DIFF = object : DiffUtil.ItemCallback<AppFontSizeModel>() {
            // Both checks use full equality, so a row whose isEnable changes counts as a different
            // item.
            override fun areItemsTheSame(oldItem: AppFontSizeModel, newItem: AppFontSizeModel) = oldItem == newItem
            override fun areContentsTheSame(oldItem: AppFontSizeModel, newItem: AppFontSizeModel) = oldItem == newItem
        }
    }
}
