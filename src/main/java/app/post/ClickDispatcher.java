/*
 * Routes one click to one of three screen actions chosen by kind. 0 casts target to
 * CreateStoryFragment and hides the keyboard from the clicked view. 2 casts it to UserPageFragment
 * and starts playback of every story listed on that page. Every other value casts it to
 * WeldeLiaFragment and moves its pager back to the first page. The target's type must match the
 * kind, because the cast is only checked when a click arrives.
 */
package app.post;

import android.view.View;

import composerbinding.WeldeLiaBinding;
import app.composer.WeldeLiaFragment;
import app.model2.Page;
import app.model2.PlayAudioData;
import app.ui.screen.UserPageAdapter;
import app.ui.screen.UserPageFragment;
import app.userpage.presenter.ModelProvider;
import app.userpage.presenter.UserPagePresenter;

import java.util.ArrayList;
import java.util.List;

import tw.welvivel.miin.player.PlayerController;

/**
 * One click listener for several screens. kind picks the action and fixes the type target must
 * have: 0 PostDetailFragment, 1 ItemViewHolder, 2 UserPageFragment, any other value
 * WeldeLiaFragment. A mismatched target fails with ClassCastException on click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Set once at construction and read on every click; only 0 and 2 have their own branch, and
     * every other value, 1 included, runs the default branch.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve several fragment types; each branch casts it to the
     * type it needs.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CreateStoryFragment this$0 = (CreateStoryFragment) target;
                CreateStoryFragment.Companion factory = CreateStoryFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                // The clicked view is checked for null first, so hideKeyboard always receives a
                // non-null view.
                this$0.hideKeyboard(view);
                return;
            }
            case 2: {
                UserPageFragment this$0 = (UserPageFragment) target;
                UserPageFragment.Companion companion = UserPageFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                PlayerController player = this$0.getPlayer();
                Page.UserPage page = new Page.UserPage(this$0.getUserId());
                UserPageAdapter adapter = this$0.recyclerViewAdapter;
                if (adapter == null) {
                    // An adapter that was never set throws here rather than playing an empty
                    // queue; the throw after it is never reached, because the call before it
                    // always throws.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                    throw null;
                }
                List currentList = adapter.getCurrentList();
                ArrayList providers = new ArrayList();
                // Only items that implement ModelProvider contribute an id, so other row types in
                // the adapter's list are left out of the queue.
                for (Object item : currentList) {
                    if (item instanceof ModelProvider) {
                        providers.add(item);
                    }
                }
                // Pre-sized to the number of providers, then filled with each provider's story id
                // in the adapter's current order. For example, three providers in the list give a
                // queue of three ids in list order.
                ArrayList<Long> ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(providers, 10));
                for (ModelProvider provider : (ArrayList<ModelProvider>) providers) {
                    ids.add(Long.valueOf(provider.getBaseModel().storyId.getValue()));
                }
                UserPagePresenter presenter = this$0.presenter;
                if (presenter == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                String currentUserId = presenter.getCurrentUserId();
                // The queue is tagged with this user's page as its source and with the presenter's
                // current user id; the third argument is passed as null.
                player.play(new PlayAudioData(ids, page, null, currentUserId));
                return;
            }
            default: {
                WeldeLiaFragment this$0 = (WeldeLiaFragment) target;
                WeldeLiaFragment.Companion companion = WeldeLiaFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                androidx.viewbinding.ViewBinding bindingHolder = this$0.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(bindingHolder);
                ((WeldeLiaBinding) bindingHolder).viewPager.setCurrentItem(0);
                return;
            }
        }
    }
}
