/*
 * Undoes the last recorded segment of a voice post when the reset control is clicked. After the
 * recorder is stopped and the progress cleared, the remaining amplitudes drive the redraw. The
 * segment bar and the seconds total are recomputed from them. When none remain, the send, cancel
 * and help controls animate out over 600 ms, and the play icon, controls and timestamp are hidden.
 * Two panel bindings are held, and views are read from one or the other, so both must refer to the
 * panel being reset.
 */
package app.playback;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;

import app.ui.mic.MicPanelBinding;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import tw.welvivel.miin.R;

/**
 * Handles a reset click: stops the recorder, and if any amplitudes remain, drops the last one and
 * deletes the most recently modified file in the post directory.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final VoiceViewHolder owner;

    public final MicPanelBinding viewBinding;

    public final MicPanelBinding withBinding;

    public ResetClickListener(VoiceViewHolder postDetailFragment, MicPanelBinding micPanelBinding, MicPanelBinding micPanelBinding2) {
        this.owner = postDetailFragment;
        this.viewBinding = micPanelBinding;
        this.withBinding = micPanelBinding2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoiceViewHolder postDetailFragment = this.owner;
        MicPanelBinding micPanelBinding = this.viewBinding;
        MicPanelBinding micPanelBinding2 = this.withBinding;
        Intrinsics.checkNotNullParameter(postDetailFragment, "this$0");
        Intrinsics.checkNotNullParameter(micPanelBinding, "$viewBinding");
        Intrinsics.checkNotNullParameter(micPanelBinding2, "$this_with");
        postDetailFragment.recorder.stop();
        micPanelBinding.progress.setProgress(-1.0d);
        // With no amplitudes, only the stop and progress clear happen; no file is deleted and no
        // view is redrawn.
        if (!postDetailFragment.amplitudes.isEmpty()) {
            CollectionsKt.removeLast(postDetailFragment.amplitudes);

            // File.list returns null when the path is not a readable directory; the check below
            // then skips deletion, but the UI is still redrawn.
            String[] file = new File(postDetailFragment.getPostDirectory()).list();

            if (file != null) {
                String oggFileName = null;
                long newestModified = Long.MIN_VALUE;
                for (String name : file) {
                    long modified = new File(postDetailFragment.getPostDirectory(), name).lastModified();
                    // The first listed name seeds the candidate; because of the >= comparison,
                    // ties on modification time go to the name listed later, and listing order is
                    // not sorted.
                    if (oggFileName == null || modified >= newestModified) {
                        oggFileName = name;
                        newestModified = modified;
                    }
                }
                if (oggFileName != null) {
                   File fileToDelete = new File(postDetailFragment.getPostDirectory(), oggFileName);
                    fileToDelete.delete();
                }
            }


            micPanelBinding2.micButton.reset();
            micPanelBinding2.progress.setSegments(postDetailFragment.amplitudes, false);
            AppCompatTextView timerText = micPanelBinding.timestamp;
            // Seconds are the remaining amplitude values summed and divided by 1000, then rounded,
            // e.g. 2400 + 3700 = 6100 shows as 6.
            timerText.setText(timerText.getContext().getString(R.string.story_posting_second, Integer.valueOf(MathKt.roundToInt(((float) CollectionsKt.sumOfLong(postDetailFragment.amplitudes)) / 1000.0f))));
            // The controls are dismissed only when this click removed the last segment.
            if (postDetailFragment.amplitudes.isEmpty()) {
                View view2 = micPanelBinding2.sendButton;
                // 4 is INVISIBLE, so views already hidden are not animated again; each visible
                // view is reset to full alpha and its stored start position before sliding out.
                if (view2.getVisibility() != 4) {
                    view2.setAlpha(1.0f);
                    view2.setX(postDetailFragment.startX);
                    // Send slides left by its own width, ending just off the left edge, while
                    // fading to transparent.
                    micPanelBinding2.sendButton.animate().alpha(0.0f).x(-((float) micPanelBinding2.sendButton.getWidth())).setDuration(600L).setListener(new HideViewDListener(micPanelBinding2));
                }
                View view3 = micPanelBinding2.cancelButton;
                if (view3.getVisibility() != 4) {
                    view3.setAlpha(1.0f);
                    view3.setX(postDetailFragment.endX);
                    // Cancel slides to the panel root's width, i.e. off the right edge.
                    micPanelBinding2.cancelButton.animate().alpha(0.0f).x((float) micPanelBinding.rootView.getWidth()).setDuration(600L).setListener(new HideViewEListener(micPanelBinding2));
                }
                View view4 = micPanelBinding2.helpIcon;
                if (view4.getVisibility() != 4) {
                    view4.setAlpha(1.0f);
                    // Help moves right by its own width via translation, not absolute x, because
                    // no start position is stored for it.
                    view4.animate().alpha(0.0f).translationX((float) view4.getWidth()).setDuration(600L).setListener(new HideViewEAltListener(micPanelBinding2));
                }
                micPanelBinding2.playIcon.setVisibility(4);
                postDetailFragment.setProgressColors(0);
                micPanelBinding2.controls.setVisibility(4);
                View view5 = micPanelBinding.timestamp;
                Intrinsics.checkNotNullExpressionValue(view5, "timestamp");
                // 8 is GONE, so the timestamp takes no space; its text is cleared as well.
                view5.setVisibility(8);
                micPanelBinding.timestamp.setText("");
            }



        }

    }
}
