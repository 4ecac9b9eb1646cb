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
import layout.LayoutBinding;
import app.deeplink.ImageData;
import app.navigation2.ArrayNavigator;
import app.post.CreateStoryFragment;
import kotlin.jvm.internal.Intrinsics;
import story.StoryViewHolder;
import strings.StringMatcher;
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
                HomeActivity.Companion companion = HomeActivity.Companion;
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
            case 2:
                CreateStoryFragment thisb = (CreateStoryFragment) target;
                CreateStoryFragment.Companion fragmentCompanion = CreateStoryFragment.Companion;
                Intrinsics.checkNotNullParameter(thisb, "this$0");
                MediaPlayer mediaPlayer = thisb.player;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
                // File.list returns null when the path is not a readable directory, hence the
                // check.
                String parent = (String) thisb.tempDir.getValue();
                String[] children = new File(parent).list();
                if (children != null) {
                    for (String child : children) {
                        Intrinsics.checkNotNull(child);
                        // Deletes only the files the matcher accepts for "final". Other files in
                        // the temp directory remain.
                        if (StringMatcher.matches(child, "final", false)) {
                            String tempDirPath = (String) thisb.tempDir.getValue();
                            File file = new File(tempDirPath, child);
                            file.delete();
                        }
                    }
                }
                FragmentActivity activity = thisb.getActivity();
                // Only an AppCompatActivity host navigates. Otherwise the click ends after pausing
                // and deleting.
                FragmentActivity compatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
                if (compatActivity != null) {
                    ArrayNavigator navigator = thisb.weldeLiaNavigator;
                    // An unset weldeLiaNavigator or presenter ends the click with an exception.
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("weldeLiaNavigator");
                        throw null;
                    }
                    FragmentManager supportFragmentManager = compatActivity.getSupportFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                    if (thisb.presenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    LayoutBinding binding = thisb.binding;
                    Intrinsics.checkNotNull(binding);
                    Editable text = ((PostDetailBinding) binding).editText.getText();
                    // The spans are rewritten on a SpannableString built from the edit text.
                    SpannedText spannedText = new SpannedText(new SpannableString(text));
                    int i = 0;
                    int length = spannedText.length();
                    // Walks the text one segment [i, next) at a time, where next is the next point
                    // at which any CharacterStyle starts or ends.
                    while (i < length) {
                        int next = spannedText.nextSpanTransition(i, length, CharacterStyle.class);
                        Object[] spans = spannedText.getSpans(i, next, CharacterStyle.class);
                        Intrinsics.checkNotNullExpressionValue(spans, "getSpans(...)");
                        CharacterStyle[] spanArray = (CharacterStyle[]) spans;
                        int length2 = spanArray.length;
                        // These flags reset for each segment and act only on spans later in the
                        // spans array. A ForegroundColorSpan listed before the highlight is left
                        // alone.
                        boolean hasForegroundSpan = false;
                        boolean hasCharacterSpan = false;
                        boolean hasStyleSpan = false;
                        for (int j = 0; j < length2; j++) {
                            Object span = spanArray[j];
                            if (span instanceof HighlightColorSpan) {
                                HighlightColorSpan highlightSpan = (HighlightColorSpan) span;
                                // A highlight with a target is replaced by a #333463 highlight
                                // over this segment only, carrying a fresh UserInfo. A following
                                // ForegroundColorSpan then becomes white.
                                if (highlightSpan.target != null) {
                                    spannedText.removeSpan(span);
                                    HighlightColorSpan newSpan = new HighlightColorSpan(Color.parseColor("#333463"));
                                    UserInfo info = highlightSpan.target;
                                    newSpan.target = new UserInfo(info.userId, info.nickname);
                                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the span does not
                                    // grow when text is inserted at its edges.
                                    spannedText.setSpan(newSpan, i, next, 33);
                                    hasCharacterSpan = true;
                                } else {
                                    // A highlight without a target is dropped, together with the
                                    // next ForegroundColorSpan and StyleSpan in this segment.
                                    spannedText.removeSpan(span);
                                    hasForegroundSpan = true;
                                    hasStyleSpan = true;
                                }
                            }
                            if ((span instanceof ForegroundColorSpan) && hasForegroundSpan) {
                                spannedText.removeSpan(span);
                                hasForegroundSpan = false;
                            }
                            if ((span instanceof ForegroundColorSpan) && hasCharacterSpan) {
                                spannedText.removeSpan(span);
                                spannedText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), i, next, 33);
                                hasCharacterSpan = false;
                            }
                            if ((span instanceof StyleSpan) && hasStyleSpan) {
                                spannedText.removeSpan(span);
                                hasStyleSpan = false;
                            }
                        }
                        // nextSpanTransition returns a value above i, so the loop always advances.
                        i = next;
                    }
                    navigator.openArray(supportFragmentManager, spannedText, thisb.navigationExtra);
                }
                break;
            default:
                StoryViewHolder thisc = (StoryViewHolder) target;
                int unused = StoryViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(thisc, "this$0");
                // Forwards the holder's current model to itemClick.
                thisc.itemClick.N3(thisc.getModel());
                break;
        }
    }
}
