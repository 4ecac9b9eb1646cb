// The library internals that AnalyticsHelpers.java held, moved out of it when its callers were pointed at the libraries; left out of the build.
import android.view.MotionEvent;
import androidx.lifecycle.m_2;
import os.compat.j_2;
import recaptcha.f2_2;
import recaptcha.s_2;
import com.google.android.gms.internal.measurement.zznw;
import app.collections.k_2;
import io.ktor.utils.io.core.internal.MalformedUTF8InputException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.List;
import ra.c1_2;
import ra.e0_2;
import upload.n_2;
import util.AppUtils;
import v3.a0_2;
 * Static helpers: UTF-8 encoding into a ByteBuffer, duration formatting, player source building,
 * name lookup against the reserved analytics lists, and a DNS lookup.
public final class AnalyticsHelpers implements c1_2, n_2 {
    public static final AnalyticsHelpers instance = new AnalyticsHelpers();
     * This array and reservedParamPrefixes both hold 33 entries and go to lookupMapped together,
     * swapped between the two sanitize methods; change them in step.
    public static final String[] reservedEventNames = {"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "app_background", "firebase_campaign"};
    public static final String[] adImpressionEvents = {"ad_impression"};
    public static final String[] ecommerceEventNames = {"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};
    public static final String[] reservedParamPrefixes = {"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_cd", "_ae", "_ui", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no", "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_ab", "_cmp"};
    /**
     * Writes UTF-8 bytes of text into the buffer; returns the number of consumed characters
     * and written bytes packed together.
     */
    public static final int encodeUtf8(ByteBuffer $this$encodeUTF8, CharSequence text, int fromIndex, int toIndex, int dstOffset, int dstLimit) {
        Intrinsics.checkNotNullParameter($this$encodeUTF8, "$this$encodeUTF8");
        Intrinsics.checkNotNullParameter(text, "text");
        // One call handles at most 65535 chars and 65535 bytes, so both counts fit the 16-bit
        // halves of the packed result. Example: fromIndex 10, toIndex 100000 stops at index 65545.
        int lastCharIndex = Math.min(toIndex, fromIndex + 65535);
        if (dstLimit > 65535) {
            dstLimit = 65535;
        int index = fromIndex;
        int resultPosition = dstOffset;
        // The ASCII loop writes one byte per char and leaves at the first char needing more.
        while (resultPosition < dstLimit && index < lastCharIndex) {
            int charIndex = index + 1;
            int character = text.charAt(index) & 0xffff;
            // The mask 0xff80 is zero only for 0..127.
            if ((0xff80 & character) == 0) {
                $this$encodeUTF8.put(resultPosition, (byte) character);
                index = charIndex;
                resultPosition++;
                continue;
            // Step back so the loops below re-read the non-ASCII char at index.
            charIndex--;
            // Fast path while at least four bytes of room are left.
            int fastLimit = dstLimit - 3;
            while (true) {
                int size = 4;
                int inRange = 1;
                if (fastLimit - resultPosition <= 0 || charIndex >= lastCharIndex) {
                    break;
                int nextIndex = charIndex + 1;
                int codePoint = text.charAt(charIndex);
                if (Character.isHighSurrogate((char) codePoint)) {
                    if (nextIndex != lastCharIndex && Character.isLowSurrogate(text.charAt(nextIndex))) {
                        // Joins a surrogate pair. 55232 is 0xD800 minus 0x40, which folds in the
                        // +0x10000 offset. Example: D83D DE00 gives 0x7D << 10 | 0x200 = 0x1F600.
                        codePoint = codePoint - 55232 << 10 | text.charAt(nextIndex) - 56320;
                        nextIndex++;
                    } else {
                        // A high surrogate with no low surrogate after it, including one cut off
                        // by lastCharIndex, is written as '?' (63). A lone low surrogate is not
                        // caught and takes three bytes.
                        codePoint = 63;
                    }
                }
                if (codePoint >= 0 && codePoint < 128) {
                    $this$encodeUTF8.put(resultPosition, (byte) codePoint);
                    size = 1;
                } else if (128 <= codePoint && codePoint < 2048) {
                    $this$encodeUTF8.put(resultPosition, (byte) (codePoint >> 6 & 0x1f | 0xc0));
                    $this$encodeUTF8.put(resultPosition + 1, (byte) (codePoint & 0x3f | 0x80));
                    size = 2;
                } else if (2048 <= codePoint && codePoint < 65536) {
                    $this$encodeUTF8.put(resultPosition, (byte) (codePoint >> 12 & 0xf | 0xe0));
                    $this$encodeUTF8.put(resultPosition + 1, (byte) (codePoint >> 6 & 0x3f | 0x80));
                    $this$encodeUTF8.put(resultPosition + 2, (byte) (codePoint & 0x3f | 0x80));
                    size = 3;
                } else {
                    // Valid supplementary range is 65536..1114111 (U+10000..U+10FFFF).
                    if (65536 > codePoint || codePoint >= 1114112) {
                        inRange = 0;
                    }
                    if (inRange == 0) {
                        throwMalformedCodePoint(codePoint);
                        throw null;
                    }
                    $this$encodeUTF8.put(resultPosition, (byte) (codePoint >> 18 & 7 | 0xf0));
                    $this$encodeUTF8.put(resultPosition + 1, (byte) (codePoint >> 12 & 0x3f | 0x80));
                    $this$encodeUTF8.put(resultPosition + 2, (byte) (codePoint >> 6 & 0x3f | 0x80));
                    $this$encodeUTF8.put(resultPosition + 3, (byte) (codePoint & 0x3f | 0x80));
                }
                resultPosition += size;
                charIndex = nextIndex;
            }
            // Slow path near the end of the buffer: only write characters that fit completely.
            if (resultPosition == fastLimit) {
                while (true) {
                    int remaining = dstLimit - resultPosition;
                    if (remaining > 0 && charIndex < lastCharIndex) {
                        int nextIndex = charIndex + 1;
                        int codePoint = text.charAt(charIndex);
                        if (Character.isHighSurrogate((char) codePoint)) {
                            if (nextIndex != lastCharIndex && Character.isLowSurrogate(text.charAt(nextIndex))) {
                                codePoint = codePoint - 55232 << 10 | text.charAt(nextIndex) - 56320;
                                nextIndex++;
                            } else {
                                codePoint = 63;
                            }
                        }
                        int required;
                        if (0 <= codePoint && codePoint < 128) {
                            required = 1;
                        } else if (128 <= codePoint && codePoint < 2048) {
                            required = 2;
                        } else if (2048 <= codePoint && codePoint < 65536) {
                            required = 3;
                        } else {
                            if (!(65536 <= codePoint && codePoint < 1114112)) {
                                throwMalformedCodePoint(codePoint);
                                throw null;
                            }
                            required = 4;
                        }
                        // A character is written only when all of its bytes fit in the remaining
                        // room.
                        if (required <= remaining) {
                            int written;
                            if (codePoint >= 0 && codePoint < 128) {
                                $this$encodeUTF8.put(resultPosition, (byte) codePoint);
                                written = 1;
                            } else if (128 <= codePoint && codePoint < 2048) {
                                $this$encodeUTF8.put(resultPosition, (byte) (codePoint >> 6 & 0x1f | 0xc0));
                                $this$encodeUTF8.put(resultPosition + 1, (byte) (codePoint & 0x3f | 0x80));
                                written = 2;
                            } else if (2048 <= codePoint && codePoint < 65536) {
                                $this$encodeUTF8.put(resultPosition, (byte) (codePoint >> 12 & 0xf | 0xe0));
                                $this$encodeUTF8.put(resultPosition + 1, (byte) (codePoint >> 6 & 0x3f | 0x80));
                                $this$encodeUTF8.put(resultPosition + 2, (byte) (codePoint & 0x3f | 0x80));
                                written = 3;
                            } else {
                                if (!(65536 <= codePoint && codePoint < 1114112)) {
                                    throwMalformedCodePoint(codePoint);
                                    throw null;
                                }
                                $this$encodeUTF8.put(resultPosition, (byte) (codePoint >> 18 & 7 | 0xf0));
                                $this$encodeUTF8.put(resultPosition + 1, (byte) (codePoint >> 12 & 0x3f | 0x80));
                                $this$encodeUTF8.put(resultPosition + 2, (byte) (codePoint >> 6 & 0x3f | 0x80));
                                $this$encodeUTF8.put(resultPosition + 3, (byte) (codePoint & 0x3f | 0x80));
                                written = 4;
                            }
                            resultPosition += written;
                            charIndex = nextIndex;
                            continue;
                        }
                        charIndex = nextIndex - (codePoint >= 65536 ? 2 : 1);
                    }
                    // Both counts are relative to fromIndex and dstOffset, not absolute positions.
                    return m_2.f((short) (charIndex - fromIndex), (short) (resultPosition - dstOffset));
                }
            }
            return m_2.f((short) (charIndex - fromIndex), (short) (resultPosition - dstOffset));
        }
        return m_2.f((short) (index - fromIndex), (short) (resultPosition - dstOffset));
    }
    public static final Void throwMalformedUtf8(int count) throws MalformedUTF8InputException {
        throw new MalformedUTF8InputException(j_2.a("Expected ", count, " more character bytes"));
    }
    /**
     * Always throws. The Void return lets callers write throw null after it, as encodeUtf8 does.
     */
    public static final Void throwMalformedCodePoint(int codePoint) {
        throw new IllegalArgumentException(j_2.a("Malformed code-point ", codePoint, " found"));
    }
    public static r3.b_2 createPlayerSource(w3.c_2 uri, l3.g_2 dataSpec, boolean useFillParts) throws w3.b_2 {
        return new r3.b_2(v3.n_2.a(uri, dataSpec, useFillParts ? x3.g_2.c() : 1.0F, a0.a_2.b, false));
    }
    /**
     */
        }
    }
    /**
     * Returns every address for hostname. A NullPointerException from the system lookup is
     * reported as UnknownHostException, keeping the original as cause, so callers see one failure
     * type.
     */
    @Override
    public List a(String hostname) {
        try {
            Intrinsics.checkNotNullParameter(hostname, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Intrinsics.checkNotNullExpressionValue(allByName, "getAllByName(hostname)");
                return k_2.V(allByName);
            } catch (NullPointerException e) {
                Throwable unknownHost = new UnknownHostException(Intrinsics.stringPlus("Broken system behaviour for dns lookup of ", hostname));
                unknownHost.initCause(e);
                throw unknownHost;
            }
        } catch (Throwable thrown) {
            // a() declares no checked exceptions, so any throwable, including
            // UnknownHostException, is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }
    public static s_2 createNullSink() {
        return new f2_2(null);
    }
    /**
     * True only when every bit of sourceMask is set in the event's source; a mask of 0 always
     * matches.
     */
    public static boolean isFromSource(MotionEvent motionEvent, int sourceMask) {
        return (motionEvent.getSource() & sourceMask) == sourceMask;
    }
    public static List loadTracks(w3.c_2 uri, l3.g_2 dataSpec, a0_2 parser) throws w3.b_2 {
        return v3.n_2.a(uri, dataSpec, 1.0F, parser, false);
    }
    public static r3.a_2 createAudioSource(w3.c_2 uri, l3.g_2 dataSpec) throws w3.b_2 {
        return new r3.a_2(loadTracks(uri, dataSpec, a.a_2.w));
    }
    public static r3.d_2 createSubtitleSource(w3.c_2 uri, l3.g_2 dataSpec) throws w3.b_2 {
        return new r3.d_2(loadTracks(uri, dataSpec, a0.f_2.y));
    }
    public static r3.f_2 createTextSource(w3.c_2 uri, l3.g_2 dataSpec) throws w3.b_2 {
        return new r3.f_2(v3.n_2.a(uri, dataSpec, x3.g_2.c(), i2.a_2.b, true));
    }
    /**
     * Same lookup as sanitizeParamName with the two lists in swapped order.
     */
    public static String sanitizeEventName(String str) {
        return AppUtils.lookupMapped(str, reservedParamPrefixes, reservedEventNames);
    }
    public static String sanitizeParamName(String str) {
        return AppUtils.lookupMapped(str, reservedEventNames, reservedParamPrefixes);
    }
    @Override
    public Object zza() {
        List list = e0_2.a_7;
        return (int) zznw.zzg();
    }
    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
