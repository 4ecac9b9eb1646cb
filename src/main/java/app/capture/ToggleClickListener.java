package app.capture;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;

import app.binding.post.PostDetailBinding;
import app.playback.VoiceViewHolder;
import profile.voice.ProfileVoicePresenterApi;

/**
 * One listener for two kinds of target, chosen by action (kind 0 was PictureSelector's own
 * lambda and is dropped). Any action other than 1 takes the last branch. The target must have the type its branch casts to.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ToggleClickListener(final Object target, final int action) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {

        switch (action) {
            case 1:
                invoke1((PostDetailBinding) target);
                return;
            default:
                invoke2((VoiceViewHolder) target);
        }
    }

    /**
     * Inserts "@" at the cursor and leaves the cursor just after it.
     */
    private static void invoke1(final PostDetailBinding $this_with) {
        EditText editText = $this_with.editText;
        // The cursor is read before setText, because setText replaces the text and resets the
        // selection.
        int selectionStart = editText.getSelectionEnd();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(new SpannableString($this_with.editText.getText()));
        SpannableStringBuilder spannable = spannableStringBuilder;
        spannable.insert($this_with.editText.getSelectionEnd(), "@");
        editText.setText(spannableStringBuilder);
        // The +1 steps over the inserted character.
        $this_with.editText.setSelection(selectionStart + 1);
    }

    private static void invoke2(final VoiceViewHolder $this) {
        ProfileVoicePresenterApi presenter = $this.itemClick;
        $this.amplitudes.isEmpty();
        presenter.playVoice();
    }
}
