// Branches that R8 merged into GsonRequestBodyConverter.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.network.Converter;
import gsonstream.JsonWriter;
import upload.MediaType;
import upload.RequestBody;
        if (gson.generateNonExecutableJson) {
            // The prefix goes straight to the writer before JsonWriter wraps it, so it sits
            // outside the JSON document.
            writer.write(")]}'\n");
        JsonWriter jsonWriter = new JsonWriter(writer);
        if (gson.prettyPrinting) {
            jsonWriter.indent = "  ";
            jsonWriter.separator = ": ";
        jsonWriter.htmlSafe = gson.htmlSafe;
        jsonWriter.lenient = gson.lenient;
        jsonWriter.serializeNulls = gson.serializeNulls;
    }
}
