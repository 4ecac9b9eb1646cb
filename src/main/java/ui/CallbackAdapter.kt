/*
 * Implements several listener interfaces and routes each callback to target, cast to the type that
 * callback needs. Because of that cast, target must match the listener it is registered as, or the
 * call throws ClassCastException. Input-method content becomes a payload for the target view.
 * Window insets adjust the home activity's margins and bottom navigation, and a swipe refresh
 * reloads the chat list's rooms.
 */
package ui

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import chatlist.ui.ChatListFragment
import kotlinx.coroutines.launch
import tw.welvivel.miin.home.app.HomeActivity
import util.dpToPixels

/** Forwarder that re-dispatches an override call onto a remembered target object. */
class CallbackAdapter(val target: Any) :
    h7.a_2.a_3, fd.a_2, SwipeRefreshLayout.OnRefreshListener,
    InputConnectionCompat.OnCommitContentListener, OnApplyWindowInsetsListener {

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = target as View
        var extras = opts
        // Flag 1: the IME grants read permission on the content URI
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                // If the permission request throws, returning false tells the input method the
                // content was not taken.
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // The opts bundle is copied rather than changed, and the unwrapped info is added only
            // to the copy.
            val inputContentInfoFramework = inputContentInfo.unwrap() as Parcelable?
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoFramework)
        }
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        // Source 2: content comes from the input method
        val payload = ContentInfoCompat.Builder(clip, 2)
            .setLinkUri(inputContentInfo.linkUri)
            .setExtras(extras)
            .build()
        // performReceiveContent returns the part it did not consume, so null means the payload was
        // fully handled and yields true.
        return ViewCompat.performReceiveContent(view, payload) == null
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = target as HomeActivity
        val systemBars = insets.getInsets(15)

        // Apply the insets as margins of the view
        (v.layoutParams as FrameLayout.LayoutParams).apply {
            leftMargin = systemBars.left
            // Example: with a navigation bar height of 48 and systemBars.bottom of 48, the margin
            // is 0 and the bottom navigation becomes 56dp plus 48 with 48 bottom padding. With a
            // bottom of 300, the margin takes all 300 and the navigation stays 56dp with no
            // padding.
            bottomMargin = if (systemBars.bottom > activity.getNavigationBarHeight()) systemBars.bottom else 0
            rightMargin = systemBars.right
            v.layoutParams = this
        }

        // Resize and pad the bottom navigation
        activity.binding.bottomNavigation.run {
            layoutParams = layoutParams.apply {
                height = 56.dpToPixels() + if (systemBars.bottom > activity.getNavigationBarHeight()) 0 else systemBars.bottom
            }
            setPadding(0, 0, 0, if (systemBars.bottom > activity.getNavigationBarHeight()) 0 else systemBars.bottom)
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun onRefresh() {
        val fragment = target as ChatListFragment
        val viewModel = fragment.viewModel
        // The reload runs in viewModelScope, so it is cancelled if the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.refreshRoomList()
        }
    }

    override fun f(): Any? {
        (target as f7.q_2).i.d()
        return null
    }

    override fun g(bundle: Bundle?) {
        (target as dd.b_2).a.g(bundle)
    }
}
