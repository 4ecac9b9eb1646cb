/*
 * Implements several callback interfaces with no state, so its three shared instances behave
 * alike. The Bundle path rebuilds a command-list object from a parcelable list stored under g0.w.
 * The task continuation completes with a null result, whatever fetch response it is given.
 */
package app.playback2;

import android.os.Bundle;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public final class ContinuationAdapter implements SuccessContinuation, com.google.android.exoplayer2.f_2.a_2, be.a_2.a_3, SearchView.l_2 {
    public static final ContinuationAdapter FIRST = new ContinuationAdapter();
    public static final ContinuationAdapter SECOND = new ContinuationAdapter();
    public static final ContinuationAdapter THIRD = new ContinuationAdapter();

    @Override
    public final com.google.android.exoplayer2.f_2 c(Bundle bundle) {
        com.google.common.collect.s_2 commands;
        ArrayList commandBundles = bundle.getParcelableArrayList(
                com.google.android.exoplayer2.g0.w);
        // A missing list yields the empty collection constant rather than null. Otherwise each
        // element bundle is converted by the element creator D.
        if (commandBundles == null) {
            commands = com.google.common.collect.n0_2.y;
        } else {
            commands = d9.c_2.a(
                    com.google.android.exoplayer2.g0.a_2.D, commandBundles);
        }
        return new com.google.android.exoplayer2.g0(commands);
    }

    @Override
    public final void b(be.b_2 provider) {
    }

    @Override
    public final Task then(Object p0) {
            com.google.firebase.remoteconfig.internal.b_2.a_2 fetchResponse = (com.google.firebase.remoteconfig.internal.b_2.a_2) p0;
            return Tasks.forResult(null);
    }
}
