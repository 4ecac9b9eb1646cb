/*
 * Combines two axis scale ratios by taking the larger, so content scaled by the result covers both
 * dimensions of the target. It also serves as a JSON object reader that hands the whole entry to
 * ReportJsonParser.parseEntry.
 */
package app.preview;

import android.util.JsonReader;

import crashreport.ReportJsonParser;

import java.io.IOException;

public final class MaxCombiner implements ViewScaleCalculator.ScaleCombiner, ReportJsonParser.ObjectParser
{
    public static final MaxCombiner INSTANCE;

    static {
        INSTANCE = new MaxCombiner();
    }

    @Override
    public float combine(final float n, final float n2) {
        return Math.max(n, n2);
    }

    @Override
    public Object read(final JsonReader jsonReader) throws IOException {
        return ReportJsonParser.parseEntry(jsonReader);
    }
}
