package converter.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.nio.charset.Charset;

import app.network.Converter;

import gsonstream.JsonReader;

import kotlintext.Charsets;

import upload.MediaType;
import upload.ResponseBody;

/**
 * Parses a response body as one JSON value and closes the body on every path, success or failure.
 */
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
        // Reuse the body's reader, creating it on first use with the declared charset or UTF-8.
        ResponseBody.BomAwareReader reader = body.reader;
        if (reader == null) {
            MediaType contentType = body.contentType();
            Charset charset = contentType == null ? null : contentType.charset(Charsets.UTF_8);
            reader = new ResponseBody.BomAwareReader(body.source(), charset == null ? Charsets.UTF_8 : charset);
            // Storing the reader on the body lets a later read of the same body reuse it instead
            // of opening a second reader on the source.
            body.reader = reader;
        }
        JsonReader jsonReader = new JsonReader(reader);
        jsonReader.lenient = gson.lenient;
        Object result;
        try {
            result = adapter.read(jsonReader);
            // 10 is the token that marks the end of the document.
            if (jsonReader.peek() != 10) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Runs even when read or the trailing check throws, so the body is always released.
            body.close();
        }
        return result;
    }
}
