package app.composer;

import android.view.View;

import composerbinding.VoiceItemBinding;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Does nothing when there are no timestamps.
 */
public final class ClearClickListener implements View.OnClickListener {

    // 欄位
    public final RecordViewHolder fragment;
    public final VoiceItemBinding viewBinding;
    public final VoiceItemBinding contentBinding;

    public ClearClickListener(RecordViewHolder fragment, VoiceItemBinding viewBinding, VoiceItemBinding contentBinding) {
        this.fragment = fragment;
        this.viewBinding = viewBinding;
        this.contentBinding = contentBinding;
    }

    @Override
    public void onClick(View view) {
        RecordViewHolder fragment = this.fragment;
        VoiceItemBinding viewBinding = this.viewBinding;
        VoiceItemBinding contentBinding = this.contentBinding;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
        Intrinsics.checkNotNullParameter(contentBinding, "$this_with");
        if (!fragment.timestamps.isEmpty()) {
            // The timeline position is reset before the timestamps are changed.
            viewBinding.timelineView.setPosition(-1.0d);
            ek.o_2.z(fragment.timestamps);
            // 刪除錄音資料夾中對應的檔案
            String[] files = new File(fragment.getPostDir()).list();
            if (files != null) {
                String name = ek.k_2.R(files);
                if (name != null) {
                    new File(fragment.getPostDir(), name).delete();
                }
            }
            contentBinding.indicatorView.reset();
            contentBinding.timelineView.showTimestamps(fragment.timestamps, false);
            fragment.clickListener.setRecordingTime(k.b_2.y(ek.q_2.U(fragment.timestamps) / 1000.0f));
            // Checked again because the earlier call may have emptied the list. The hide animation
            // runs only then.
            if (fragment.timestamps.isEmpty()) {
                // 沒有錄音時以動畫隱藏左右兩側的視圖
                View leftView = contentBinding.leftView;
                // 4 is INVISIBLE. Views that are already hidden are not animated again.
                if (leftView.getVisibility() != 4) {
                    leftView.setAlpha(1.0f);
                    // The fade and slide last 600 ms, and the listener acts when they finish.
                    contentBinding.leftView.animate().alpha(0.0f).translationX(-(float) contentBinding.leftView.getWidth()).setDuration(600L).setListener(new HideViewOnAnimationEnd(contentBinding));
                }
                View rightView = contentBinding.rightView;
                if (rightView.getVisibility() != 4) {
                    rightView.setAlpha(1.0f);
                    rightView.setTranslationX(0.0f);
                    rightView.animate().alpha(0.0f).translationX(contentBinding.rightView.getWidth()).setDuration(600L).setListener(new HideContentOnAnimationEnd(contentBinding));
                }
                fragment.clickListener.setEmptyState(fragment.timestamps.isEmpty());
                fragment.sendAmplitude(0);
            }
            // Runs whether or not the list became empty, so the listener always gets the current
            // state.
            fragment.clickListener.setHasRecords(!fragment.timestamps.isEmpty());
            fragment.clickListener.setTimestamps(fragment.timestamps);
        }
    }
}
