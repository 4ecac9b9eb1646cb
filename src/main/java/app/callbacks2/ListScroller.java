/*
 * Runnable whose behavior depends on kind. Kind 0 walks a list of Refreshable and only null-checks
 * each element, so it throws at the first null. Any other kind treats target as a
 * StoryDetailFragment and runs three separate searches over the current list of its adapter. Each
 * search passes the index it finds to the adapter's h and skips the call when nothing matches. The
 * recyclerViewAdapter field is read again before each search and must already be assigned, or the
 * run stops with an exception.
 */
package app.callbacks2;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import app.dispatch.Refreshable;
import app.story2.FeedItem;
import app.story2.HandlerProvider;
import kotlin.jvm.internal.Intrinsics;
import app.story.StoryDetailFragment;

public final class ListScroller implements Runnable {
    /**
     * Chooses the branch in run; every value other than 0 takes the default branch.
     */
    public final int kind;
    /**
     * Either a List of Refreshable or a StoryDetailFragment, matching kind; a mismatch fails with
     * a ClassCastException in run.
     */
    public final Object target;

    public ListScroller(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final void run() {
        boolean found;
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // Elements are used only for the null check; nothing is called on them.
                for (Refreshable refreshable : (List<Refreshable>) obj) {
                    Objects.requireNonNull(refreshable);
                }
                return;
            default:
                // Rebinds the previous-comment item and the first and last HandlerProvider items.
                int index;
                StoryDetailFragment storyDetailFragment = (StoryDetailFragment) obj;
                StoryDetailFragment.Factory factory = StoryDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(storyDetailFragment, "this$0");
                ListAdapter listAdapter = storyDetailFragment.recyclerViewAdapter;
                if (listAdapter == null) {
                    // The helper always throws, so an unassigned adapter ends the run before any
                    // search.
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                    throw null;
                }
                List list = listAdapter.d.f;
                Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");
                Iterator it = list.iterator();
                index = 0;
                // Forward scan for the first PreviousCommentItem: for the list [A,
                // PreviousCommentItem, B] the loop breaks with index 1.
                while (true) {
                    if (!it.hasNext()) {
                        // No match leaves -1, which is turned into null below so that the adapter
                        // is not called.
                        index = -1;
                        break;
                    } else if (((FeedItem) it.next()) instanceof FeedItem.PreviousCommentItem) {
                        break;
                    } else {
                        index++;
                    }
                }
                Integer position = Integer.valueOf(index);
                found = position.intValue() != -1;
                Integer num = null;
                if (!found) {
                    position = null;
                }
                if (position != null) {
                    int intValue = position.intValue();
                    RecyclerView.Adapter adapter = storyDetailFragment.recyclerViewAdapter;
                    if (adapter != null) {
                        adapter.h(intValue);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                        throw null;
                    }
                }
                // The field is read again instead of reusing listAdapter, so each search works on
                // the list the adapter holds at that moment.
                ListAdapter listAdapter2 = storyDetailFragment.recyclerViewAdapter;
                if (listAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                    throw null;
                }
                List list2 = listAdapter2.d.f;
                Intrinsics.checkNotNullExpressionValue(list2, "getCurrentList(...)");
                Iterator it2 = list2.iterator();
                // The same forward scan, this time for the first HandlerProvider.
                index = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        index = -1;
                        break;
                    } else if (((FeedItem) it2.next()) instanceof HandlerProvider) {
                        break;
                    } else {
                        index++;
                    }
                }
                Integer position2 = Integer.valueOf(index);
                found = position2.intValue() != -1;
                if (found) {
                    num = position2;
                }
                if (num != null) {
                    int intValue2 = num.intValue();
                    RecyclerView.Adapter adapter2 = storyDetailFragment.recyclerViewAdapter;
                    if (adapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                        throw null;
                    }
                    adapter2.h(intValue2);
                }
                ListAdapter listAdapter3 = storyDetailFragment.recyclerViewAdapter;
                if (listAdapter3 != null) {
                    List list3 = listAdapter3.d.f;
                    Intrinsics.checkNotNullExpressionValue(list3, "getCurrentList(...)");
                    // Starts the iterator past the last element, so that previous walks backwards
                    // and finds the last HandlerProvider.
                    ListIterator listIterator = list3.listIterator(list3.size());
                    while (true) {
                        if (!listIterator.hasPrevious()) {
                            index = -1;
                            break;
                        } else if (((FeedItem) listIterator.previous()) instanceof HandlerProvider) {
                            // After previous returns an element, nextIndex is that element's
                            // index. In a five-item list whose last HandlerProvider is at 3,
                            // previous first yields index 4, then 3, and nextIndex reports 3.
                            index = listIterator.nextIndex();
                            break;
                        }
                    }
                    Integer position3 = Integer.valueOf(index);
                    found = position3.intValue() != -1;
                    if (!found) {
                        position3 = null;
                    }
                    // With a single HandlerProvider, the first and last searches find the same
                    // index, so h receives it twice.
                    if (position3 != null) {
                        int intValue3 = position3.intValue();
                        RecyclerView.Adapter adapter3 = storyDetailFragment.recyclerViewAdapter;
                        if (adapter3 != null) {
                            adapter3.h(intValue3);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                            throw null;
                        }
                    } else {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                    throw null;
                }
        }
    }
}
