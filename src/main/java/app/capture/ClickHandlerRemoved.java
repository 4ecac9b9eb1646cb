// Branches that R8 merged into ClickHandler.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.collections.CollectionsKt;
import collections.SizeUtils;
import databinding.PostDetailBinding;
import functions.Function1;
import layout.LayoutBinding;
import rk.Intrinsics;
import story.StoryViewHolder;
import strings.StringMatcher;
 * throws ClassCastException. Any kind above 2 falls to the StoryViewHolder branch.
            case 0:
                ((com.luck.picture.lib.instagram.c_2) target).e();
                /**
                 * The branch reads a snapshot of the grid list, then uris of the selected entries
                 * are handed to uriCallback before the bottom sheet call.
                 */
                HomeActivity.Companion companion = HomeActivity.Companion;
                Intrinsics.g(thisa, "this$0");
                List list = thisa.gridAdapter.d.f;
                Intrinsics.f(list, "getCurrentList(...)");
                    /**
                     * Only entries marked selected add a uri; unselected entries are skipped.
                     */
                    if (mediaInfo.selected) {
                            SizeUtils.collectionSizeOrDefault(selectedItems, 10));
                        /**
                         * Each selected item is cast to ImageData to get its uri, so a selected
                         * entry of any other type ends the click with ClassCastException.
                         */
                        destination.add(((ImageData) item).uri);
                    Intrinsics.d(v);
                    Function1 function1 = thisa.uriCallback;
                        // uriCallback may be unset. The view is hidden and the bottom sheet call
                        function1.invoke(CollectionsKt.H(stringList));
                    thisa.getBottomSheet().F(5);
            case 2:
                CreateStoryFragment thisb = (CreateStoryFragment) target;
                CreateStoryFragment.Companion fragmentCompanion = CreateStoryFragment.Companion;
                Intrinsics.g(thisb, "this$0");
                /**
                 * Playback is paused only when a player exists; a null player goes straight on to
                 * the file cleanup.
                 */
                MediaPlayer mediaPlayer = thisb.player;
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                String parent = (String) thisb.tempDir.getValue();
                // File.list returns null when the path is not a readable directory, and then
                // nothing is deleted and the click carries on.
                String[] children = new File(parent).list();
                if (children != null) {
                    for (String child : children) {
                        Intrinsics.d(child);
                        // Only children whose names StringMatcher matches against "final" are
                        // removed, each resolved against the temp directory path read again for
                        // that file.
                        if (StringMatcher.matches(child, "final", false)) {
                            String tempDirPath = (String) thisb.tempDir.getValue();
                            File file = new File(tempDirPath, child);
                            file.delete();
                }
                FragmentActivity activity = thisb.R3();
                // When the activity is not an AppCompatActivity, or is null, nothing is opened:
                // the click ends after the pause and the cleanup.
                FragmentActivity compatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
                if (compatActivity != null) {
                    ArrayNavigator navigator = thisb.weldeLiaNavigator;
                    // An unset weldeLiaNavigator or presenter ends the click with an exception.
                    if (navigator == null) {
                        Intrinsics.o("weldeLiaNavigator");
                        throw null;
                    }
                    FragmentManager supportFragmentManager = compatActivity.getSupportFragmentManager();
                    Intrinsics.f(supportFragmentManager, "getSupportFragmentManager(...)");
                    if (thisb.presenter == null) {
                        Intrinsics.o("presenter");
                        throw null;
                    }
                    LayoutBinding binding = thisb.binding;
                    Intrinsics.d(binding);
                    // The text is copied into a SpannableString, so the span edits below change
                    // only the copy and leave the EditText's own spans as they are.
                    Editable text = ((PostDetailBinding) binding).editText.getText();
                    SpannedText spannedText = new SpannedText(new SpannableString(text));
                    int i = 0;
                    int length = spannedText.length();
                    // The text is walked run by run: each pass handles [i, next), where next is
                    // the next CharacterStyle boundary, and all three flags start false again for
                    // every run.
                    while (i < length) {
                        int next = spannedText.nextSpanTransition(i, length, CharacterStyle.class);
                        Object[] spans = spannedText.getSpans(i, next, CharacterStyle.class);
                        Intrinsics.f(spans, "getSpans(...)");
                        CharacterStyle[] spanArray = (CharacterStyle[]) spans;
                        int length2 = spanArray.length;
                        boolean hasForegroundSpan = false;
                        boolean hasCharacterSpan = false;
                        boolean hasStyleSpan = false;
                        // Flags set by a HighlightColorSpan act only on spans after it in this
                        // array, and each flag clears after one use. Example: a run holding a
                        // highlight with no target, then a foreground span, then a style span
                        // loses all three; with a target, the highlight is replaced and the
                        // foreground span after it becomes white.
                        for (int j = 0; j < length2; j++) {
                            Object span = spanArray[j];
                            if (span instanceof HighlightColorSpan) {
                                HighlightColorSpan highlightSpan = (HighlightColorSpan) span;
                                if (highlightSpan.target != null) {
                                    spannedText.removeSpan(span);
                                    // The replacement keeps the mentioned user as a fresh UserInfo
                                    // copy, uses a fixed colour, and covers only the current run
                                    // [i, next), not the old span's full range.
                                    HighlightColorSpan newSpan = new HighlightColorSpan(Color.parseColor("#333463"));
                                    UserInfo info = highlightSpan.target;
                                    newSpan.target = new UserInfo(info.userId, info.nickname);
                                    spannedText.setSpan(newSpan, i, next, 33);
                                    hasCharacterSpan = true;
                                } else {
                                    // A highlight with no target is dropped, and the next
                                    // ForegroundColorSpan and the next StyleSpan in the same run
                                    // are dropped with it.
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
                                // Only a foreground span that follows a targeted highlight in this
                                // run is swapped for a white one; other foreground spans stay.
                                spannedText.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), i, next, 33);
                                hasCharacterSpan = false;
                            }
                            if ((span instanceof StyleSpan) && hasStyleSpan) {
                                spannedText.removeSpan(span);
                                hasStyleSpan = false;
                            }
                        }
                        i = next;
                    }
                    // The navigator receives the rewritten copy together with navigationExtra.
                    navigator.openArray(supportFragmentManager, spannedText, thisb.navigationExtra);
                }
                break;
                Intrinsics.g(thisc, "this$0");
                thisc.itemClick.N3(thisc.getModel());
                break;
        }
    }
}
