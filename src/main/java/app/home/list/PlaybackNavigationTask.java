/*
 * Runnable that opens search on a HomeActivity through its SearchNavigator, passing the first
 * audio entry, the media list, a stream URL and the extra text wrapped as SpannedText. The stream
 * URL is the given one if non-null, otherwise the first audio entry trimmed and URL-decoded as
 * UTF-8, otherwise the first media entry treated the same way, otherwise null. Nothing happens
 * once the activity is destroyed, and any Throwable, including URLDecoder's checked exception, is
 * rethrown unchanged.
 */
package app.home.list;

import androidx.fragment.app.FragmentManager;

import java.net.URLDecoder;
import java.util.List;

import tw.welvivel.miin.home.app.HomeActivity;

import app.navigation2.SearchNavigator;
import app.model2.SpannedText;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackNavigationTask implements Runnable {
    public final HomeActivity activity;
    public final List audios;
    public final List media;
    public final String streamUrl;
    public final String extra;
    
    @Override
    public final void run() {
      try {
        HomeActivity homeActivity = activity;
    
    Intrinsics.checkNotNullParameter(homeActivity, "this$0");
    Intrinsics.checkNotNullParameter(audios, "$audios");
    Intrinsics.checkNotNullParameter(media, "$media");
    if (!homeActivity.isDestroyed()) {
      SearchNavigator postNavigator = homeActivity.searchNavigator;
      if (postNavigator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("postNavigator");
        throw null;
      }
      FragmentManager fragmentManager = homeActivity.getSupportFragmentManager();
      Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
      // x is the raw first audio entry, neither trimmed nor decoded, and null when the list is
      // empty.
      String x = (String) CollectionsKt.firstOrNull(audios);
      String streamUrl = this.streamUrl;
      if (streamUrl == null) {
        String host = (String) CollectionsKt.firstOrNull(audios);
        if (host != null) {
           // For " a%20b+c " trimming and decoding give "a b c", since URLDecoder turns both %20
           // and + into spaces.
           streamUrl = URLDecoder.decode(StringsKt.trim((CharSequence) host).toString(), "UTF-8");
        } else {
           streamUrl = null;
        }
        // The media list is consulted only when audios is empty or starts with a null entry.
        if (streamUrl == null) {
          String playUrl = (String) CollectionsKt.firstOrNull(media);
          if (playUrl != null) {
             streamUrl = URLDecoder.decode(StringsKt.trim((CharSequence) playUrl).toString(), "UTF-8");
          } else {
             streamUrl = null;
          }
         }
        }
        // extra is wrapped in SpannedText only when non-null; otherwise null is passed in its
        // place.
        postNavigator.search(fragmentManager, null, x, media, streamUrl, extra != null ? new SpannedText(extra) : null, null, null);
    }
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
   }
   
   public PlaybackNavigationTask(HomeActivity activity, List audios, List media, String streamUrl, String extra) {
        this.activity = activity;
        this.audios = audios;
        this.media = media;
        this.streamUrl = streamUrl;
        this.extra = extra;
  }

    // Rethrows checked exceptions (such as from URLDecoder) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the throwable leaves as it is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
