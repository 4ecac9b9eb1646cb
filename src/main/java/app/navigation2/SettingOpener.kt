package app.navigation2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface SettingOpener {
    fun open(manager: FragmentManager, currentFragment: Fragment)
}
