package addfriend;

import android.net.Uri;

import app.navigation2.ItemNavigator;

import oo.ScanBinding;

import rk.l_2;

import zk.s_2;

/**
 * Handles scanned codes. Only app links that carry a userId query parameter lead to navigation.
 */
public final class DeepLinkListener implements jg.a_2 {
    public final ScanBinding binding;
    public final AddFriendFragment fragment;

    public DeepLinkListener(ScanBinding scanBinding, AddFriendFragment addFriendFragment) {
        this.binding = scanBinding;
        this.fragment = addFriendFragment;
    }

    @Override // jg.a_2
    public final void b(jg.c_2 it) {
        ScanBinding scanBinding = this.binding;
        AddFriendFragment addFriendFragment = this.fragment;
        AddFriendFragment.Companion companion = AddFriendFragment.Companion;
        l_2.g(scanBinding, "$this_with");
        l_2.g(addFriendFragment, "this$0");
        String host = Uri.parse(it.a.a).getHost();
        // Only links without a host or with a host naming the app are handled
        boolean foreignHost = false;
        if (host != null && !s_2.D(host, "miin", true)) {
            foreignHost = true;
        }
        if (!foreignHost) {
            // A matching link without userId is ignored.
            String queryParameter = Uri.parse(it.a.a).getQueryParameter("userId");
            if (queryParameter != null) {
                // The barcode view is called before navigating away.
                scanBinding.barcodeView.a();
                ((ItemNavigator) addFriendFragment.localService.getValue()).moveTo(addFriendFragment.Y3(), addFriendFragment, Long.parseLong(queryParameter));
                return;
            }
            return;
        }
    }
}
