/*
 * Routes one View click to one of five screen actions, chosen by the integer fixed at construction
 * and applied to the stored target. Each branch casts target again, reads that screen's binding or
 * fields, and returns. The listener keeps no state of its own; the only state written lives on the
 * target, such as the draft image list, the player cache, a share timestamp or an audio recorder.
 * Kind and target never change after construction, so a given instance performs the same action on
 * every click.
 */
package app.feed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBinding;

import app.analytics.AnalyticsTracker;
import app.binding.feed.FragmentFeedPageBinding;
import tw.welvivel.miin.post.databinding.DialogFragmentCreateStoryBinding;
import app.composer.NoOpStringHandler;
import app.composer.WeldeLiaFragment;
import app.model2.Quote;
import app.model2.ResourceModel;
import app.model2.ShareComment;
import app.model2.ShareHashtag;
import app.model2.ShareUser;
import app.post.CreateStoryFragment;
import app.post.NoOpRunnable;
import app.story.ShareBottomSheetDialog;
import app.story.StoryViewHolder;
import com.amplitude.android.Amplitude;
import audio.AudioRecorder;
import com.google.android.exoplayer2.SimpleExoPlayer;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One listener class for several screens. The kind passed to the constructor decides how target is
 * cast: 0 FeedPageFragment, 1 CreateStoryFragment, 2 ShareBottomSheetDialog, 3 StoryViewHolder,
 * and any other value WeldeLiaFragment. If target has a different type, the click throws
 * ClassCastException.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick and is never reassigned.
     */
    public final int kind;
    /**
     * Held as Object so one class can serve every kind; each branch casts it on each use rather
     * than once.
     */
    public final Object target;

    public ActionClickListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                int stable = FeedPageFragment.ZERO;
                // Throws at once if target is null, before any view is touched.
                Intrinsics.checkNotNullParameter((FeedPageFragment) this.target, "this$0");
                // The binding must still exist, so this works only while the fragment's view is
                // alive; the pager then scrolls back to its first page with a smooth animation.
                ViewBinding binding = ((FeedPageFragment) this.target).getBinding();
                Intrinsics.checkNotNull(binding);
                ((FragmentFeedPageBinding) binding).viewPager.setCurrentItem(0, true);
                return;
            }
            // Deletes the image or video that the draft's pager is showing.
            case 1: {
                CreateStoryFragment.Companion companion2 = CreateStoryFragment.Companion;
                Intrinsics.checkNotNullParameter((CreateStoryFragment) this.target, "this$0");
                ViewBinding binding = ((CreateStoryFragment) this.target).getBinding();
                Intrinsics.checkNotNull(binding);
                DialogFragmentCreateStoryBinding postDetailBinding = (DialogFragmentCreateStoryBinding) binding;
                // imageAdapter is assigned after construction; reading it before that throws
                // instead of yielding null.
                ListAdapter imageAdapter = ((CreateStoryFragment) this.target).imageAdapter;
                if (imageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                    throw null;
                }
                List currentList = imageAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                // Works on a mutable copy of the adapter's list, so the adapter sees the change
                // only when a new list is submitted below.
                ArrayList arrayList = (ArrayList) CollectionsKt.toMutableList(currentList);
                // The pager index is used as the list index, so pager and adapter positions must
                // agree; an index past the end throws IndexOutOfBoundsException.
                Uri uri = ((ResourceModel) arrayList.get(postDetailBinding.imageViewPager.getCurrentItem())).getVideoUri();
                // A URI equal to Uri.EMPTY is skipped; for any other URI with a cached player,
                // that player is released and its cache entry removed before the item goes.
                if (!Intrinsics.areEqual(Uri.EMPTY, uri) && ((CreateStoryFragment) this.target).getMediaSourceCache().containsKey(uri)) {
                    Object obj = ((CreateStoryFragment) this.target).getMediaSourceCache().get(uri);
                    Intrinsics.checkNotNull(obj);
                    ((SimpleExoPlayer) obj).release();
                    ((CreateStoryFragment) this.target).getMediaSourceCache().remove(uri);
                }
                // Removes by position (the int overload), not by value.
                arrayList.remove(postDetailBinding.imageViewPager.getCurrentItem());
                // Once the last item is gone, an empty list is submitted and the delete icon and
                // counter are hidden (8 is View.GONE). Returning here also keeps the counter from
                // being built with a size of zero.
                if (arrayList.isEmpty()) {
                    ListAdapter emptyAdapter = ((CreateStoryFragment) this.target).imageAdapter;
                    if (emptyAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                        throw null;
                    }
                    emptyAdapter.submitList(CollectionsKt.emptyList());
                    View imageView = postDetailBinding.iconDeletePhoto;
                    Intrinsics.checkNotNullExpressionValue(imageView, "iconDeletePhoto");
                    imageView.setVisibility(8);
                    View linearLayout = postDetailBinding.indexContainer;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "indexContainer");
                    linearLayout.setVisibility(8);
                    return;
                }
                TextView textView = postDetailBinding.indexString;
                // Clamps the old index to the new last index, then makes it 1-based. Deleting item
                // 3 of 3 (index 2) leaves 2 items, so min(2, 1) + 1 = 2 and the counter reads 2/2.
                // Deleting item 1 of 3 gives min(0, 1) + 1 = 1 and reads 1/2.
                int currentItem = Math.min(postDetailBinding.imageViewPager.getCurrentItem(), arrayList.size() - 1) + 1;
                int size = arrayList.size();
                String format = String.format("%d/%d", Arrays.copyOf(new Object[]{Integer.valueOf(currentItem), Integer.valueOf(size)}, 2));
                Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                textView.setText(format);
                ListAdapter updatedAdapter = ((CreateStoryFragment) this.target).imageAdapter;
                if (updatedAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                    throw null;
                }
                // Submits a new list built from arrayList, paired with a commit callback that does
                // nothing.
                updatedAdapter.submitList(CollectionsKt.toList(arrayList), NoOpRunnable.instance);
                return;
            }
            // Shares the dialog's content as plain text, logs a share event and closes the dialog.
            case 2: {
                String title;
                ShareBottomSheetDialog.Companion companion3 = ShareBottomSheetDialog.Companion;
                Intrinsics.checkNotNullParameter((ShareBottomSheetDialog) this.target, "this$0");
                Quote quote = ((ShareBottomSheetDialog) this.target).getQuote();
                // The title comes from the quote. Failing that, it comes from the comment whenever
                // a comment is present, even if that title is null. Otherwise it comes from the
                // user's nickname and then the hashtag title. If both of those are null, the click
                // ends with nothing shared, logged or dismissed.
                String str = quote != null ? quote.getTitle() : null;
                if (str == null) {
                    ShareComment commentId = ((ShareBottomSheetDialog) this.target).getCommentId();
                    if (commentId != null) {
                        title = commentId.getTitle();
                    } else {
                        ShareUser userId = ((ShareBottomSheetDialog) this.target).getUserId();
                        title = userId != null ? userId.getNickname() : null;
                        if (title == null) {
                            ShareHashtag hashtag = ((ShareBottomSheetDialog) this.target).getHashtag();
                            title = hashtag != null ? hashtag.getTitle() : null;
                            if (title == null) {
                                return;
                            }
                        }
                    }
                    str = title;
                }
                Quote quote2 = ((ShareBottomSheetDialog) this.target).getQuote();
                // The link falls back through quote, comment, user and hashtag, each used only
                // when the one before yields null; with no link at all the click ends silently.
                String str2 = quote2 != null ? quote2.getLink() : null;
                if (str2 == null) {
                    ShareComment commentId2 = ((ShareBottomSheetDialog) this.target).getCommentId();
                    title = commentId2 != null ? commentId2.getLink() : null;
                    if (title == null) {
                        ShareUser userId2 = ((ShareBottomSheetDialog) this.target).getUserId();
                        title = userId2 != null ? userId2.getLink() : null;
                        if (title == null) {
                            ShareHashtag hashtag2 = ((ShareBottomSheetDialog) this.target).getHashtag();
                            title = hashtag2 != null ? hashtag2.getLink() : null;
                            if (title == null) {
                                return;
                            }
                        }
                    }
                    str2 = title;
                }
                // A null title throws here; this happens only when a comment is present and its
                // title is null.
                Intrinsics.checkNotNullParameter(str, "title");
                long currentTimeMillis = System.currentTimeMillis();
                // A click within 500 ms of the last share skips the share sheet: a last time of
                // 10000 and now 10300 gives 300 < 500. The analytics event and the dismiss below
                // still run. abs() lets a clock that moved backwards by 500 ms or more count as
                // elapsed.
                if (Math.abs(((ShareBottomSheetDialog) this.target).getLastUpdateTime() - currentTimeMillis) >= 500) {
                    ((ShareBottomSheetDialog) this.target).setLastUpdateTime(currentTimeMillis);
                    // A text ACTION_SEND intent carries the title and link on separate lines and
                    // opens through a chooser titled Share.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", str + "\n" + str2);
                    ((ShareBottomSheetDialog) this.target).requireContext().startActivity(Intent.createChooser(intent, "Share"));
                }
                // share_story is logged on every click that passed the title and link checks,
                // whether or not the sheet opened; from and story_id are null unless a quote is
                // set.
                Amplitude client = AnalyticsTracker.getClient();
                Pair[] pairArr = new Pair[3];
                Quote quote3 = ((ShareBottomSheetDialog) this.target).getQuote();
                pairArr[0] = new Pair<>("from", quote3 != null ? quote3.getFrom() : null);
                pairArr[1] = new Pair<>("type", "other");
                Quote quote4 = ((ShareBottomSheetDialog) this.target).getQuote();
                pairArr[2] = new Pair<>("story_id", quote4 != null ? Long.valueOf(quote4.getStoryId()) : null);
                AnalyticsTracker.trackEvent(client, "share_story", MapsKt.mapOf(pairArr));
                ((ShareBottomSheetDialog) this.target).dismiss();
                return;
            }
            // Opens the comment sheet for the model this story holder is bound to, through the
            // holder's item-click callback.
            case 3: {
                                Intrinsics.checkNotNullParameter((StoryViewHolder) this.target, "this$0");
                ((StoryViewHolder) this.target).getItemClick().showCommentSheet(((StoryViewHolder) this.target).getModel());
                return;
            }
            // The recorder must already be assigned, or the click throws before anything stops.
            default: {
                WeldeLiaFragment.Companion companion5 = WeldeLiaFragment.Companion;
                Intrinsics.checkNotNullParameter((WeldeLiaFragment) this.target, "this$0");
                AudioRecorder audioRecorder = ((WeldeLiaFragment) this.target).audioController;
                if (audioRecorder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioController");
                    throw null;
                }
                // The recording stops with a handler that ignores its string result, and only then
                // is the sheet dismissed with both flags false.
                audioRecorder.stopRecording(NoOpStringHandler.INSTANCE);
                ((WeldeLiaFragment) this.target).dismissSheet(false, false);
                return;
            }
        }
    }
}
