/*
 * Click listener whose branch is picked by type. Every type value reaches the default branch,
 * which flips the composer holder's ASR flag, saves it, swaps the icon and shows a matching toast.
 * first, second and third must be the holder, a TextItemBinding and an ObjectRef. The ObjectRef is
 * shared across clicks and remembers the last toast.
 */
package app.story;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.composer.PostComposerViewHolder;
import databinding.TextItemBinding;
import app.dto.StoryRelation;
import app.utils.PreferenceStore;

import kotlin.jvm.internal.Ref.ObjectRef;

import tw.welvivel.miin.R;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                // Toggles the ASR caption and replaces any toast still showing
                PostComposerViewHolder holder = (PostComposerViewHolder) this.first;
                TextItemBinding binding = (TextItemBinding) this.second;
                ObjectRef toastRef = (ObjectRef) this.third;
                // The flag is flipped in place on the holder and the new value kept locally.
                // Clicking while it is false makes it true, and the next click makes it false
                // again.
                boolean asrEnabled = holder.asrEnabled ^= true;
                // Saved under key_asr_enable, with null passed for the context argument of
                // PreferenceStore.
                PreferenceStore.INSTANCE.putBoolean(null, "key_asr_enable", asrEnabled);
                binding.ivASR.setImageResource(holder.asrEnabled ? R.drawable.ic_asr : R.drawable.ic_asr_disable);
                // The ObjectRef starts with whatever the creator stored, and a null element simply
                // skips the cancel.
                Toast previousToast = (Toast) toastRef.element;
                if (previousToast != null) {
                    previousToast.cancel();
                }
                Toast toast;
                if (holder.asrEnabled) {
                    toast = Toast.makeText(view.getContext(), R.string.asr_caption_on, Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    toast = Toast.makeText(view.getContext(), R.string.asr_caption_off, Toast.LENGTH_SHORT);
                    toast.show();
                }
                // Keeping the new toast in the shared ObjectRef lets the next click cancel it, so
                // quick repeated taps show only the latest message.
                toastRef.element = toast;
                return;
            }
        }
    }
}
