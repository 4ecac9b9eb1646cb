/*
 * Dispatches a click by its kind code to one of four handlers, each reading a differently typed
 * owner and argument captured at construction. Kind 0 forwards a chat room item to its view
 * holder's controller, kind 1 forwards an enabled notification setting, and any other kind passes
 * a feed entry's URL to a controller. Kind 2 submits a post: it stops while upload progress says
 * so, reads title and content spans from the editor, then checks network, emptiness, lengths and
 * image count through the fragment's presenter before showing the post, as an edit of an existing
 * story or as a new one.
 */
package chatlist.ui;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ListAdapter;

import app.chatlist.ChatRoomItem;
import app.model2.Quote;
import app.model2.SpanType;
import app.model2.StoryId;
import app.model2.TextSpanDto;
import app.notificationsetting.NotificationSettingViewHolder;
import app.post.CreateStoryFragment;
import app.sharedetail.PostPresenter;
import app.sharedetail.ShareDetailView;
import app.story.ItemViewHolder2;
import app.story2.FeedItem;
import app.util2.Pair2;

import kotlin.jvm.internal.Intrinsics;

import notification.setting.NotificationSettingModel;

import postdetail.PostDetailBinding;

import tw.welvivel.miin.upload.UploadService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PostClickListener implements View.OnClickListener {
    public final Object owner;
    /**
     * Second captured value, whose type depends on kind: a ChatRoomItem, a notification view
     * holder, a detail binding or a feed entry.
     */
    public final Object argument;
    public final int kind;

    /**
     * Stores the three values without checking them, so a kind that does not fit the owner and
     * argument types only shows up as a ClassCastException when clicked.
     */
    public PostClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0: the owner is the chat row holder and the argument the room item bound to
                // it when this listener was made.
                ChatItemViewHolder this$0 = (ChatItemViewHolder) this.owner;
                ChatRoomItem data = (ChatRoomItem) this.argument;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // Hands the captured room item to the holder's controller unchanged.
                this$0.controller.onChatRoomClick(data);
                return;
            }
            case 1: {
                NotificationSettingModel model = (NotificationSettingModel) this.owner;
                NotificationSettingViewHolder holder = (NotificationSettingViewHolder) this.argument;
                int i = NotificationSettingViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(model, "$model");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // Disabled settings swallow the tap; only enabled ones reach the controller.
                if (model.enabled) {
                    holder.controller.onNotificationSettingClick(model);
                    return;
                }
                return;
            }
            case 2: {
                // Kind 2: the owner is the post-creation fragment and the argument its detail
                // binding, whose editor supplies the text spans.
                CreateStoryFragment this$02 = (CreateStoryFragment) this.owner;
                PostDetailBinding this_with = (PostDetailBinding) this.argument;
                CreateStoryFragment.Factory factory = CreateStoryFragment.Companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(this_with, "$this_with");
                UploadService.Companion companion = UploadService.companion;

                // The progress LiveData is static on the upload service and read once here, not
                // observed, so only its value at the moment of the click matters.
                LiveData<Integer> liveData = UploadService.progress;
                // Any progress value other than 700 or 600 means an upload is still running
                if (liveData.getValue() != null) {
                    Integer num = liveData.getValue();
                    if (num == null || num.intValue() != 700) {
                        Integer num3 = liveData.getValue();
                        if (num3 == null || num3.intValue() != 600) {
                            // The 0 duration is Toast.LENGTH_SHORT; the submission is dropped, not
                            // queued for later.
                            Toast.makeText(this$02.requireContext(), this$02.getString(tw.welvivel.miin.R.string.uploading_please_wait), 0).show();
                            return;
                        }
                    }
                }
                // Title and content are read once and shared by both branches below: first holds
                // the title spans, second the content spans.
                Pair2<List<TextSpanDto>, List<TextSpanDto>> titleAndContent = this_with.editor.getSentToServerTitleAndContent();
                StoryId storyId = this$02.story;
                // A non-null story id means an existing story is being edited; null means a new
                // post, handled in the else branch where a file name and quote also count as
                // content.
                if (storyId != null) {
                    PostPresenter postPresenter = this$02.presenter;
                    if (postPresenter == null) {
                        // presenter and imageAdapter are late-initialised, so clicking before they
                        // are set throws instead of submitting.
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    long j = storyId.value;
                    ListAdapter imageAdapter = this$02.imageAdapter;
                    if (imageAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                        throw null;
                    }
                    // The adapter's current list is the set of images attached to the post; its
                    // size is checked against the limit of 20 below.
                    List images = imageAdapter.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(images, "getCurrentList(...)");
                    List<TextSpanDto> title = (List) titleAndContent.first;
                    Intrinsics.checkNotNullExpressionValue(title, "first");
                    List<TextSpanDto> content = (List) titleAndContent.second;
                    Intrinsics.checkNotNullExpressionValue(content, "second");
                    // Checks run in a fixed order (network, empty, title length, content length,
                    // image count) and the first failure shows one error and stops; with a null
                    // view the error is not shown but the click still stops.
                    if (!postPresenter.networkUtils.isNetworkAvailable()) {
                        ShareDetailView this_with2 = postPresenter.view;
                        if (this_with2 != null) this_with2.showError(postPresenter.resUtils.getString(tw.welvivel.miin.R.string.error_no_network));
                        return;
                    }
                    // Count the characters of the plain and hashtag spans of the title
                    Iterator<TextSpanDto> iterator = title.iterator();
                    // Only Plain spans (by text) and Hashtag spans (by query) are counted and any
                    // other span type adds nothing; e.g. Plain "Hi" plus a Hashtag with query
                    // "cats" gives 2 + 4 = 6.
                    int i4 = 0;
                    while (iterator.hasNext()) {
                        TextSpanDto textSpanDto = (TextSpanDto) iterator.next();
                        SpanType type = textSpanDto.getType();
                        switch (type) {
                            case Plain: {
                                String text = textSpanDto.getText();
                                // A Plain span with null text throws here instead of counting as
                                // zero.
                                Intrinsics.checkNotNull(text);
                                i4 = text.length() + i4;
                                break;
                            }
                            case Hashtag: {
                                String query = textSpanDto.getQuery();
                                Intrinsics.checkNotNull(query);
                                i4 = query.length() + i4;
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // In this edit branch emptiness depends only on title characters and images;
                    // content spans are not looked at for this check.
                    if (i4 == 0 && images.isEmpty()) {
                        ShareDetailView this_with3 = postPresenter.view;
                        if (this_with3 != null) this_with3.showError(postPresenter.resUtils.getString(tw.welvivel.miin.R.string.post_error_empty_content));
                        return;
                    } else if (i4 > 10000) {
                        ShareDetailView this_with4 = postPresenter.view;
                        if (this_with4 != null) {
                            this_with4.showError(postPresenter.resUtils.formatString(tw.welvivel.miin.R.string.posting_error_title_too_long, 10000, Integer.valueOf(i4)));
                        }
                        return;
                    } else {
                        Iterator<TextSpanDto> iterator2 = content.iterator();
                        // Content is measured the same way as the title but only after the title
                        // has passed, so when both are too long only the title error is shown.
                        int i6 = 0;
                        while (iterator2.hasNext()) {
                            TextSpanDto textSpanDto2 = (TextSpanDto) iterator2.next();
                            SpanType type2 = textSpanDto2.getType();
                            switch (type2) {
                                case Plain: {
                                    String text2 = textSpanDto2.getText();
                                    Intrinsics.checkNotNull(text2);
                                    i6 = text2.length() + i6;
                                    break;
                                }
                                case Hashtag: {
                                    String query2 = textSpanDto2.getQuery();
                                    Intrinsics.checkNotNull(query2);
                                    i6 = query2.length() + i6;
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        // As with the title, up to 10000 content characters are allowed.
                        if (i6 > 10000) {
                            ShareDetailView this_with5 = postPresenter.view;
                            if (this_with5 != null) {
                                this_with5.showError(postPresenter.resUtils.formatString(tw.welvivel.miin.R.string.posting_error_text_content_too_long, 10000, Integer.valueOf(i6)));
                            }
                            return;
                        } else if (images.size() > 20) {
                            ShareDetailView this_with6 = postPresenter.view;
                            if (this_with6 != null) {
                                this_with6.showError(postPresenter.resUtils.formatString(tw.welvivel.miin.R.string.posting_error_too_many_images, 20));
                            }
                            return;
                        } else {
                            ShareDetailView shareDetailView = postPresenter.view;
                            if (shareDetailView != null) {
                                // The existing id is rebuilt from its raw long, and quote id, file
                                // name and font scale are passed as null for an edit.
                                shareDetailView.showPost(new StoryId(j), null, null, null, images, title, content);
                            }
                            ShareDetailView this_with7 = postPresenter.view;
                            if (this_with7 != null) {
                                this_with7.showRetry();
                                return;
                            }
                            return;
                        }
                    }
                } else {
                    PostPresenter postPresenter2 = this$02.presenter;
                    if (postPresenter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    // fileName may be null or empty, and either counts as no file in the emptiness
                    // check below.
                    String str = this$02.fileName;
                    ListAdapter imageAdapter2 = this$02.imageAdapter;
                    if (imageAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                        throw null;
                    }
                    List images2 = imageAdapter2.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(images2, "getCurrentList(...)");
                    List<TextSpanDto> title2 = (List) titleAndContent.first;
                    Intrinsics.checkNotNullExpressionValue(title2, "first");
                    List<TextSpanDto> content2 = (List) titleAndContent.second;
                    Intrinsics.checkNotNullExpressionValue(content2, "second");
                    Quote startingQuote = this$02.quote;
                    // Both quote fields come from a quote that may be null, giving null for each
                    // when there is none.
                    Long quoteStoryId = startingQuote != null ? startingQuote.storyId : null;
                    Quote quote = this$02.quote;
                    String str2 = quote != null ? quote.title : null;
                    if (!postPresenter2.networkUtils.isNetworkAvailable()) {
                        ShareDetailView this_with8 = postPresenter2.view;
                        if (this_with8 != null) {
                            this_with8.showError(postPresenter2.resUtils.getString(tw.welvivel.miin.R.string.error_no_network));
                            return;
                        }
                        return;
                    }
                    // The title is counted exactly as in the edit branch, from Plain text and
                    // Hashtag query lengths only.
                    Iterator<TextSpanDto> iterator3 = title2.iterator();
                    int i8 = 0;
                    while (iterator3.hasNext()) {
                        TextSpanDto textSpanDto3 = (TextSpanDto) iterator3.next();
                        SpanType type3 = textSpanDto3.getType();
                        switch (type3) {
                            case Plain: {
                                String text3 = textSpanDto3.getText();
                                Intrinsics.checkNotNull(text3);
                                i8 = text3.length() + i8;
                                break;
                            }
                            case Hashtag: {
                                String query3 = textSpanDto3.getQuery();
                                Intrinsics.checkNotNull(query3);
                                i8 = query3.length() + i8;
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // A new post is rejected as empty only when all four are missing: title
                    // characters, a non-empty file name, images and a quoted story; e.g. no text
                    // and no images but a quote with story id 5 still passes.
                    if (i8 == 0 && (str == null || str.length() == 0) && images2.isEmpty() && quoteStoryId == null) {
                        ShareDetailView this_with9 = postPresenter2.view;
                        if (this_with9 != null) {
                            this_with9.showError(postPresenter2.resUtils.getString(tw.welvivel.miin.R.string.post_error_empty_content));
                            return;
                        }
                        return;
                    } else if (i8 > 10000) {
                        ShareDetailView this_with10 = postPresenter2.view;
                        if (this_with10 != null) {
                            this_with10.showError(postPresenter2.resUtils.formatString(tw.welvivel.miin.R.string.posting_error_title_too_long, 10000, Integer.valueOf(i8)));
                        }
                        return;
                    } else {
                        Iterator<TextSpanDto> iterator4 = content2.iterator();
                        int i10 = 0;
                        while (iterator4.hasNext()) {
                            TextSpanDto textSpanDto4 = (TextSpanDto) iterator4.next();
                            SpanType type4 = textSpanDto4.getType();
                            switch (type4) {
                                case Plain: {
                                    String text4 = textSpanDto4.getText();
                                    Intrinsics.checkNotNull(text4);
                                    i10 = text4.length() + i10;
                                    break;
                                }
                                case Hashtag: {
                                    String query4 = textSpanDto4.getQuery();
                                    Intrinsics.checkNotNull(query4);
                                    i10 = query4.length() + i10;
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        // Same inclusive 10000 limit as the edit branch, with the limit and the
                        // count in the message.
                        if (i10 > 10000) {
                            ShareDetailView this_with11 = postPresenter2.view;
                            if (this_with11 != null) {
                                this_with11.showError(postPresenter2.resUtils.formatString(tw.welvivel.miin.R.string.posting_error_text_content_too_long, 10000, Integer.valueOf(i10)));
                            }
                            return;
                        } else if (images2.size() > 20) {
                            ShareDetailView this_with12 = postPresenter2.view;
                            if (this_with12 != null) {
                                this_with12.showError(postPresenter2.resUtils.formatString(tw.welvivel.miin.R.string.posting_error_too_many_images, 20));
                            }
                            return;
                        } else {
                            // Fall back to the quoted post's title when no title was entered
                            if (title2.isEmpty() && str2 != null) {
                                // The fallback runs after validation, so the quote title's length
                                // never counts against the title limit, and a new list is built
                                // instead of adding to the editor's list. It applies only to an
                                // empty span list; a title holding spans that counted zero
                                // characters keeps them.
                                title2 = new ArrayList<>();
                                title2.add(new TextSpanDto(SpanType.Plain, str2, null, null));
                            }
                            ShareDetailView shareDetailView2 = postPresenter2.view;
                            if (shareDetailView2 != null) {
                                // The new post carries no story id; the quote id, file name and
                                // the presenter's font scale go to the view along with the images
                                // and spans.
                                shareDetailView2.showPost(null, quoteStoryId, str, postPresenter2.fontScale, images2, title2, content2);
                            }
                            ShareDetailView this_with13 = postPresenter2.view;
                            if (this_with13 != null) {
                                // On success the new-post path ends by hiding the loading state
                                // through the view.
                                this_with13.hideLoading();
                                return;
                            }
                            return;
                        }
                    }
                }
            }
            // Every kind other than 0, 1 and 2 lands here, so any unexpected kind is handled as a
            // feed URL click.
            default: {
                ItemViewHolder2 this$03 = (ItemViewHolder2) this.owner;
                // The argument must be a TterEntry, and its url field is the only part used.
                FeedItem.TterEntry data2 = (FeedItem.TterEntry) this.argument;
                int i12 = ItemViewHolder2.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(data2, "$item");
                // The entry's url is handed to the controller as is.
                this$03.controller.onUrlClick(data2.url);
                return;
            }
        }
    }
}
