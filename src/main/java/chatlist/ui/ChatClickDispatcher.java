/*
 * Click handler in which kind selects both the action and the type target is cast to. Kind 0 sends
 * a back press through a NewChatListFragment's activity. Kind 1 inserts a '#' at the cursor of a
 * post editor. Any other kind stops a voice holder's recorder and sets its item title from the
 * post directory.
 */
package chatlist.ui;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.playback.VoiceViewHolder;
import app.post.CreateStoryFragment;
import app.binding.post.PostDetailBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ChatClickDispatcher implements View.OnClickListener {

        public final int kind;
        public final Object target;

        public ChatClickDispatcher(Object t, int k) {
            kind = k;
            target = t;
        }


        @Override
        public final void onClick(View b) {

            switch (this.kind) {

                case 0: {

                    Fragment fragment = (NewChatListFragment)this.target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    fragment.requireActivity().onBackPressed();
                    return;
                }

                case 1: {
                    PostDetailBinding binding = (PostDetailBinding)this.target;
                    CreateStoryFragment.Companion factory = CreateStoryFragment.Companion;
                    Intrinsics.checkNotNullParameter(binding, "$this_with");
                    // The cursor is read before setText, which replaces both the text and its
                    // selection. With "hi" and the cursor at 2, the text becomes "hi#" and the
                    // cursor lands at 3, after the '#'. When a range is selected, the '#' goes at
                    // its end and nothing is replaced.
                    int cursorPosition = binding.editText.getSelectionEnd();
                    SpannableString ss = new SpannableString(binding.editText.getText());
                    SpannableStringBuilder ssb = new SpannableStringBuilder(ss);
                    ssb.insert(binding.editText.getSelectionEnd(), "#");
                    binding.editText.setText(ssb);
                    binding.editText.setSelection(cursorPosition + 1);
                    return;
                }

                default: {

                    VoiceViewHolder holder = (VoiceViewHolder)this.target;
                    VoiceViewHolder.Companion companion = VoiceViewHolder.Companion;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    holder.recorder.stop();
                    holder.itemClick.setTitle(holder.getPostDirectory());
                    return;
                }
            }
        }
}
