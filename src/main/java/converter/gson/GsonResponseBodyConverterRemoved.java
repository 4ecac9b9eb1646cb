// Branches that R8 merged into GsonResponseBodyConverter.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import java.nio.charset.Charset;
import app.network.Converter;
import gsonstream.JsonReader;
import kotlintext.Charsets;
import upload.MediaType;
import upload.ResponseBody;
        // Reuse the body's reader, creating it on first use with the declared charset or UTF-8.
        ResponseBody.BomAwareReader reader = body.reader;
        if (reader == null) {
            MediaType contentType = body.contentType();
            Charset charset = contentType == null ? null : contentType.charset(Charsets.UTF_8);
            reader = new ResponseBody.BomAwareReader(body.source(), charset == null ? Charsets.UTF_8 : charset);
            // Storing the reader on the body lets a later read of the same body reuse it instead
            // of opening a second reader on the source.
            body.reader = reader;
        JsonReader jsonReader = new JsonReader(reader);
        jsonReader.lenient = gson.lenient;
            // 10 is the token that marks the end of the document.
            if (jsonReader.peek() != 10) {
}
