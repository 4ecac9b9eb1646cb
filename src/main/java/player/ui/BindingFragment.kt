/*
 * Base fragment that inflates a ViewBinding through the constructor factory and clears it in
 * onDestroyView, so binding works only between onCreateView and onDestroyView. onAttach takes
 * Controls, AlertListener and PlayerNavigator from the host context. applySystemBars then uses
 * them when a view is created and when the fragment is shown again. It sets the bottom navigation
 * color, picks a bar style from the night mode and shows the bottom navigation. Subclasses
 * override the empty hooks; onHidden runs both on hide and when the view is destroyed.
 */
package player.ui

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import chatlist.ui.ChatListFragment
import app.comment.CommentDialogFragment
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewbinding.ViewBinding
import app.navigation2.AppNavigatorHolder
import app.navigation2.PlayerNavigator
import tw.welvivel.miin.R
import app.ui.Alert
import app.ui.AlertButton
import app.ui.AlertListener
import app.ui.Controls
import host.SystemUiStyle as SystemBarStyle
import app.ui.util.hideKeyboard
import kotlin.math.abs

abstract class BindingFragment<TypeViewBinding : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> TypeViewBinding
) : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; reading binding outside that span
     * throws NullPointerException.
     */
    var _binding: TypeViewBinding? = null
    val binding: TypeViewBinding get() = _binding!!
    /**
     * Each of these stays null when the host context lacks the interface, so every use goes
     * through a safe call.
     */
    var node: Controls? = null
    var monitor: AlertListener? = null
    var navigator: PlayerNavigator? = null
    /**
     * Millisecond time of the last accepted shareMsg call, starting at 0, used to drop repeats
     * within 500 ms.
     */
    private var lastTime: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs for each new view; onHiddenChanged also reruns it when the fragment becomes visible
        // again.
        applySystemBars()
        view.setOnTouchListener(FragmentTouchListener(this))
    }

    protected open fun applySystemBars() {
        // The resource id from statusBarColor is passed as the bottom navigation color, so
        // subclasses change it by overriding that method.
        node?.setBottomNavigationColor(statusBarColor())
        node?.setListener(
            // 2 forces dark, 1 forces light; anything else follows the system night mode
            if (AppCompatDelegate.getDefaultNightMode() == 2) {
                SystemBarStyle.Dark
            } else if (AppCompatDelegate.getDefaultNightMode() == 1) {
                SystemBarStyle.Light
            } else {
                // Reached only when the default mode is neither 2 nor 1; for example, mode 0 with
                // a device reporting MODE_NIGHT_YES gives Dark.
                if ((context?.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES) {
                    SystemBarStyle.Dark
                } else {
                    SystemBarStyle.Light
                }
            }
        )
        node?.hide()
        navigator?.setBottomNavigationVisible(true, false)
        // hasBottomNavigation's result becomes the full-screen flag, true by default only for
        // CommentDialogFragment.
        navigator?.setFragmentContainerFullScreen(hasBottomNavigation())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave a field null instead of throwing when the host does not implement that
        // interface.
        node = context as? Controls
        monitor = context as? AlertListener
        navigator = context as? PlayerNavigator
    }

    /**
     * Shows a two-button alert through monitor, so nothing appears if the host is not an
     * AlertListener; Forward opens this app's details settings and Cancel dismisses.
     */
    fun handleAuthenticationNeeded() {
        monitor?.showAlert(
            Alert(
                getString(R.string.need_permission_title),
                getString(R.string.permission_camera),
                AlertButton(
                    getString(R.string.forward)
                ) {
                    requireContext().applicationContext.let { context ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package: scheme points the settings screen at this app.
                        intent.data = Uri.parse("package:${context.packageName}")
                        requireContext().applicationContext.packageManager.let {
                            // Starts only when some activity can handle the intent, so a device
                            // without that screen does nothing instead of throwing
                            // ActivityNotFoundException.
                            if (it.queryIntentActivities(
                                    intent,
                                    PackageManager.MATCH_DEFAULT_ONLY
                                ).size > 0
                            ) {
                                // NEW_TASK is needed because the application context, not an
                                // activity, starts it.
                                context.startActivity(
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK
                                    )
                                )
                            }
                        }
                    }
                },
                AlertButton(getString(R.string.cancel)) { it.dismiss() }
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = bindingFactory(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onHidden runs before _binding is cleared, so overrides can still reach binding while
        // cleaning up.
        onHidden()
        _binding = null
    }

    fun shareMsg(title: String, link: String) {
        val tempTime: Long = System.currentTimeMillis()
        // Example: lastTime 1000 and a call at 1300 gives 300 < 500, so it is ignored; abs also
        // rejects a clock that moved back by less than 500 ms.
        if (abs(lastTime - tempTime) < 500) return
        lastTime = tempTime

        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            // Title and link go out as one plain-text body on two lines.
            putExtra(Intent.EXTRA_TEXT, "$title\n$link")
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share")
        requireContext().startActivity(shareIntent)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Any exception is swallowed, including the IllegalStateException from requireActivity
        // when the fragment is detached.
        try {
            hideKeyboard(requireActivity())
            if (hidden) {
                onHidden()
            } else {
                applySystemBars()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Resource id that applySystemBars passes as the bottom navigation color.
     */
    protected open fun statusBarColor() = R.color.white00

    protected open fun hasBottomNavigation(): Boolean {
        return this is CommentDialogFragment
    }

    open fun isTrackable(): Boolean {
        // True for every subclass except ChatListFragment and its subclasses, unless overridden.
        return this !is ChatListFragment
    }

    /**
     * The hooks below do nothing by default; of them, only onHidden is called from this class.
     */
    open fun onFirstLoad() {}

    open fun onRefresh2() {}

    open fun onHidden() {}

    open fun onPaused() {}

    open fun onResumed() {}

    open fun onStart3() {}

    open fun onStopped() {}

    open fun onProgress(
        percent: Long,
        tempTime: Long,
    ) {
    }

    open fun onDelete(id: Long) {}

    open fun onRange(rangeStart: Long, rangeEnd: Long) {}

    open fun onEmpty() {}

    open fun onItemSelected(id: Long) {}

    open fun onLike(id: Long) {}

    open fun onShareItem(title: String, url: String) {}

    open fun onRetry() {}

    open fun onToast(message: String, userId: Long) {}

    open fun onItemMoved(id: Long, fromPosition: Int, toPosition: Int) {}

    open fun onItemChanged(id: Long, add: Boolean) {}

    open fun onItemRemoved(id: Long) {}
}
