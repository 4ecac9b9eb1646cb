/*
 * Serves two callback roles, and each one casts owner to a different type. As a fragment result
 * listener the owner must be a HomeActivity, and as a registry request callback it must be a
 * Session. A nonzero edited-comment id from a fragment result is forwarded to the BindingFragments
 * under each MainHomeFragment. A registry request is stored on the session as its release
 * completer.
 */
package app.callbacks2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentResultListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import checks.Preconditions;
import app.collections.FragmentFilter;
import app.concurrent.ResultRegistry;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;
import player.ui.BindingFragment;

public final class ResultAdapter implements ResultRegistry.ResultCallback, FragmentResultListener {

    public final Object owner;

    public ResultAdapter(final Object obj) {
        this.owner = obj;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        FragmentActivity activity = (HomeActivity) this.owner;
        HomeActivity.Factory factory = HomeActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(str, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "resultBundle");
        Long l = (Long) bundle.getLong("KeyEditCommentId");
        // The comparison keeps every nonzero id, negative ones included. Only 0 is dropped, and
        // that also covers a missing key, because getLong returns 0 in that case.
        if (!((l.longValue() > 0L ? 1 : (l.longValue() == 0L ? 0 : -1)) != 0)) {
            l = null;
        }
        if (l != null) {
            long longValue = l.longValue();
            // Only fragments attached directly to the activity's support fragment manager are
            // scanned for MainHomeFragment.
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
            // Notify every BindingFragment nested in each MainHomeFragment about the edited comment.
            for (MainHomeFragment mainHomeFragment : (ArrayList<MainHomeFragment>) FragmentFilter.filterIsInstance(fragments, MainHomeFragment.class)) {
                ArrayList bindingFragments = (ArrayList) androidx.activity.p_2.d(mainHomeFragment, "getFragments(...)", BindingFragment.class);
                Iterator it = bindingFragments.iterator();
                while (it.hasNext()) {
                    ((BindingFragment) it.next()).onCommentEdited(longValue);
                }
            }
        }
    }

    @Override
    public final Object onRequest(ResultRegistry.ResultRequest resultRequest) {
        Session session = (Session) this.owner;
        synchronized (session.lock) {
            // At most one completer may be pending per session, so a second request before the
            // first is cleared fails this check. The check and the store happen under the same
            // lock.
            Preconditions.checkState(session.releaseCompleter == null, "Release completer expected to be null");
            session.releaseCompleter = resultRequest;
            StringBuilder sb = new StringBuilder();
            sb.append("Release[session=");
            sb.append(session);
            sb.append("]");
            // The returned text names the session through its toString.
            return sb.toString();
        }
    }
}
