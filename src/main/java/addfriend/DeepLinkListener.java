/*
 * Handles a scanned barcode by reading its text as a URI. When the URI carries a numeric userId,
 * it pauses the scanner and navigates from the add-friend screen to that user.
 */
package addfriend;

import android.net.Uri;

import app.navigation2.ItemNavigator;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import scan.ScanBinding;

public final class DeepLinkListener implements BarcodeCallback {
    public final ScanBinding binding;
    public final AddFriendFragment fragment;

    public DeepLinkListener(ScanBinding scanBinding, AddFriendFragment addFriendFragment) {
        this.binding = scanBinding;
        this.fragment = addFriendFragment;
    }

    @Override // com.journeyapps.barcodescanner.BarcodeCallback
    public final void barcodeResult(BarcodeResult it) {
        ScanBinding scanBinding = this.binding;
        AddFriendFragment addFriendFragment = this.fragment;
        AddFriendFragment.Companion companion = AddFriendFragment.Companion;
        Intrinsics.checkNotNullParameter(scanBinding, "$this_with");
        Intrinsics.checkNotNullParameter(addFriendFragment, "this$0");
        // The text is parsed twice, here for the host and again below for the query; text with no
        // scheme, such as plain digits, has a null host and so passes the check.
        String host = Uri.parse(it.getText()).getHost();
        // Only links without a host or with a host naming the app are handled
        boolean foreignHost = false;
        if (host != null && !StringsKt.contains(host, "miin", true)) {
            foreignHost = true;
        }
        if (!foreignHost) {
            String queryParameter = Uri.parse(it.getText()).getQueryParameter("userId");
            // A missing or non-numeric userId, e.g. userId=abc, leaves userId null, and the scan
            // is ignored while the scanner keeps running.
            Long userId = queryParameter != null ? StringsKt.toLongOrNull(queryParameter) : null;
            if (userId != null) {
                // The scanner is paused before navigating, so it stops handing over results while
                // the next screen opens.
                scanBinding.scannerView.pause();
                ((ItemNavigator) addFriendFragment.localService.getValue()).moveTo(addFriendFragment.getParentFragmentManager(), addFriendFragment, userId.longValue());
                return;
            }
            return;
        }
    }
}
