/*
 * Bundles unrelated static helpers with no instance state: interleaving two strings, stretching an
 * AnimatorSet to its longest child, running a two-argument function with a context value swapped
 * in for the length of the call, and tagging a view with a saved-state owner. The instance methods
 * let the class act as a component factory that builds a ComponentImpl and as a provider whose get
 * delegates to zzou. The class keeps two instances.
 */
package app.misc;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.gms.internal.measurement.zzou;

import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentScope;

import continuation.InfodemicViewHolder;

import coroutines.CommentBlockedViewHolder;
import coroutines.Continuation2;

import dependency.Dependency;

import functions.Function2;

import impl.ComponentImpl;

import java.util.List;

import lambdas.CompiledLambda;

import provider.ChatApi;
import provider.SourceContainerViewHolder;

import runtime.FunctionTypes;
import rk.Intrinsics;

import savedstate.SavedStateOwner;

import services.ContextState;

import suspension.CoroutineState;
import suspension.SuspendCalls;

import tw.welvivel.miin.R;

public final class TransitionHelper implements SourceContainerViewHolder, ComponentFactory
{
    /**
     * Attribute ids in a fixed order, so anything that indexes by position sees name at 0, id at 1
     * and tag at 2 (name and tag at 0 and 1 in the shorter array).
     */
    public static final int[] ATTRS_NAME_ID_TAG;
    public static final int[] ATTRS_NAME_TAG;
    public static final TransitionHelper INSTANCE = new TransitionHelper();
    public static final TransitionHelper ALTERNATE_INSTANCE = new TransitionHelper();

    static {
        ATTRS_NAME_ID_TAG = new int[] { android.R.attr.name, android.R.attr.id, android.R.attr.tag };
        ATTRS_NAME_TAG = new int[] { android.R.attr.name, android.R.attr.tag };
    }

    /**
     * The first string must be as long as the second or exactly one character longer, so "ace" and
     * "bd" give "abcde"; any other length difference, including a longer second string, throws
     * IllegalArgumentException.
     */
    public static final String interleave(final String str, final String str2) {
        final int n = str.length() - str2.length();
        if (n >= 0 && n <= 1) {
            int i = 0;
            final String str3 = str + str2;
            // The combined length is exactly the output length, so the builder never has to grow.
            final StringBuilder sb = new StringBuilder(str3.length());
            while (i < str.length()) {
                sb.append(str.charAt(i));
                // This guard covers the first string's extra final character, which has no partner
                // in the second string.
                if (str2.length() > i) {
                    sb.append(str2.charAt(i));
                }
                ++i;
            }
            return sb.toString();
        }
        throw new IllegalArgumentException("Invalid input received");
    }

    /**
     * Finds the latest end time among the animators as start delay plus duration, for example
     * delays 100 and 0 with durations 200 and 250 give 300. It then inserts a do-nothing animator
     * of that length at the front of the caller's list, so the list must accept additions.
     */
    public static final void playTogetherWithPadding(final AnimatorSet set, final List<Animator> list) {
        final int size = list.size();
        long max = 0L;
        for (int i = 0; i < size; ++i) {
            final long startDelay = list.get(i).getStartDelay();
            max = Math.max(max, list.get(i).getDuration() + startDelay);
        }
        // Animating from 0 to 0 changes nothing; only the duration is used, so the set plays for
        // at least the longest child's time.
        final ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(max);
        list.add(0, ofInt);
        set.playTogether(list);
    }

    /**
     * Installs o2 into the context, wraps the continuation together with the context, and calls
     * the function with o as its first argument. Compiled lambdas are checked for two arguments
     * and invoked directly; any other function goes through SuspendCalls.callWithReceiver.
     */
    public static final Object runInScope(final CommentBlockedViewHolder context, final Object o, final Object o2, final Function2 function2, final Continuation2 continuation2) {
        final Object saved = ContextState.update(context, o2);
        Object value;
        try {
            final InfodemicViewHolder infodemicViewHolder = new InfodemicViewHolder<>(continuation2, context);
            if (function2 instanceof CompiledLambda) {
                FunctionTypes.checkArity(function2, 2);
                value = function2.invoke((Object)o, (Object)infodemicViewHolder);
            }
            else {
                value = SuspendCalls.callWithReceiver(function2, o, infodemicViewHolder);
            }
        }
        finally {
            // The saved value is restored in finally, so the context is put back even when the
            // function throws.
            ContextState.restore(context, saved);
        }
        final CoroutineState coroutine_SUSPENDED = CoroutineState.COROUTINE_SUSPENDED;
        if (value == coroutine_SUSPENDED) {
            Intrinsics.checkParameter(continuation2, "frame");
        }
        return value;
    }

    public static final void setSavedStateRegistryOwner(final View view, final SavedStateOwner owner) {
        Intrinsics.checkParameter(view, "<this>");
        // The owner is stored as a view tag under a dedicated resource id, so anything that reads
        // this view's tag with the same id gets it back.
        view.setTag(R.id.view_tree_saved_state_registry_owner, (Object)owner);
    }

    @Override
    public Object create(final ComponentContainer container) {
        // The container must be a ComponentScope or the cast throws ClassCastException; every call
        // returns a new ComponentImpl.
        final Dependency dependency = ((ComponentScope)container).get(Dependency.class);
        return new ComponentImpl();
    }

    @Override
    public Object get() {
        final List entries = ChatApi.entries;
        return zzou.zza();
    }
}
