/*
 * Click handler holding a target and a model whose types depend on kind. Kind 0 clears the new
 * chat list's search field and asks its view model to emit the suggestion list. Kind 1 passes a
 * news category to its holder's controller. Kind 2 passes a user's id to a following holder's
 * controller. Any other kind opens the item-click dialog for a blocked-user model.
 */
package chatlist.ui;

import android.view.View;

import app.chatlist.NewChatListViewModel;
import app.feed.CategoryViewHolder;
import app.feed2.NewsCategoryModel;
import app.following.list.UserModel;
import app.story.StoryViewHolder;
import app.story2.BlockedUserModel;
import tw.welvivel.miin.chat_list.databinding.FragmentNewChatListBinding;
import following.FollowingViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ModelClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * target is the binding or view holder and model is the fragment or data item; a pair that
     * does not match kind throws ClassCastException.
     */
    public final Object target;
    public final Object model;

    public ModelClickListener(Object t, Object m, int k) {
        kind = k;
        target = t;
        model = m;
    }


    @Override
    public final void onClick(View b) {

        switch (kind) {

            case 0: {

                FragmentNewChatListBinding binding = (FragmentNewChatListBinding)target;
                NewChatListFragment fragment = (NewChatListFragment)model;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Passing null empties the field, since TextView treats null text as empty.
                binding.etSearch.setText((CharSequence) null);
                NewChatListViewModel viewModel = fragment.getViewModel();
                viewModel.emitSuggestList();


                return;
            }
            case 1: {
                CategoryViewHolder holder = (CategoryViewHolder)target;
                NewsCategoryModel mode = (NewsCategoryModel)model;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(mode, "$model");
                holder.getController().onNewsCategoryClick(mode);
                return;
            }

            case 2: {
                FollowingViewHolder fholder = (FollowingViewHolder)target;
                UserModel fmode = (UserModel)model;
                int companion = FollowingViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(fholder, "this$0");
                Intrinsics.checkNotNullParameter(fmode, "$model");
                // Only the user id is forwarded, not the whole model.
                fholder.getController().onUserClick(fmode.getUserId());
                return;
            }

            default: {
                StoryViewHolder storyHolder = (StoryViewHolder)target;
                BlockedUserModel parentStory = (BlockedUserModel)model;
                int companion = StoryViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(storyHolder, "this$0");
                Intrinsics.checkNotNullParameter(parentStory, "$parentStory");
                storyHolder.getItemClick().showDialog(parentStory);
                return;
            }

        }
    }

}
