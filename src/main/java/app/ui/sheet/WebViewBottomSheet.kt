/*
 * Shows a URL passed in the arguments inside a full-height bottom-sheet WebView with back,
 * forward, reload, share and options controls. onViewCreated wires everything once: it reads the
 * URL, extends the controller bar, attaches SheetStateCallback to the sheet behavior and installs
 * a WebViewClient whose onPageStarted rebinds the controls for each page. Intent links go either
 * to the ResultNavigator host taken in onAttach or to an external activity, and the sheet closes
 * after a successful hand-off. Each dismissal posts an empty KeyDismissResult to the activity's
 * fragment manager.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.core.os.bundleOf
import app.navigation2.ResultNavigator
import app.ui.dialog.BindingBottomSheetFragment
import app.ui.util.setTintColor
import app.ui.util.showMessageResourceInView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tw.welvivel.miin.R
import tw.welvivel.miin.webview.databinding.DialogFragmentWebviewBinding

class WebViewBottomSheet : BindingBottomSheetFragment<DialogFragmentWebviewBinding>(BindingInflater) {

    /**
     * Copies each page title reported by the WebView into the title view; a null title leaves it
     * empty.
     */
    class TitleChromeClient(private val binding: DialogFragmentWebviewBinding) : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            binding.tvTitle.text = title
        }
    }

    /**
     * Null when the host activity is not a ResultNavigator. Deep links then reach no handler, but
     * the sheet still closes.
     */
    private var actionHandler: ResultNavigator? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        expandedHeightRatio = 1.0 // 展開為全螢幕
        peekHeightRatio = 1.0 // 收合時比例

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Read by SheetStateCallback during a drag; any value above zero holds the sheet expanded.
     */
    @JvmField
    var scrollY: Int = 0

    @JvmField
    var lastShareClickTime = 0L

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val url = arguments?.getString(KeyUrl)

        // Without a URL there is nothing to load, so the sheet closes before any view is wired.
        if (url == null) {
            dismiss()
            return
        }

        binding.tvUrl.text = url

        binding.ivClose.setOnClickListener(SheetCloseListener(this))

        binding.webView.setOnScrollChangeListener(SheetScrollListener(this))

        // 控制列高度加上系統導覽列高度
        val layoutParams = binding.vController.layoutParams
        val initialHeight = layoutParams.height

        // getIdentifier returns 0 when the platform has no such dimen, so the extra height falls
        // back to 0. For example, 150 px plus a 126 px bar gives 276 px.
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val navBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }

        layoutParams.height = initialHeight + navBarHeight

        dialog?.let { dialog ->
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // Collapsing stays allowed, so the sheet passes through the collapsed state
                // instead of jumping straight to hidden.
                behavior.skipCollapsed = false
                behavior.addBottomSheetCallback(SheetStateCallback(this, behavior))
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // intent: links never load in the WebView, and every branch returns true. Only a
                // successful hand-off stops loading and closes the sheet.
                if (request?.url?.scheme == "intent") {
                    if (request.url.host == "miinbeta.page.link" || request.url.host == "miin.page.link") {
                        // The nested link parameter carries the real target, and all of its query
                        // parameters are copied in order. For example, action=open&id=5 gives
                        // navigate("open", {action=open, id=5}, true). A missing link parameter
                        // returns false, so the WebView handles the URL itself.
                        val linkQuery = request.url.getQueryParameter("link") ?: return false
                        val linkUri = Uri.parse(linkQuery) ?: return false
                        val queries = LinkedHashMap<String, String>()
                        for (q in linkUri.queryParameterNames) {
                            val queryValue = linkUri.getQueryParameter(q) ?: return false
                            queries[q] = queryValue
                        }
                        // A link without an action passes an empty action name.
                        actionHandler?.navigate(queries["action"] ?: "", queries, true)
                    } else {
                        try {
                            // URI_INTENT_SCHEME turns the intent: URI into an Intent. A parse
                            // failure, or no activity to receive it, shows the generic error and
                            // keeps the sheet open.
                            val intent = Intent.parseUri(request.url.toString(), Intent.URI_INTENT_SCHEME)
                            view?.context?.startActivity(intent)
                        } catch (e: Exception) {
                            showMessageResourceInView(R.string.error_unknown, this@WebViewBottomSheet.view)
                            return true
                        }
                    }
                    view?.stopLoading()
                    dismiss()
                    return true
                }

                // 非 http 開頭的連結交給外部 App 開啟
                if (request?.url?.scheme?.startsWith("http") == false) {
                    request.url?.let { openExternalUrl(it.toString()) }
                    view?.stopLoading()
                    return true
                }

                // http and https links load inside this WebView.
                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Buttons are rebound on each page start so that their enabled state and the share
                // target follow the page being loaded.
                binding.ivGoBack.setNavButtonState(view?.canGoBack() == true)
                binding.ivForward.setNavButtonState(view?.canGoForward() == true)

                binding.ivGoBack.setOnClickListener { view?.goBack() }
                binding.ivForward.setOnClickListener { view?.goForward() }
                binding.ivShare.setOnClickListener(ShareClickListener(this@WebViewBottomSheet, view, url))
                binding.ivReload.setOnClickListener { view?.reload() }
                // A null url gives the menu an empty string.
                showOptionsMenu(binding.ivMore, url ?: "")
            }
        }

        binding.webView.webChromeClient = TitleChromeClient(binding)
        // 啟用 JavaScript
        binding.webView.settings.apply {
            javaScriptEnabled = true
            loadWithOverviewMode = true
        }

        binding.webView.loadUrl(url)
    }

    /**
     * Does nothing when the fragment is detached and context is null. The popup opens when the
     * anchor is tapped or, through dragToOpenListener, when the user presses and drags onto an
     * item.
     */
    private fun showOptionsMenu(view: View, url: String) {
        context?.let {
            val popupMenu = PopupMenu(it, view, Gravity.RIGHT)
            view.setOnTouchListener(popupMenu.dragToOpenListener)


            popupMenu.menuInflater.inflate(R.menu.webview_option, popupMenu.menu)

            // setForceShowIcon exists only from API 29, so older versions show the menu without
            // icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                popupMenu.setForceShowIcon(true)
            }

            popupMenu.setOnMenuItemClickListener(UrlMenuItemListener(this, url))
            view.setOnClickListener { popupMenu.show() }
        }
    }

    /**
     * Disabled buttons are greyed out and ignore taps; enabled ones use the blue tint.
     */
    fun ImageView.setNavButtonState(enabled: Boolean) {
        this.isEnabled = enabled
        this.setTintColor(if (enabled) R.color.blue90 else R.color.gray30)
    }

    /**
     * Back walks the WebView history first and closes the sheet only when there is no earlier
     * page.
     */
    override fun handleBackPress() {
        val webView = binding.webView
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            dismiss()
        }
    }

    /**
     * Opens the URL in another app with ACTION_VIEW. When startActivity throws, the generic error
     * message is shown in this fragment's view instead of crashing.
     */
    fun openExternalUrl(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            startActivity(intent)
        } catch (e: Exception) {
            showMessageResourceInView(R.string.error_unknown, view)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        actionHandler = context as? ResultNavigator
    }

    /**
     * Posting here lets listeners on the activity's fragment manager learn of each dismissal,
     * whether it comes from the close button, back, hiding the sheet or a link hand-off.
     */
    override fun onDismiss(dialog: DialogInterface) {
        requireActivity().supportFragmentManager.setFragmentResult(KeyDismissResult, bundleOf())
        super.onDismiss(dialog)
    }

    /**
     * Supplies the binding inflation to the base class constructor.
     */
    object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DialogFragmentWebviewBinding> {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DialogFragmentWebviewBinding.inflate(inflater, parent, attach)
    }

    companion object {
        /**
         * Argument key for the URL to load, and result key sent on dismissal.
         */
        const val KeyUrl = "keyUrl"
        const val KeyDismissResult = "KeyDismissResult"
    }
}
