/*
 * Contract to set loading through a FragmentManager, with transparency and optional log tag.
 */
package app.ui

import androidx.fragment.app.FragmentManager

interface LoadingController {
	fun setLoading(fragmentManager: FragmentManager, isTransparent: Boolean, logTag: String? = null)
}
