/*
 * One call taking a FragmentManager, a SpannedText title and a LongArray of clip ids.
 */
package app.navigation2

import androidx.fragment.app.FragmentManager
import app.model2.SpannedText

interface ArrayNavigator {
    fun openArray(fm: FragmentManager, title: SpannedText, clips: LongArray)
}
