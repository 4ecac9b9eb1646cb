/*
 * Turns a scanned code into navigation on the home screen. The code's text is parsed as a URI and
 * a numeric userId query parameter is read. The scanner view's a() is then called, and if the
 * current tab's fragment is a MainHomeFragment, the user page navigator moves to that user inside
 * the fragment's child fragment manager. It also serves as a d9.r_2.a_2 that calls e() on each
 * b_2. Both stored objects are cast on every call, so session must be a HomeLayoutBinding and
 * activity a HomeActivity.
 */
package app.callbacks;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.binding.HomeLayoutBinding;
import app.navigation2.HomeTab;
import app.navigation2.ItemNavigator;
import app.callbacks.b_2;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

public final class DeepLinkHandler implements d9.r_2.a_2, jg.a_2 {
    public final Object activity;
    public final Object session;

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).e();
    }

    public DeepLinkHandler(Object obj, Object obj2) {
        this.session = obj;
        this.activity = obj2;
    }

    @Override // jg.a_2
    public final void b(jg.c_2 barcode) {
        Fragment fragment;
        HomeLayoutBinding this_with = (HomeLayoutBinding) this.session;
        HomeActivity this$0 = (HomeActivity) this.activity;
        HomeActivity.Companion companion = HomeActivity.Companion;
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Uri parse = Uri.parse(barcode.a.a);
        String host = parse.getHost();
        // Only codes without a host or with a host matching "miin" are handled
        if (host == null || zk.s_2.D(host, "miin", true)) {
            // A missing userId parameter ends handling with no effect at all.
            String queryParameter = parse.getQueryParameter("userId");
            if (queryParameter != null) {
                long userId;
                // A non-numeric id such as "abc" returns silently before the scanner view is
                // touched, while "42" yields userId 42.
                try {
                    userId = Long.parseLong(queryParameter);
                } catch (NumberFormatException e) {
                    return;
                }
                // This runs as soon as a numeric userId is present, before the tab and fragment checks, so
                // it still happens when navigation below is skipped.
                this_with.barcodeView.a();
                HomeTab homeTab = this$0.currentPage;
                if (homeTab != null) {
                    // The fragment is looked up by the tag derived from the current tab; a null
                    // tab, or a fragment of another type, skips navigation.
                    Fragment found = this$0.A0().F(this$0.getFragmentTag(homeTab));
                    if (found instanceof MainHomeFragment) {
                        fragment = (MainHomeFragment) found;
                    } else {
                        fragment = null;
                    }
                    if (fragment != null) {
                        ItemNavigator itemNavigator = this$0.userPageNavigator;
                        // userPageNavigator is a late-initialized property, so reaching this point
                        // before it is assigned throws instead of navigating.
                        if (itemNavigator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("userPageNavigator");
                            throw null;
                        }
                        FragmentManager childManager = fragment.S3();
                        Intrinsics.checkNotNullExpressionValue(childManager, "getChildFragmentManager(...)");
                        List<Fragment> fragments = fragment.S3().K();
                        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                        itemNavigator.moveTo(childManager, ek.q_2.M(fragments), userId);
                        // Reached only after moveTo has returned, so the add-friend UI is hidden
                        // only when navigation was attempted.
                        this$0.hideAddFriend();
                    }
                }
            }
        }
    }
}
