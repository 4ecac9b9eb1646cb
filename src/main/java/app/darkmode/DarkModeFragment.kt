/*
 * Shows system-default, light and dark theme options and applies the one tapped. The index saved
 * under "key_dark_mode" marks the active row when the view is created. A tap re-marks the rows by
 * type, stores the choice and a "key_need_to_go_dark_mode" flag, then sets AppCompat's default
 * night mode. The fragment serves as its own adapter's controller.
 */
package app.darkmode

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.darkmode.databinding.FragmentDarkModeBinding
import app.darkmode2.DarkModeModel
import app.darkmode2.DarkModeType
import app.navigation2.PlayerNavigator
import app.ui.util.getStatusBarHeight
import app.utils.PreferenceStore
import player.ui.BindingFragment
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R

internal class DarkModeFragment : BindingFragment<FragmentDarkModeBinding>(FragmentDarkModeBinding::inflate), DarkModeController {

    var host: PlayerNavigator? = null
    private val listAdapter: DarkModeAdapter by lazy {
        DarkModeAdapter(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val viewBinding = binding
        with(viewBinding) {
            recyclerview.layoutManager = LinearLayoutManager(requireContext())
            recyclerview.adapter = listAdapter
            // No item animator is set because DarkModeDiffs treats a toggled row as a new item, so
            // selection changes would otherwise animate as a remove and an insert.
            recyclerview.itemAnimator = null
            iconBack.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
            toolbar.updateLayoutParams<LinearLayout.LayoutParams> {
                // Grows the toolbar by the status bar height so its content sits below the status
                // bar.
                height += getStatusBarHeight()
            }
        }

        // The stored index is 0 for system default, 1 for light and 2 for dark, matching the
        // isEnable checks below. A missing key yields 0.
        val mapStyle = PreferenceStore.instance.getInt(MiinContextProvider.appContext!!, "key_dark_mode", 0)
        listAdapter.submitList(listOf(
            DarkModeModel(
                type = DarkModeType.SystemDefault,
                nameRes = R.string.dark_mode_system_default,
                isEnable = mapStyle == 0
            ),
            DarkModeModel(
                type = DarkModeType.LightMode,
                nameRes = R.string.dark_mode_light_mode,
                isEnable = mapStyle == 1
            ),
            DarkModeModel(
                type = DarkModeType.DarkMode,
                nameRes = R.string.dark_mode_dark_mode,
                isEnable = mapStyle == 2
            ),
        ))
    }

    override fun onDarkModeSelected(mapStyleModel: DarkModeModel) {
        // Example: tapping DarkMode on [system on, light off, dark off] yields [off, off, on], so
        // only the tapped type is checked.
        val darkMode = listAdapter.currentList.map {
            if (mapStyleModel.type == it.type) {
                it.copy(isEnable = true)
            }else{
                it.copy(isEnable = false)
            }
        }
        listAdapter.submitList(darkMode)
        // Persists type.value under the key that onViewCreated reads back as the index.
        PreferenceStore.instance.putInt(MiinContextProvider.appContext!!, "key_dark_mode", mapStyleModel.type.value)
        PreferenceStore.instance.putBoolean(MiinContextProvider.appContext!!, "key_need_to_go_dark_mode", true)
        when(mapStyleModel.type){
            DarkModeType.SystemDefault -> {
                // -1, 1 and 2 are AppCompatDelegate's follow-system, no and yes night modes.
                AppCompatDelegate.setDefaultNightMode(-1)
            }
            DarkModeType.LightMode -> {
                AppCompatDelegate.setDefaultNightMode(1)
            }
            DarkModeType.DarkMode -> {
                AppCompatDelegate.setDefaultNightMode(2)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the context is not a PlayerNavigator.
        host = context as? PlayerNavigator
    }

    companion object

}
