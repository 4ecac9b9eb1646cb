/*
 * Runnable that performs one of three deferred actions picked by mode. Mode 0 reports an event
 * with code 1028 through an a1_2 collector and then calls d() on its z field. Mode 1 clears a flag
 * on an outer kg.a_2 and reruns its a(). Any other value selects the NewsSourceFragment tab at the
 * position held by its delegated property.
 */
package app.callbacks;

import com.google.android.material.tabs.TabLayout;

import kg.a_2$b;
import app.binding.NewsSourceMainBinding;
import app.ui.listeners4.NewsSourceFragment;
import app.callbacks.a1_2;
import app.callbacks.b_2;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredTaskRunner implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredTaskRunner(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                a1_2 collector = (a1_2) this.target;
                b_2.a_2 eventTime = collector.o0();
                // The same eventTime object is passed both as the first argument and into the
                // f1.h0_2 wrapper.
                collector.v0(eventTime, 1028, new f1.h0_2(eventTime));
                collector.z.d();
                return;
            case 1:
                kg.a_2 outer = ((a_2$b) this.target).this$0;
                // The flag is cleared before a() runs, so a() observes it as false.
                outer.b = false;
                outer.a();
                return;
            default:
                NewsSourceFragment fragment = (NewsSourceFragment) this.target;
                NewsSourceFragment.Companion companion = NewsSourceFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                androidx.viewbinding.ViewBinding bindingHolder = fragment.binding;
                Intrinsics.checkNotNull(bindingHolder);
                // Select the tab at the stored position
                TabLayout.Tab tab = ((NewsSourceMainBinding) bindingHolder).tabLayout.h(((Number) fragment.positionDelegate.a(fragment, NewsSourceFragment.delegatedProperties[1])).intValue());
                // A position with no matching tab leaves the current selection unchanged.
                if (tab != null) {
                    tab.a();
                    return;
                }
                return;
        }
    }
}
