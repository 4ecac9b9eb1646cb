/*
 * Combines two axis scale ratios by taking the smaller, so content scaled by the result fits
 * inside both dimensions. As a JSON reader, it reads one object with arch, buildId and libraryName
 * string fields into a BuildIdInfo.
 */
package app.preview;

import android.util.JsonReader;

import crashreport.ReportJsonParser;

import encoding.DataEncoder;

import java.io.IOException;

import model.BuildIdInfo;

public final class MinCombiner implements ViewScaleCalculator.ScaleCombiner, ReportJsonParser.ObjectParser
{
    public static final MinCombiner INSTANCE = new MinCombiner();
    public static final MinCombiner ALTERNATE_INSTANCE = new MinCombiner();

    @Override
    public Object read(final JsonReader jsonReader) throws IOException {
        final DataEncoder encoder = ReportJsonParser.encoder;
        final BuildIdInfo.Builder builder = new BuildIdInfo.Builder();
        // The reader must be positioned at the start of an object. Reading runs through endObject,
        // so on return the reader sits just past that object.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            final String nextName = jsonReader.nextName();
            // A null name throws NullPointerException here, before the switch.
            nextName.getClass();
            switch (nextName) {
                case "arch": {
                    final String nextString = jsonReader.nextString();
                    if (nextString != null) {
                        builder.arch = nextString;
                        continue;
                    }
                    throw new NullPointerException("Null arch");
                }
                case "buildId": {
                    final String nextString2 = jsonReader.nextString();
                    if (nextString2 != null) {
                        builder.buildId = nextString2;
                        continue;
                    }
                    throw new NullPointerException("Null buildId");
                }
                case "libraryName": {
                    final String nextString3 = jsonReader.nextString();
                    if (nextString3 != null) {
                        builder.libraryName = nextString3;
                        continue;
                    }
                    throw new NullPointerException("Null libraryName");
                }
                // Unknown keys are consumed with skipValue, including nested objects or arrays,
                // which keeps the reader aligned on the next name. Keys that never appear leave
                // their builder fields unset.
                default:
                    jsonReader.skipValue();
                    continue;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public float combine(final float n, final float n2) {
        return Math.min(n, n2);
    }
}
