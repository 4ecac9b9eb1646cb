package app.media2

import android.app.Activity

/**
 * A HashtagClickListener callback whose activity DismissClickListener's kind 0 finishes.
 */
class FinishCallback(@JvmField val activity: Activity) : HashtagClickListener.Callback
