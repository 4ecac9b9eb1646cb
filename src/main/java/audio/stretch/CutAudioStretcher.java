/*
 * Converts between org.json values and plain Java maps, lists and doubles, recursively: unwrap and
 * toMap call each other when reading JSON, and wrap and toJsonObject call each other when writing
 * it. It also shortens audio by copying only as many samples as the target can hold and discarding
 * the rest of the source. Datastore corruption is rethrown unchecked instead of being handled.
 */
package audio.stretch;

import androidx.datastore.core.CorruptionException;

import com.google.android.gms.internal.measurement.zznw;

import java.math.BigDecimal;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import datastore.CorruptionHandler;

import flags.ChatApi;
import flags.SourceContainerViewHolder;

import preferences.Config;
import preferences.MutableConfig;

import rk.Intrinsics;

public final class CutAudioStretcher implements AudioStretcher, SourceContainerViewHolder, CorruptionHandler {

	public static final CutAudioStretcher INSTANCE = new CutAudioStretcher();

	/**
	 * The recursion turns a JSONObject into a LinkedHashMap through toMap, a JSONArray into a
	 * List, a BigDecimal into a double and JSONObject.NULL into null. Any other value is returned
	 * as is, so [1, {"a": null}] becomes a list of 1 and the map {a=null}.
	 */
	public static Object unwrap(Object object) throws JSONException {
		if (object instanceof JSONObject) {
			object = toMap((JSONObject) object);
		} else if (object instanceof JSONArray) {
			JSONArray array = (JSONArray) object;
			Intrinsics.checkNotNullParameter(array, "<this>");
			List<Object> list = new ArrayList<>();
			int length = array.length();
			for (int i = 0; i < length; i++) {
				list.add(unwrap(array.get(i)));
			}
			object = list;
		} else if (object instanceof BigDecimal) {
			object = ((BigDecimal) object).doubleValue();
		} else if (Intrinsics.areEqual(object, JSONObject.NULL)) {
			object = null;
		}
		return object;
	}

	/**
	 * A Map goes through toJsonObject, and each Collection or Object[] becomes a JSONArray of
	 * wrapped elements; strings, numbers and any other values pass through unchanged.
	 */
	public static Object wrap(Object object) throws JSONException {
		if (object instanceof Map) {
			object = toJsonObject((Map) object);
		} else if (object instanceof Collection<?>) {
			Collection<?> collection = (Collection<?>) object;
			if (collection == null) {
				return null;
			}
			object = new JSONArray();
			for (Object o1 : collection) {
				((JSONArray) object).put(wrap(o1));
			}
		} else if (object instanceof Object[]) {
			Object[] objectArr = (Object[]) object;
			if (objectArr == null) {
				return null;
			}

			object = new JSONArray();
			Iterator<Object> it = com.google.gson.internal.e_2.g(objectArr);
			while (it.hasNext()) {
				((JSONArray) object).put(wrap(it.next()));
			}
		}

		return object;
	}

	public static JSONObject toJsonObject(Map<?, ?> map) throws JSONException {
		if (map == null) {
			return null;
		}

		JSONObject jSONObject = new JSONObject();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object key = entry.getKey();
			// Entries whose key is not a String are dropped, not converted.
			String str = key instanceof String ? (String) key : null;
			if (str != null) {
				jSONObject.put(str, wrap(entry.getValue()));
			}
		}
		return jSONObject;
	}

	public static Map<String, Object> toMap(JSONObject jSONObject) throws JSONException {
		Intrinsics.checkNotNullParameter(jSONObject, "<this>");
		// A LinkedHashMap keeps the keys in the order the JSONObject iterator yields them.
		Map<String, Object> linkedHashMap = new LinkedHashMap<>();
		Iterator<String> keys = jSONObject.keys();
		Intrinsics.checkNotNullExpressionValue(keys, "this.keys()");
		while (keys.hasNext()) {
			String next = keys.next();
			Intrinsics.checkNotNullExpressionValue(next, "key");
			linkedHashMap.put(next, unwrap(jSONObject.get(next)));
		}
		return linkedHashMap;
	}

	@Override
	public void stretch(ShortBuffer onSet, ShortBuffer toSet, int inputNumChannels) {
		// A source with fewer samples than the target's free space is rejected; the channel count
		// is not used.
		if (onSet.remaining() < toSet.remaining()) {
			throw new IllegalArgumentException("Illegal use of CutAudioStretcher");
		}

		int cut = onSet.remaining() - toSet.remaining();
		// Lowering the limit by the surplus makes put copy exactly toSet.remaining() samples,
		// because put throws when the source holds more than the target can take. For example, 10
		// remaining against 6 gives a cut of 4.
		onSet.limit(onSet.limit() - cut);
		toSet.put(onSet);
		onSet.limit(onSet.limit() + cut);
		// Restoring the limit and moving position to it marks the trailing surplus as consumed, so
		// the caller sees an exhausted source.
		onSet.position(onSet.limit());
	}

	public static Config emptyConfig() {
		return new MutableConfig(true, 1);
	}

	@Override
	public Object handleCorruption(CorruptionException exception) {
		throw sneakyThrow(exception);
	}

	@Override
	public Object get() {
		List flags = ChatApi.flags;
		return (int) zznw.zzai();
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The cast is unchecked under erasure, so the original throwable escapes; the
		// RuntimeException return type lets callers write throw sneakyThrow(...).
		throw (T) throwable;
	}

}
