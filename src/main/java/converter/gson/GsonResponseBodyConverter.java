/*
 * Parses a Retrofit ResponseBody into a value with a Gson TypeAdapter, reading characters through
 * a JsonReader configured by the shared Gson.
 */
package converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        // The body's reader uses the declared charset or UTF-8.
        JsonReader jsonReader = gson.newJsonReader(body.charStream());
        Object result;
        try {
            result = adapter.read(jsonReader);
            // Any token left after the adapter returns means trailing content, so the response is
            // rejected instead of having the extra data silently ignored.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed on every path, whether the parse succeeds, fails in the adapter
            // or fails the trailing-content check.
            body.close();
        }
        return result;
    }
}
