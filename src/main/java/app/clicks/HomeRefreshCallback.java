/*
 * Serves as two unrelated callbacks that share one captured object. As an activity result callback
 * it needs t to be a HomeActivity, and it calls one of two barcode view methods depending on the
 * Boolean result. As a swipe refresh listener it needs t to be a BlockedUserListFragment, and it
 * asks that fragment's view model to refresh. Using it in the other role throws
 * ClassCastException.
 */
package app.clicks;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.HomeLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.home.app.HomeActivity;

public final class HomeRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final Object t;

    public HomeRefreshCallback(Object t) {
        this.t = t;
    }

    @Override
    public final void onActivityResult(Object obj)
    {
        HomeActivity homeActivity = (HomeActivity) t;
        Boolean isSuccess = (Boolean) obj;
        HomeActivity.Companion companion = HomeActivity.Companion;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // A null result throws here rather than being read as false.
        Intrinsics.checkNotNull(isSuccess);

        if (isSuccess) {
            ViewBinding binding = homeActivity.binding;
            Intrinsics.checkNotNull(binding);
            ((HomeLayoutBinding) binding).barcodeView.b();
        } else {
            ViewBinding binding = homeActivity.binding;
            Intrinsics.checkNotNull(binding);
            ((HomeLayoutBinding) binding).barcodeView.a();
        }
    }

    @Override
    public final void onRefresh()
    {
        BlockedUserListFragment this$0 = ((BlockedUserListFragment) t);

        BlockedUserListFragment.Companion companion = BlockedUserListFragment.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel().refresh(true);
    }
}
