/*
 * Gathers several unrelated helpers: JSON parsing into integer sets and analytics event objects,
 * copying a content URI to a local file and back, and claiming or creating a reusable cancellable
 * continuation. It also does bounds-checked byte copies into and out of an IoBuffer and maps
 * integers to trend levels. Its stretch picks insert, cut or plain copy by comparing the remaining
 * sample counts of the two buffers. The static resolver in SelectionConfig and the
 * reusable-continuation field of a dispatched continuation are the shared state it reads.
 */
package audio.stretch;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import coroutines.Active;
import recaptcha.Cancelable;
import coroutines.CancellableContinuation;
import coroutines.CancellableContinuationImpl;
import coroutines.CompletedContinuation;
import coroutines.DisposeOnCancel;
import coroutines.Symbols;

import com.google.android.gms.internal.measurement.zzqf;
import com.google.common.collect.Iterators;

import app.collections.CollectionsKt;
import app.collections.MapUtils;

import dispatch.DispatchedContinuation;

import continuations.Continuation2;

import app.ui.listeners.TrendLevel;
import io.ktor.utils.io.core.InsufficientSpaceException;

import java.io.EOFException;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import files.CurrentUser;
import files.UriPathResolver;

import source.BufferedSource;
import source.RealBufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import story.api.TrendLevelMapper;

import flags.ChatApi;
import flags.SourceContainerViewHolder;

import rk.Intrinsics;

import analytics.Event;
import analytics.TrackingSource;

import buffers.IoBuffer;

import bytebuffer.ByteBufferUtil;

import app.util.io.IoHelpers;

import preferences.Config;

import selection.SelectionConfig;

import engine.ResolverProvider;

public class StretchUtils implements AudioStretcher, TrendLevelMapper, SourceContainerViewHolder {

	public static final StretchUtils INSTANCE = new StretchUtils();

	/**
	 * Throws IllegalArgumentException for zero or any negative value; 1 and above pass.
	 */
	public static void checkParallelism(int i) {
		int i2;
		if (i >= 1) {
			i2 = 1;
		} else {
			i2 = 0;
		}

		if (i2 == 0) {
			String message = android.support.v4.media.a_2.b("Expected positive parallelism level, but got ", i);
			throw new IllegalArgumentException(message.toString());
		}
	}

	/**
	 * Each key's value must be a JSONArray, else getJSONArray throws JSONException. The integers
	 * of all arrays merge into one set, so {"a":[1,2],"b":[2,3]} yields {1,2,3}.
	 */
	public static Set parseIntSet(JSONObject jSONObject) throws JSONException {
		List<Integer> arrayList = new ArrayList<>();

		Iterator<String> it = jSONObject.keys();
		Intrinsics.checkNotNullExpressionValue(it, "this.keys()");
		while (it.hasNext()) {
			JSONArray jSONArray = jSONObject.getJSONArray(it.next());
			Intrinsics.checkNotNullExpressionValue(jSONArray, "this.getJSONArray(fieldKey)");
			for (int num : toIntArray(jSONArray)) {
				arrayList.add(num);
			}
		}

		return CollectionsKt.toSet(arrayList);
	}

	public static String resolveLocalFile(Context context, String str, int i, int i2, String str2, String str3) {
		ResolverProvider resolverProvider = SelectionConfig.resolverProvider;
		// A configured resolver wins whenever it returns a non-empty path; otherwise the content
		// is copied to a local file.
		if (resolverProvider != null) {
			String resolvedPath = resolverProvider.resolve(context, str);
			if (!TextUtils.isEmpty(resolvedPath)) {
				return resolvedPath;
			}
		}

		BufferedSource bufferedSource = null;
		try {
			Uri parse = Uri.parse(str);
			String resolvePath = UriPathResolver.resolvePath(context, CurrentUser.buildFileName(str, i, i2), str2, str3);
			File file = new File(resolvePath);
			// An existing file at the computed path is returned without copying again.
			if (file.exists()) {
				return resolvePath;
			}

			InputStream stream = context.getContentResolver().openInputStream(parse);
			// A null stream becomes a NullPointerException, which the catch below turns into a
			// null result.
			Objects.requireNonNull(stream);
			InputStream inputStream = stream;
			bufferedSource = IoHelpers.buffer(IoHelpers.streamSource(inputStream));
			if (UriPathResolver.copyToFile(bufferedSource, file)) {
				return resolvePath;
			}
			// A failed copy yields null, the same as any thrown exception.
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Closes the source on both the success and failure paths, but only if it was opened
			// and is not already closed.
			if (bufferedSource != null && !((RealBufferedSource) bufferedSource).closed) {
				UriPathResolver.closeSource(bufferedSource);
			}
		}
	}

	/**
	 * Any failure, including failing to open the output stream, is printed and reported as false.
	 */
	public static boolean writeFileToUri(Context context, File file, Uri uri) {
		boolean z = false;
		try {
			return UriPathResolver.copyToStream(file, context.getContentResolver().openOutputStream(uri));
		} catch (Exception e) {
			e.printStackTrace();
			return z;
		}
	}

	public static CancellableContinuationImpl getOrCreateCancellableContinuation(Continuation2 continuation) {
		// A continuation that is not dispatched cannot hold a reusable instance, so a fresh one is
		// made with mode 1.
		if (!(continuation instanceof DispatchedContinuation)) {
			return new CancellableContinuationImpl<>(continuation, 1);
		}

		DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
		AtomicReferenceFieldUpdater updater = DispatchedContinuation.REUSABLE_CONTINUATION;
		CancellableContinuationImpl reusable;
		// Spins on the REUSABLE_CONTINUATION field. Null is marked claimed with nothing to reuse,
		// a CancellableContinuationImpl is claimed by compare-and-set, and the claimed marker or a
		// stored Throwable makes it reread. Any other state is an error.
		while (true) {
			Object state = updater.get(dispatched);
			if (state == null) {
				DispatchedContinuation.REUSABLE_CONTINUATION.set(dispatched, Symbols.REUSABLE_CLAIMED);
				reusable = null;
				break;
			}
			if (state instanceof CancellableContinuationImpl) {
				boolean claimed;
				while (true) {
					if (updater.compareAndSet(dispatched, state, Symbols.REUSABLE_CLAIMED)) {
						claimed = true;
						break;
					}
					// A failed compare-and-set retries while the field still holds the same
					// object; if the field changed, the outer loop re-examines the new state.
					if (updater.get(dispatched) != state) {
						claimed = false;
						break;
					}
				}
				if (claimed) {
					reusable = (CancellableContinuationImpl) state;
					break;
				}
				continue;
			}
			if (state != Symbols.REUSABLE_CLAIMED && !(state instanceof Throwable)) {
				throw new IllegalStateException(("Inconsistent state " + state).toString());
			}
		}

		if (reusable != null) {
			AtomicReferenceFieldUpdater stateUpdater = CancellableContinuationImpl.STATE;
			Object state = stateUpdater.get(reusable);
			boolean reset;
			// A completed continuation that still carries an idempotent resume token is not reset;
			// it is detached and replaced by a fresh instance below.
			if (state instanceof CompletedContinuation && ((CompletedContinuation) state).idempotentResume != null) {
				reusable.detachChild();
				reset = false;
			} else {
				// Put the reused continuation back into its initial state.
				CancellableContinuationImpl.DECISION_AND_INDEX.set(reusable, 536870911);
				stateUpdater.set(reusable, Active.INSTANCE);
				reset = true;
			}
			if (reset) {
				return reusable;
			}
		}
		// Reached when nothing could be reused; this path uses mode 2, unlike the mode 1 used for
		// plain continuations.
		return new CancellableContinuationImpl<>(continuation, 2);
	}

	/**
	 * A missing key yields an empty string instead of the JSONException that getString would
	 * throw.
	 */
	public static String getStringOrEmpty(JSONObject jSONObject, String str) throws JSONException {
		String str2 = "";
		if (jSONObject.has(str)) {
			str2 = jSONObject.getString(str);
		}

		Intrinsics.checkNotNullExpressionValue(str2, "this.getString(key)");
		return str2;
	}

	public static ArrayList toArrayList(Iterator it) {
		ArrayList arrayList = new ArrayList();
		// Drains the iterator, so it is exhausted afterwards.
		Iterators.addAll(arrayList, it);
		return arrayList;
	}

	public static void readBytes(IoBuffer source, byte[] bArr, int i, int i2) {
		ByteBuffer byteBuffer = source.buffer;
		int i3 = source.readPosition;
		// Unread bytes are writePosition minus readPosition. With readPosition 10 and
		// writePosition 12, asking for 4 throws EOFException unchecked.
		if (source.writePosition - i3 < i2) {
			throw sneakyThrow(new EOFException("Not enough bytes to read a byte array of size " + i2 + "."));
		}
		Intrinsics.checkNotNullParameter(byteBuffer, "$this$copyTo");
		// A read-only or non-array buffer is read through a duplicate, so the shared ByteBuffer's
		// own position stays unchanged. arrayOffset accounts for buffers that start partway into
		// their array.
		if (!byteBuffer.hasArray() || byteBuffer.isReadOnly()) {
			((ByteBuffer) byteBuffer.duplicate().position(i3)).get(bArr, i, i2);
		} else {
			System.arraycopy(byteBuffer.array(), byteBuffer.arrayOffset() + i3, bArr, i, i2);
		}
		// Advances readPosition only after the copy succeeds.
		source.consume(i2);
	}

	/**
	 * Every element must be a JSONObject with event_type and session_id, because getString and
	 * getLong throw JSONException when a key is missing. Every other field becomes null when
	 * absent, and nested objects are converted to mutable maps through CutAudioStretcher.toMap.
	 */
	public static List transform(JSONArray jSONArray) throws JSONException {
		ArrayList arrayList = new ArrayList();
		int it = 0;
		int length = jSONArray.length();
		// An empty array skips the loop and returns an empty list.
		if (length > 0) {
			while (true) {
				int i2 = it + 1;

				JSONObject inner = jSONArray.getJSONObject(it);
				Intrinsics.checkNotNullExpressionValue(inner, "this.getJSONObject(it)");

				Event event = new Event();
				String eventType = inner.getString("event_type");
				Intrinsics.checkNotNullExpressionValue(eventType, "this.getString(\"event_type\")");
				event.eventType = eventType;
				TrackingSource plan = null;
				event.userId = inner.has("user_id") ? inner.getString("user_id") : null;
				event.deviceId = inner.has("device_id") ? inner.getString("device_id") : null;
				event.timestamp = inner.has("time") ? Long.valueOf(inner.getLong("time")) : null;
				JSONObject eventProperties = inner.has("event_properties") ? inner.getJSONObject("event_properties") : null;
				event.eventProperties = eventProperties == null ? null : MapUtils.toMutableMap(CutAudioStretcher.toMap(eventProperties));
				JSONObject userProperties = inner.has("user_properties") ? inner.getJSONObject("user_properties") : null;
				event.userProperties = userProperties == null ? null : MapUtils.toMutableMap(CutAudioStretcher.toMap(userProperties));
				JSONObject groups = inner.has("groups") ? inner.getJSONObject("groups") : null;
				event.groups = groups == null ? null : MapUtils.toMutableMap(CutAudioStretcher.toMap(groups));
				JSONObject groupProperties = inner.has("group_properties") ? inner.getJSONObject("group_properties") : null;
				event.groupProperties = groupProperties == null ? null : MapUtils.toMutableMap(CutAudioStretcher.toMap(groupProperties));
				event.appVersion = inner.has("app_version") ? inner.getString("app_version") : null;
				event.platform = inner.has("platform") ? inner.getString("platform") : null;
				event.osName = inner.has("os_name") ? inner.getString("os_name") : null;
				event.osVersion = inner.has("os_version") ? inner.getString("os_version") : null;
				event.deviceBrand = inner.has("device_brand") ? inner.getString("device_brand") : null;
				event.deviceManufacturer = inner.has("device_manufacturer") ? inner.getString("device_manufacturer") : null;
				event.deviceModel = inner.has("device_model") ? inner.getString("device_model") : null;
				event.carrier = inner.has("carrier") ? inner.getString("carrier") : null;
				event.country = inner.has("country") ? inner.getString("country") : null;
				event.region = inner.has("region") ? inner.getString("region") : null;
				event.city = inner.has("city") ? inner.getString("city") : null;
				event.dma = inner.has("dma") ? inner.getString("dma") : null;
				event.language = inner.has("language") ? inner.getString("language") : null;
				event.price = inner.has("price") ? Double.valueOf(inner.getDouble("price")) : null;
				event.quantity = inner.has("quantity") ? Integer.valueOf(inner.getInt("quantity")) : null;
				event.revenue = inner.has("revenue") ? Double.valueOf(inner.getDouble("revenue")) : null;
				event.productId = inner.has("productId") ? inner.getString("productId") : null;
				event.revenueType = inner.has("revenueType") ? inner.getString("revenueType") : null;
				event.locationLat = inner.has("location_lat") ? Double.valueOf(inner.getDouble("location_lat")) : null;
				event.locationLng = inner.has("location_lng") ? Double.valueOf(inner.getDouble("location_lng")) : null;
				event.ip = inner.has("ip") ? inner.getString("ip") : null;
				event.idfa = inner.has("idfa") ? inner.getString("idfa") : null;
				event.idfv = inner.has("idfv") ? inner.getString("idfv") : null;
				event.adid = inner.has("adid") ? inner.getString("adid") : null;
				event.androidId = inner.has("android_id") ? inner.getString("android_id") : null;
				// optString with a null default gives null when the key is absent.
				event.appSetId = inner.optString("android_app_set_id", null);
				event.eventId = inner.has("event_id") ? Long.valueOf(inner.getLong("event_id")) : null;
				event.sessionId = inner.getLong("session_id");
				event.insertId = inner.has("insert_id") ? inner.getString("insert_id") : null;
				event.library = inner.has("library") ? inner.getString("library") : null;
				event.partnerId = inner.has("partner_id") ? inner.getString("partner_id") : null;
				// A plan is built only when present, and each of its four fields is null when
				// missing.
				if (inner.has("plan")) {
					JSONObject planObject = inner.getJSONObject("plan");
					Intrinsics.checkNotNullExpressionValue(planObject, "this.getJSONObject(\"plan\")");
					String branch = planObject.optString("branch", null);
					String planSource = planObject.optString("source", null);
					String version = planObject.optString("version", null);
					String versionId = planObject.optString("versionId", null);
					plan = new TrackingSource(branch, planSource, version, versionId);
				}
				event.plan = plan;

				arrayList.add(event);

				it = i2;
				if (it >= length) {
					break;
				}
			}
		}
		return arrayList;
	}

	/**
	 * An empty array yields a zero-length result, since length is -1 and the loop is skipped.
	 */
	public static int[] toIntArray(JSONArray jSONArray) {
		int count = jSONArray.length();
		int[] iArr = new int[count];
		int length = count - 1;
		if (length >= 0) {
			int i2 = 0;
			while (true) {
				int i3 = i2 + 1;
				// optInt gives 0 for elements that are not numbers, so [3, "x"] becomes [3, 0].
				iArr[i2] = jSONArray.optInt(i2);
				if (i3 > length) {
					break;
				}
				i2 = i3;
			}
		}
		return iArr;
	}

	public static void writeBytes(IoBuffer sink, byte[] bArr, int i, int i2) {
		Intrinsics.checkNotNullParameter(bArr, "source");
		ByteBuffer byteBuffer = sink.buffer;
		int i3 = sink.writePosition;
		// Free space is limit minus writePosition. With limit 16 and writePosition 12, writing 6
		// bytes throws InsufficientSpaceException with 6 requested and 4 available.
		int i4 = sink.limit - i3;
		if (i4 >= i2) {
			// slice makes index 0 match bArr[i], which is why the copy below reads from offset 0.
			ByteBuffer order = ByteBuffer.wrap(bArr, i, i2).slice().order(ByteOrder.BIG_ENDIAN);
			Intrinsics.checkNotNullExpressionValue(order, "wrap(this, offset, lengt\u2026der(ByteOrder.BIG_ENDIAN)");
			ByteBufferUtil.EmptyPool emptyPool = ByteBufferUtil.EMPTY_POOL;
			ByteBufferUtil.copyBytes(order, byteBuffer, 0, i2, i3);
			// Advances writePosition only after the bytes are in place.
			sink.produce(i2);
			return;
		}
		throw sneakyThrow(new InsufficientSpaceException("byte array", i2, i4));
	}

	@Override
	public TrendLevel toLevel(int i) {
		// Checks One, Two and Three in that order, so the first whose value equals i wins; any
		// other number maps to Zero.
		TrendLevel level = TrendLevel.One;
		if (i != level.value) {
			level = TrendLevel.Two;
			if (i != level.value) {
				level = TrendLevel.Three;
				if (i != level.value) {
					level = TrendLevel.Zero;
				}
			}
		}
		return level;
	}

	@Override
	public void stretch(ShortBuffer onSet, ShortBuffer toSet, int numChannels) {
		// A shorter source is padded by the insert stretcher.
		if (onSet.remaining() < toSet.remaining()) {
			AudioStretcher.INSERT.stretch(onSet, toSet, numChannels);

		} else if (onSet.remaining() > toSet.remaining()) {
			if (onSet.remaining() < toSet.remaining()) {
				throw new IllegalArgumentException("Illegal use of CutAudioStretcher");
			}

			// Cuts as CutAudioStretcher does: 10 source and 6 target samples drop the last 4 and
			// leave the source exhausted.
			int cut = onSet.remaining() - toSet.remaining();
			onSet.limit(onSet.limit() - cut);
			toSet.put(onSet);
			onSet.limit(onSet.limit() + cut);
			onSet.position(onSet.limit());

		} else if (onSet.remaining() > toSet.remaining()) {
			throw new IllegalArgumentException("Illegal use of PassThroughAudioStretcher");
		} else {
			// Equal counts, so put copies everything and fills the target exactly.
			toSet.put(onSet);
		}
	}

	public static int compareNullable(Comparable comparable, Comparable comparable2) {
		// The same reference, including two nulls, gives 0. Otherwise null sorts first, so (null,
		// 5) gives -1 and (5, null) gives 1.
		return comparable == comparable2 ? 0 : comparable == null ? -1 : comparable2 == null ? 1 : comparable.compareTo((Object) comparable2);
	}

	public static void attachDisposeHandle(CancellableContinuation continuation, Cancelable cancelable) {
		((CancellableContinuationImpl) continuation).invokeOnCancellation(new DisposeOnCancel(cancelable));
	}

	public static Config.Key createKey(String str) {
		return new Config.Key<>(str);
	}

	@Override
	public Object get() {
		List flags = ChatApi.flags;
		return zzqf.zzb();
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The cast is unchecked under erasure, so the original throwable escapes, and the
		// RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) throwable;
	}
}
