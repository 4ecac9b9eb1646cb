/*
 * Background color span that can also carry a UserInfo in its public target field.
 */
package app.ui;

import android.text.style.BackgroundColorSpan;

import app.model2.UserInfo;

public final class HighlightColorSpan extends BackgroundColorSpan {

    public UserInfo target;

    public HighlightColorSpan(int color) {

        super(color);

    }
}
