/*
 * Pops the fragment's child back stack on each back press; with one child left it disables itself,
 * so the activity's own back handling runs instead.
 */
package tw.welvivel.miin.home.app

import androidx.activity.OnBackPressedCallback

class BackPressCallback(val fragment: MainHomeFragment) :
    OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (fragment.childFragmentManager.fragments.size == 1) {
            isEnabled = false
            fragment.requireActivity().onBackPressed()
        } else {
            fragment.childFragmentManager.popBackStack()
        }
    }
}
