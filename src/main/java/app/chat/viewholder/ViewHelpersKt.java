/*
 * Small static helpers used by view holders.
 */
package app.chat.viewholder;

import android.widget.TextView;

import java.text.SimpleDateFormat;

public final class ViewHelpersKt {
    public static int combineHash(int p1, int p2, int p3) {
        // Integer.hashCode returns p1 unchanged, so 2, 3 and 5 give (2 + 3) * 5 = 25; int overflow
        // wraps silently.
        return (Integer.hashCode(p1) + p2) * p3;
    }

    public static void setFormattedValue(long time, long multiplier, SimpleDateFormat dateFormat, TextView textView) {
        // time is scaled by multiplier before formatting, and the product is read as milliseconds,
        // so 5 with a multiplier of 1000 formats 5000 ms; the product can overflow a long.
        String timeFormat = dateFormat.format(time * multiplier);
        textView.setText(timeFormat);
    }
}
