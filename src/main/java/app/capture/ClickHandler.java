package app.capture;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.CollectionsKt;
import app.binding.post.PostDetailBinding;
import kotlin.jvm.functions.Function1;
import app.deeplink.ImageData;
import app.navigation2.ArrayNavigator;
import app.post.CreateStoryFragment;
import kotlin.jvm.internal.Intrinsics;
import app.story.StoryViewHolder;
import app.model2.SpannedText;
import app.model2.UserInfo;
import app.ui.HighlightColorSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tw.welvivel.miin.home.app.HomeActivity;

/**
 * kind selects the branch, and target must be of the type that branch casts to, or the click
 * throws ClassCastException (kind 0 was PictureSelector's own lambda and is dropped). Any kind
 * above 2 falls to the StoryViewHolder branch.
 * Kind 2 (an older composer screen with PostDetailBinding) was dropped: CreateStoryFragment now
 * opens the camera inline. The last branch takes app.story.StoryViewHolder.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                HomeActivity thisa = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(thisa, "this$0");
                List list = thisa.getImageAdapter().getCurrentList();
                Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");
                // Keeps only the items flagged selected, in list order.
                ArrayList selectedItems = new ArrayList();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    ImageData mediaInfo = (ImageData) element;
                    if (mediaInfo.isSelected()) {
                        selectedItems.add(element);
                    }
                }
                // With nothing selected, the click does nothing and the view stays visible.
                if (!selectedItems.isEmpty()) {
                    ArrayList destination = new ArrayList<>(
                            CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
                    for (Object item : (Iterable) selectedItems) {
                        destination.add(((ImageData) item).getUri());
                    }
                    List stringList = (List) destination;
                    Intrinsics.checkNotNull(v);
                    // 8 is View.GONE, so the clicked view also stops taking layout space.
                    v.setVisibility(8);
                    Function1 function1 = thisa.getOnImagePicked();
                    if (function1 != null) {
                        // onImagePicked may be unset. The view is hidden and the bottom sheet call
                        // still runs either way.
                        function1.invoke(CollectionsKt.lastOrNull(stringList));
                    }
                    thisa.getBottomSheetBehavior().setState(5);
                }
                break;
            default:
                StoryViewHolder thisc = (StoryViewHolder) target;
                int unused = StoryViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(thisc, "this$0");
                // Forwards the holder's current model to itemClick.
                thisc.getItemClick().showCommentSheet(thisc.getModel());
                break;
        }
    }
}
