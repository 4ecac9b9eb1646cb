/*
 * Supplies the fragment's host activity as the view-model owner for ViewModelLazyProvider;
 * requireActivity throws if the fragment is detached.
 */
package app.story

import androidx.fragment.app.Fragment

class ParentFragmentProvider(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any = fragment.requireActivity()
}
