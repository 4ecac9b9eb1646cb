package playback;

import app.composer.RecordViewHolder;
import audio.AudioRecorder;
import tw.welvivel.miin.R;
import tw.welvivel.miin.databinding.ItemVoiceBinding;

/**
 * One playback tick of the voice composer's recording row (posted by the play button,
 * MultiActionClickListener): while the recorder plays the last segment, the progress bar shows how
 * far it got and the tick reposts itself every 250 ms; once playback stops, the ratio is cleared
 * and the play icon comes back. kind is the caller's lambda-group index; this class has one.
 */
public final class VoicePlayRunnable implements Runnable {
    public final RecordViewHolder holder;

    public VoicePlayRunnable(RecordViewHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AudioRecorder recorder = holder.controller;
        ItemVoiceBinding binding = holder.getBinding();
        if (recorder.getPlaying()) {
            // Fraction of the segment played, e.g. position 1.5 of duration 6.0 gives 0.25.
            binding.recordProgressView.setProgress(recorder.getPosition() / recorder.getDuration());
            holder.mainHandler.postDelayed(new VoicePlayRunnable(holder, 1), 250L);
        } else {
            binding.recordProgressView.setProgress(-1.0d);
            binding.iconPlay.setImageResource(R.drawable.ic_voice_post_play_previous);
        }
    }
}
