/*
 * Serializes an outgoing value to JSON with a Gson TypeAdapter and wraps the bytes in an OkHttp
 * RequestBody labelled as UTF-8 JSON. Characters go through a UTF-8 writer into an in-memory Okio
 * buffer, whose contents become the body.
 */
package converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter {
    public static final MediaType MEDIA_TYPE = MediaType.Companion.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        // Configure the writer the same way Gson configures its own writers.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        // The cast to T is unchecked, so a value of the wrong type fails inside the adapter, not
        // at this line.
        adapter.write(jsonWriter, (T) value);
        // Closing the JsonWriter also closes the OutputStreamWriter, flushing its pending
        // characters into the buffer; reading the buffer before this could lose the tail of the
        // JSON.
        jsonWriter.close();
        return RequestBody.Companion.create(buffer.readByteString(), MEDIA_TYPE);
    }
}
