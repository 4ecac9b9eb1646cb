// Stand-in for SocialView's SocialAutoCompleteTextView (com.hendraanggrian.appcompat.widget), which the
// registry does not serve: see README. The app used a fork with setOnCallAPIListener/setOnDropDownListener;
// this stand-in keeps only the members the app calls. Typing #word or @word asks the listener for
// suggestions and shows the matching adapter's drop-down; picking one replaces the word.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import ui.suggestions.CallApiListener;

public class SocialAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView {

    /** Called whenever the suggestion drop-down is shown. */
    public interface OnDropDownListener {
        void onDropDown();
    }

    private ArrayAdapter<?> hashtagAdapter;
    private ArrayAdapter<?> mentionAdapter;
    private int hashtagColor;
    private int mentionColor;
    private int hashtagBackgroundColor;
    private int mentionBackgroundColor;
    private CallApiListener callApiListener;
    private OnDropDownListener dropDownListener;

    public SocialAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public SocialAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public SocialAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThreshold(1);
        setTokenizer(new SignTokenizer());
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { onWordChanged(); }
        });
    }

    private void onWordChanged() {
        int end = getSelectionEnd();
        if (end < 0) return;
        CharSequence text = getText();
        int start = new SignTokenizer().findTokenStart(text, end);
        if (start <= 0 || start > end) return;
        char sign = text.charAt(start - 1);
        CharSequence word = text.subSequence(start, end);
        if (sign == '#') {
            if (hashtagAdapter != null) setAdapter((ArrayAdapter) hashtagAdapter);
            if (callApiListener != null) callApiListener.onCallHashtagAPI(word);
        } else if (sign == '@') {
            if (mentionAdapter != null) setAdapter((ArrayAdapter) mentionAdapter);
            if (callApiListener != null) callApiListener.onCallMentionAPI(word);
        }
    }

    @Override
    public void showDropDown() {
        super.showDropDown();
        if (dropDownListener != null) dropDownListener.onDropDown();
    }

    /** A picked user is a mention: its "@name" carries the user (see getSentToServerContent). */
    @Override
    protected CharSequence convertSelectionToString(Object item) {
        CharSequence text = super.convertSelectionToString(item);
        if (!(item instanceof ui.suggestions.MentionItem) || text.length() == 0) return text;
        android.text.SpannableString mention = new android.text.SpannableString(text);
        app.ui.HighlightColorSpan span = new app.ui.HighlightColorSpan(mentionBackgroundColor);
        span.target = new app.model2.UserInfo(((ui.suggestions.MentionItem) item).getHeight(), text.toString());
        mention.setSpan(span, 0, text.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mention;
    }

    /** A suggestion keeps its sign ("#harbor", "@lena"), so it replaces the typed sign too; a blank row picks nothing. */
    @Override
    protected void replaceText(CharSequence text) {
        Editable editable = getText();
        int end = getSelectionEnd();
        int start = new SignTokenizer().findTokenStart(editable, end);
        if (text.length() == 0 || start <= 0) return;
        if (editable.charAt(start - 1) == text.charAt(0)) start--;
        editable.replace(start, end, new android.text.SpannableStringBuilder(text).append(' '));
    }

    public void setHashtagAdapter(ArrayAdapter<?> adapter) { hashtagAdapter = adapter; }
    public void setMentionAdapter(ArrayAdapter<?> adapter) { mentionAdapter = adapter; }
    public int getHashtagColor() { return hashtagColor; }
    /**
     * These text colors are only stored for their getters; the SocialView library paints each
     * typed hashtag and mention in them.
     */
    public void setHashtagColor(int color) { hashtagColor = color; }
    public int getMentionColor() { return mentionColor; }
    public void setMentionColor(int color) { mentionColor = color; }
    public int getHashtagBackgroundColor() { return hashtagBackgroundColor; }
    public void setHashtagBackgroundColor(int color) { hashtagBackgroundColor = color; }
    public int getMentionBackgroundColor() { return mentionBackgroundColor; }
    public void setMentionBackgroundColor(int color) { mentionBackgroundColor = color; }
    public void setOnCallAPIListener(CallApiListener listener) { callApiListener = listener; }
    public void setOnDropDownListener(OnDropDownListener listener) { dropDownListener = listener; }

    /**
     * The text as the spans the server takes: a HighlightColorSpan with a target is a mention, a
     * #word a hashtag (query keeps the sign), and the text between them plain.
     */
    public java.util.List<app.model2.TextSpanDto> getSentToServerContent() {
        java.util.List<app.model2.TextSpanDto> out = new java.util.ArrayList<>();
        Editable text = getText();
        if (text == null) return out;
        StringBuilder plain = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            app.ui.HighlightColorSpan[] spans = text.getSpans(i, i + 1, app.ui.HighlightColorSpan.class);
            int end = i + 1;
            if (spans.length > 0 && spans[0].target != null && text.getSpanStart(spans[0]) == i) {
                end = text.getSpanEnd(spans[0]);
                addPlain(plain, out);
                out.add(new app.model2.TextSpanDto(app.model2.SpanType.Mention, text.subSequence(i, end).toString(), spans[0].target.getUserId(), null));
            } else if (text.charAt(i) == '#') {
                while (end < text.length() && !Character.isWhitespace(text.charAt(end)) && text.charAt(end) != '#') end++;
                if (end - i > 1) {
                    addPlain(plain, out);
                    out.add(new app.model2.TextSpanDto(app.model2.SpanType.Hashtag, null, null, text.subSequence(i, end).toString()));
                } else {
                    plain.append('#');
                }
            } else {
                plain.append(text.charAt(i));
            }
            i = end;
        }
        addPlain(plain, out);
        return out;
    }

    /** getSentToServerContent split at the first line break: the title's spans, then the content's. */
    public kotlin.Pair<java.util.List<app.model2.TextSpanDto>, java.util.List<app.model2.TextSpanDto>> getSentToServerTitleAndContent() {
        java.util.List<app.model2.TextSpanDto> title = new java.util.ArrayList<>(), content = new java.util.ArrayList<>();
        java.util.List<app.model2.TextSpanDto> out = title;
        StringBuilder plain = new StringBuilder();
        for (app.model2.TextSpanDto span : getSentToServerContent()) {
            int line = out == title && span.getType() == app.model2.SpanType.Plain ? span.getText().indexOf('\n') : -1;
            if (line < 0) {
                out.add(span);
                continue;
            }
            addPlain(plain.append(span.getText(), 0, line), title);
            addPlain(plain.append(span.getText(), line + 1, span.getText().length()), content);
            out = content;
        }
        return new kotlin.Pair<>(title, content);
    }

    private static void addPlain(StringBuilder plain, java.util.List<app.model2.TextSpanDto> out) {
        if (plain.length() == 0) return;
        out.add(new app.model2.TextSpanDto(app.model2.SpanType.Plain, plain.toString(), null, null));
        plain.setLength(0);
    }

    /** A word runs from just after its # or @ sign to the cursor; whitespace ends it. */
    private static final class SignTokenizer implements MultiAutoCompleteTextView.Tokenizer {
        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int i = cursor;
            while (i > 0) {
                char c = text.charAt(i - 1);
                if (c == '#' || c == '@') return i;
                if (Character.isWhitespace(c)) return cursor;
                i--;
            }
            return cursor;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            while (i < text.length() && !Character.isWhitespace(text.charAt(i))) i++;
            return i;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return text + " ";
        }
    }
}
