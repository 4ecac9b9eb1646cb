/*
 * Shared helpers for unit conversion through the app-wide context, mapping state strings and
 * indexes to enums, and looking up values in parallel arrays.
 */
package util

import app.dto.ImageSource
import app.ui.listeners.TrendLevel
import app.ui.util.dpToPx
import app.ui.util.spToPx
import tw.welvivel.common.MiinContextProvider

object AppUtils {

	fun dpToPixels(dp: Int): Int {
		// The !! throws a NullPointerException if appContext has not been set.
		val context = MiinContextProvider.appContext
		val scale = context!!.resources.displayMetrics.density
		// Truncates toward zero, so 3 dp at a density of 2.75 gives 8.25, which becomes 8.
		return if (dp != 0) (dp.toFloat() * scale).toInt() else 0
	}

	fun dpToPixelsFloat(dp: Float): Float {
		val context = MiinContextProvider.appContext
		return context!!.dpToPx(dp)
	}

	fun dpToPixelsInt(dp: Int): Float {
		val context = MiinContextProvider.appContext
		return context!!.dpToPx(dp.toFloat())
	}

	fun spToPixels(sp: Int): Int {
		// Unlike the dp helpers, this uses homeActivity, so it fails while that is null.
		return MiinContextProvider.homeActivity!!.spToPx(
			sp.toFloat()
		).toInt()
	}

	fun String.parseUserState(): ImageSource {
		// Matching is exact and case-sensitive, so "Normal" maps to Invalid.
		return when (this) {
			"normal" -> ImageSource.Normal
			"censored" -> ImageSource.Censored
			"private" -> ImageSource.Private
			"blocked" -> ImageSource.Blocked
			"deleted" -> ImageSource.Deleted
			else -> ImageSource.Invalid
		}
	}

	fun countFromIndex(index: Int): TrendLevel {
		// 0, negative numbers and anything above 3 all map to Zero.
		return when (index) {
			1 -> TrendLevel.One
			2 -> TrendLevel.Two
			3 -> TrendLevel.Three
			else -> TrendLevel.Zero
		}
	}

	/**
	 * Scans only as far as the shorter array, and the first equal key wins. A null key matches a
	 * null entry, and null is returned both on no match and for a null value.
	 */
	fun lookupMapped(
		key: String?,
		keys: Array<String?>,
		values: Array<String?>,
	): String? {
		val length = minOf(keys.size, values.size)
		var i = 0

		while (i < length) {
			val candidate = keys[i]

			if (key == candidate) {
				return values[i]
			}

			i++
		}

		return null
	}
}
