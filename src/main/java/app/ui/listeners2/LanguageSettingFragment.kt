/*
 * Lets the user pick the app language from system default, Traditional Chinese or English, saves
 * the choice and applies it at once. onViewCreated builds the three rows from the stored
 * "key_app_language" int and marks one row enabled. The adapter reports taps back through
 * onLanguageSelected. That method re-marks the enabled row, saves the new code and sets the
 * matching locale. It then switches AppCompat's night mode away and back so that activities are
 * recreated, and stores "key_need_to_go_app_language" as true between the two switches.
 */
package app.ui.listeners2

import android.app.UiModeManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import app.language.AppLanguageModel
import app.language.LanguageType
import app.ui.util.getStatusBarHeight
import app.ui.util.setAppLocale
import app.utils.PreferenceStore
import app.navigation2.PlayerNavigator
import player.ui.BindingFragment
import tw.welvivel.common.MiinContextProvider
import tw.welvivel.miin.R
import tw.welvivel.miin.setting.databinding.FragmentAppLanaguagePageBinding
import java.util.Locale

class LanguageSettingFragment : BindingFragment<FragmentAppLanaguagePageBinding>(FragmentAppLanaguagePageBinding::inflate), LanguageSelectListener {


    /**
     * The adapter is lazy because it needs this fragment as its listener, so it is created on its
     * first use in onViewCreated.
     */
    private val adapterLazy = lazy {
        LanguageAdapter(
            controller = this
        )
    }

    private val adapter: LanguageAdapter by adapterLazy
    private var listener: PlayerNavigator? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null when the host does not implement PlayerNavigator.
        listener = context as? PlayerNavigator
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@LanguageSettingFragment.adapter
            // With no item animator, the checked icon swaps without animation when a new list is
            // submitted.
            itemAnimator = null

        }

        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Makes the header taller by the status-bar height. The cast requires the header's layout
        // params to be LinearLayout.LayoutParams.
        binding.headerView.layoutParams = (binding.headerView.layoutParams as LinearLayout.LayoutParams).apply {
            height += getStatusBarHeight()
        }

        // Stored codes map 0 to system default, 1 to Traditional Chinese and 2 to English. A
        // missing value reads as 0, which checks the first row. Any other value leaves no row
        // checked.
        val appLanguage = PreferenceStore.instance.getInt(MiinContextProvider.appContext!!, "key_app_language", 0)
        adapter.submitList(listOf(
            AppLanguageModel(
                type = LanguageType.SystemDefault,
                resId = R.string.app_language_system_default,
                isEnable = appLanguage == 0
            ),
            AppLanguageModel(
                type = LanguageType.TraditionalChinese,
                resId = R.string.app_language_traditional_chinese,
                isEnable = appLanguage == 1
            ),
            AppLanguageModel(
                type = LanguageType.English,
                resId = R.string.app_language_english,
                isEnable = appLanguage == 2
            )
        ))

    }

    override fun onLanguageSelected(
        language: AppLanguageModel
    ) {
        // Rebuilds the list so that only the row whose type matches the tapped one is enabled. For
        // example, tapping English when system default is checked gives false, false, true.
        ArrayList<AppLanguageModel>().apply {
            adapter.currentList.forEach {
                if (language.type == it.type) {
                    add(AppLanguageModel.withEnabled(it, true))
                } else {
                    add(AppLanguageModel.withEnabled(it, false))
                }
            }
        }.let {
            adapter.submitList(it)
        }

        // The when below reads this code back. A code outside 0 to 2 matches no branch, so the
        // locale stays unchanged.
        PreferenceStore.instance.putInt(MiinContextProvider.appContext!!, "key_app_language", language.type.code)

        requireContext().apply {
            when (PreferenceStore.instance.getInt(this, "key_app_language", 0)) {
                0 -> {
                    // Resources.getSystem() holds the device configuration rather than the app's,
                    // so this branch goes back to the device locale.
                    setAppLocale(Resources.getSystem().configuration.locale)
                }

                1 -> {
                    setAppLocale(Locale.TRADITIONAL_CHINESE)
                }

                2 -> {
                    setAppLocale(Locale.ENGLISH)
                }
            }
        }

        // Flip the night mode and restore it so the activities get recreated
        when (val defaultNightMode = AppCompatDelegate.getDefaultNightMode()) {
            // The mode is switched to YES and then back to NO, and the flag is saved between the
            // two calls.
            AppCompatDelegate.MODE_NIGHT_NO -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                PreferenceStore.instance.putBoolean(MiinContextProvider.appContext!!, "key_need_to_go_app_language", true)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            // Same switch and restore as the branch above, starting from night mode on.
            AppCompatDelegate.MODE_NIGHT_YES -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                PreferenceStore.instance.putBoolean(MiinContextProvider.appContext!!, "key_need_to_go_app_language", true)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }


            else -> {

                // Reached for any mode other than explicit YES or NO. requireContext above has
                // already succeeded, so context is not null at this cast.
                val uiMode = context?.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                // This branch flips to an explicit YES or NO, then restores the original mode so
                // the app keeps following the system setting.
                if (uiMode.nightMode == UiModeManager.MODE_NIGHT_YES) {
                    // The temporary mode is the opposite of what the system shows now, so the
                    // visible theme really changes. Restoring defaultNightMode then returns the
                    // app to following its earlier setting.
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    PreferenceStore.instance.putBoolean(MiinContextProvider.appContext!!, "key_need_to_go_app_language", true)
                    AppCompatDelegate.setDefaultNightMode(defaultNightMode)

                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    PreferenceStore.instance.putBoolean(MiinContextProvider.appContext!!, "key_need_to_go_app_language", true)
                    AppCompatDelegate.setDefaultNightMode(defaultNightMode)
                }
            }

        }


    }

    companion object {
    }
}
