/*
 * Shows each DarkModeModel as a row with its title string and a checked or unchecked icon, and
 * passes row taps to the controller. Diffing uses DarkModeDiffs, so a newly submitted list rebinds
 * only the rows whose models changed.
 */
package app.darkmode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import cydalio.ListItemBinding
import app.darkmode2.DarkModeModel
import tw.welvivel.miin.R

internal class DarkModeAdapter(
    private val controller: DarkModeController
) : ListAdapter<DarkModeModel, DarkModeViewHolder>(DarkModeDiffs.ITEM_CALLBACK) {

    override fun onBindViewHolder(holder: DarkModeViewHolder, position: Int) {
        val darkModeModel = getItem(position)
        val binding = holder.binding
        binding.title.text = binding.title.context.getString(darkModeModel.nameRes)
        if (darkModeModel.isEnable) {
            binding.image.setImageResource(R.drawable.ic_checked)
        }else{
            binding.image.setImageResource(R.drawable.ic_unchecked)
        }
        // The lambda captures the model bound here, and the controller receives that instance when
        // the row is tapped.
        binding.root.setOnClickListener {
            holder.controller.onDarkModeSelected(darkModeModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DarkModeViewHolder {
        val binding = ListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DarkModeViewHolder(binding, controller)
    }
}
