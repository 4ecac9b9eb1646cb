/*
 * Undoes the most recent voice segment when the clear control is clicked. It removes the last
 * duration from the holder's shared timestamps list and deletes the newest file in the holder's
 * post directory. It then redraws the progress segments, resets the microphone button and pushes
 * the new total time to the holder's click listener. When no segments remain, it fades out the
 * delete and play icons, sets recording active and sends amplitude 0. Every refresh reads the list
 * after the removal, so the removal must come first.
 */
package app.composer;

import android.view.View;

import tw.welvivel.miin.databinding.ItemVoiceBinding;

import java.io.File;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class ClearClickListener implements View.OnClickListener {

    // 欄位
    public final RecordViewHolder fragment;
    public final ItemVoiceBinding viewBinding;
    public final ItemVoiceBinding contentBinding;

    public ClearClickListener(RecordViewHolder fragment, ItemVoiceBinding viewBinding, ItemVoiceBinding contentBinding) {
        this.fragment = fragment;
        this.viewBinding = viewBinding;
        this.contentBinding = contentBinding;
    }

    @Override
    public void onClick(View view) {
        RecordViewHolder fragment = this.fragment;
        ItemVoiceBinding viewBinding = this.viewBinding;
        ItemVoiceBinding contentBinding = this.contentBinding;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
        Intrinsics.checkNotNullParameter(contentBinding, "$this_with");
        // A click while the list is empty does nothing, so no file is deleted and no view changes.
        if (!fragment.timestamps.isEmpty()) {
            viewBinding.recordProgressView.setProgress(-1.0d);
            CollectionsKt.removeLast(fragment.timestamps);
            // 刪除錄音資料夾中對應的檔案
            String[] files = new File(fragment.getPostDir()).list();
            if (files != null) {
                // Keeps the entry with the largest lastModified. The name == null test lets the
                // first entry win even at Long.MIN_VALUE, and on equal times the earlier entry
                // stays. Example: times 100, 300, 200 select the second file.
                String name = null;
                long newest = Long.MIN_VALUE;
                for (String candidate : files) {
                    long modified = new File(fragment.getPostDir(), candidate).lastModified();
                    if (name == null || modified > newest) {
                        name = candidate;
                        newest = modified;
                    }
                }
                if (name != null) {
                    new File(fragment.getPostDir(), name).delete();
                }
            }
            contentBinding.microphoneButton.reset();
            contentBinding.recordProgressView.setSegments(fragment.timestamps, false);
            // Total time in whole seconds is the sum of the millisecond durations divided by 1000
            // and rounded. Example: 1200 + 2700 = 3900 ms gives 3.9, which rounds to 4.
            fragment.clickListener.setRecordingTime(MathKt.roundToInt(CollectionsKt.sumOfLong(fragment.timestamps) / 1000.0f));
            if (fragment.timestamps.isEmpty()) {
                // 沒有錄音時以動畫隱藏左右兩側的視圖
                View leftView = contentBinding.iconDelete;
                // Visibility 4 is View.INVISIBLE, so an icon that is already hidden is not
                // animated again. Alpha is reset to 1 so the fade always starts fully opaque.
                if (leftView.getVisibility() != 4) {
                    leftView.setAlpha(1.0f);
                    // Slides the icon left by its own width while fading over 600 ms; the attached
                    // listener handles the end of the animation.
                    contentBinding.iconDelete.animate().alpha(0.0f).translationX(-(float) contentBinding.iconDelete.getWidth()).setDuration(600L).setListener(new HideViewOnAnimationEnd(contentBinding));
                }
                View rightView = contentBinding.iconPlay;
                if (rightView.getVisibility() != 4) {
                    rightView.setAlpha(1.0f);
                    // Translation is reset to 0 so the slide to the right always covers exactly
                    // one icon width.
                    rightView.setTranslationX(0.0f);
                    rightView.animate().alpha(0.0f).translationX(contentBinding.iconPlay.getWidth()).setDuration(600L).setListener(new HideContentOnAnimationEnd(contentBinding));
                }
                fragment.clickListener.setRecordingActive(fragment.timestamps.isEmpty());
                fragment.sendAmplitude(0);
            }
            // The post button stays enabled only while at least one segment remains.
            fragment.clickListener.setPostButtonEnabled(!fragment.timestamps.isEmpty());
            fragment.clickListener.setTimestamps(fragment.timestamps);
        }
    }
}
