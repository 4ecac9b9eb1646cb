/*
 * Dispatches a click on the action code fixed at construction. Code 1 toggles voice playback for a
 * VoiceViewHolder, and every other code inserts a hashtag sign into a TextItemBinding's content
 * field. Both handlers are static and touch only the target passed in.
 */
package app.capture;

import android.media.AudioManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;


import java.io.File;

import kotlin.collections.ArraysKt;
import databinding.TextItemBinding;
import app.playback.PlaybackTickRunnable;
import app.playback.VoiceViewHolder;
import app.story.StoryViewHolder2;

/**
 * One listener for three kinds of target, chosen by action (kind 0 was PictureSelector's own
 * lambda and is dropped). Any action above 2 takes the last branch. The target must have the type its branch casts to.
 * Kind 2 (StoryViewHolder2) was dropped: StoryCommands has no such command any more.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ActionClickListener2(final Object target, final int action) {
        super();
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(final View view) {
        switch (action) {
            case 1:
                invoke1((VoiceViewHolder) target);
                return;
            default:
                invoke3((TextItemBinding) target);
        }
    }
    /**
     * If the recorder is playing, this stops it and abandons audio focus. Otherwise it requests
     * transient focus and plays a random file from the post directory. Focus is requested before
     * the directory is read, so it stays requested even when nothing plays.
     */
    private static void invoke1(final VoiceViewHolder target) {
        if (target.recorder.getPlaying()) {
            target.recorder.stopPlayback();
            AudioManager audioManager = target.audioManager;
            if (audioManager != null) audioManager.abandonAudioFocus(null);
        }
        else {
            AudioManager audioManager = target.audioManager;
            if (audioManager != null) audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            File file = new File(target.getPostDirectory());
            String path = null;
            // list() yields null when the path is not a readable directory. An empty directory
            // gives an empty array, for which randomOrNull returns null. In either case path stays
            // null and playback is skipped.
            String[] names = file.list();
            if (names != null) {
                String selector = ArraysKt.randomOrNull(names, kotlin.random.Random.Default);
                if (selector != null) path = new File(target.getPostDirectory(), selector).getPath();
            }
            if (path != null) {
                target.recorder.playFile(path);
                target.mainHandler.postDelayed(new PlaybackTickRunnable(target), 200L);
            }
        }
    }


    private static void invoke3(final TextItemBinding target) {
        EditText editText = target.content;
        int selectionStart = editText.getSelectionEnd();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(new SpannableString(target.content.getText()));
        SpannableStringBuilder spannable = spannableStringBuilder;
        // The sign goes at the selection end. With text "ab" and the cursor at 2, the result is
        // "ab#" and the cursor moves to 3.
        spannable.insert(target.content.getSelectionEnd(), "#");
        editText.setText(spannableStringBuilder);
        target.content.setSelection(selectionStart + 1);
    }
}
