package converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.network.Converter;
import app.network.Retrofit;

import gsonreflect.TypeToken;

import upload.ResponseBody;

/** A {@linkplain Converter.Factory converter} which uses Gson for JSON. */
public final class GsonConverterFactory extends Converter.Factory {

    /**
     * Both converters share this Gson instance, so its settings apply to request and response
     * bodies alike.
     */
    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter requestBodyConverter(Type type) {
        // The adapter is looked up once, when the converter is built, and reused for every value
        // it converts.
        TypeAdapter adapter = gson.getAdapter(new TypeToken<>(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                  Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(new TypeToken<>(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
