/*
 * Handles a click by switching on a stored type code and running one of four actions, each casting
 * the two stored objects to the types that case expects. Code 0 selects a language, 1 opens the
 * target of a comment, 2 forwards a hashtag, and any other code starts playback of the items in a
 * profile list. The two object fields swap roles between cases: in case 0 the model comes first,
 * but in every other case the first object is the holder or fragment and the second is the model.
 * Passing them in the wrong order for a code fails with a ClassCastException only when the view is
 * clicked.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.comment.CommentViewHolder;
import app.comment2.CommentData;
import app.domain2.ProfileHomeModel;
import app.domain2.ProfileItem;
import app.domain2.ProfilePresenterImpl;
import app.feed.HashtagViewHolder;
import app.feed2.HashTagModel;
import app.language.AppLanguageModel;
import app.model2.Page;
import app.model2.PlayAudioData;
import app.model2.UserId;
import app.story4.UserProfileFragment;

import kotlin.jvm.internal.Intrinsics;

import tw.welvivel.miin.player.PlayerController;

public final class ModelClickListener implements View.OnClickListener {
    public final int modelEventType;
    public final Object itemModel;
    public final Object viewEventListener;

    @Override
    public final void onClick(View view) {
        switch (this.modelEventType) {
            case 0:
                AppLanguageModel appLanguageModel = (AppLanguageModel) this.itemModel;
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) this.viewEventListener;
                // Both checks throw if either stored object is null, before any controller call is
                // made.
                Intrinsics.checkNotNullParameter(appLanguageModel, "$model");
                Intrinsics.checkNotNullParameter(languageViewHolder, "this$0");
                // Only a language whose isEnable() is false is passed to the controller; clicking
                // an enabled one does nothing.
                if (!appLanguageModel.isEnable()) {
                    languageViewHolder.getController().onLanguageSelected(appLanguageModel);
                    return;
                }
                return;
            case 1:
                // Unlike case 0, the holder is in itemModel here and the model is in
                // viewEventListener.
                CommentViewHolder commentViewHolder = (CommentViewHolder) this.itemModel;
                CommentData commentData = (CommentData) this.viewEventListener;
                Intrinsics.checkNotNullParameter(commentViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(commentData, "$model");
                commentViewHolder.presenter.openCommentTarget(commentData);
                return;
            case 2:
                HashtagViewHolder hashtagViewHolder = (HashtagViewHolder) this.itemModel;
                HashTagModel hashTagModel = (HashTagModel) this.viewEventListener;
                Intrinsics.checkNotNullParameter(hashtagViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(hashTagModel, "$model");
                hashtagViewHolder.getController().onHashtagClick(hashTagModel.getHashtag());
                return;
            default:
                // Plays the profile items currently shown in the list.
                UserProfileFragment userProfileFragment = (UserProfileFragment) this.itemModel;
                ProfileHomeModel profileHomeModel = (ProfileHomeModel) this.viewEventListener;
                UserProfileFragment.Companion profileCompanion = UserProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(userProfileFragment, "this$0");
                Intrinsics.checkNotNullParameter(profileHomeModel, "$model");
                PlayerController player = userProfileFragment.getPlayer();
                UserId userId = profileHomeModel.getUserId();
                // With no user id the page is built with id 0L instead of failing.
                Page.UserPage userPage = new Page.UserPage(userId != null ? userId.getValue() : 0L);
                ListAdapter adapter = userProfileFragment.recyclerViewAdapter;
                // An adapter that was never assigned throws UninitializedPropertyAccessException;
                // the following throw null is never reached.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                    throw null;
                }
                List list = adapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");
                // Only ProfileItem entries are kept, in adapter order, so any other row types in
                // the list are left out of playback.
                ArrayList items = new ArrayList();
                for (Object obj : list) {
                    if (obj instanceof ProfileItem) {
                        items.add(obj);
                    }
                }
                // items is a collection, so its own size is used as the initial capacity; 10 is
                // only the fallback for other iterables.
                ArrayList itemIds = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    // Each kept item contributes the boxed long value of its story id, so the id
                    // list lines up one to one with the filtered items.
                    itemIds.add(Long.valueOf(((ProfileItem) iterator.next()).getBaseModel().storyId.getValue()));
                }
                ProfilePresenterImpl profilePresenterImpl = userProfileFragment.presenter;
                // The presenter must already be set, since its username goes into the playback
                // request; otherwise UninitializedPropertyAccessException is thrown.
                if (profilePresenterImpl != null) {
                    player.play(new PlayAudioData(itemIds, userPage, null, profilePresenterImpl.getUsername()));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
        }
    }

    /**
     * The parameter order is first object, second object, then type code, while the fields are
     * declared in a different order.
     */
    public ModelClickListener(Object obj, Object obj2, int i) {
        this.modelEventType = i;
        this.itemModel = obj;
        this.viewEventListener = obj2;
    }
}
