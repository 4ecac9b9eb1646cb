/*
 * Turns a tap into a plain-text share of the page title and link through the system chooser. The
 * title is read from the WebView at tap time, not when the listener is built. The owner's
 * lastShareClickTime is state shared across taps and throttles repeated taps.
 */
package app.ui.sheet;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

public final class ShareClickListener implements View.OnClickListener {
    public final WebViewBottomSheet owner;
    public final WebView webView;
    public final String url;

    public ShareClickListener(WebViewBottomSheet dialog, WebView webView, String url) {
        this.owner = dialog;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onClick(View p0) {
        WebViewBottomSheet owner = this.owner;
        WebView webView = this.webView;
        String url = this.url;
        String title;
        // A null WebView or a null title both fall back to an empty string, so the shared text is
        // never null. With both title and url missing, it is just a newline.
        if (webView == null || (title = webView.getTitle()) == null) {
            title = "";
        }
        if (url == null) {
            url = "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated taps within 500 ms
        if (Math.abs(owner.lastShareClickTime - currentTimeMillis) >= 500L) {
            // For taps at 1000 and 1300 ms the gap is 300, so the second tap is dropped. A tap at
            // 1600 gives a gap of 600 and shares again.
            owner.lastShareClickTime = currentTimeMillis;
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", title + "\n" + url);
            owner.requireContext().startActivity(Intent.createChooser(intent, "Share"));
        }
    }
}
