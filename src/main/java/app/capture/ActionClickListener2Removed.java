// Branches that R8 merged into ActionClickListener2.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity$a;
import com.luck.picture.lib.instagram.c_2;
import app.collections.ArrayUtils;
import app.databinding.text.TextItemBinding;
import pickerconfig.SelectionConfig;
 * One listener for four kinds of target, chosen by action. Any action above 2 takes the last
 * branch. The target must have the type its branch casts to.
            case 0:
                invoke0((c_2) target);
                return;
            case 2:
                invoke2((StoryViewHolder2) target);
                return;
    private static void invoke0(final c_2 target) {
        // The mute flag is flipped first. Then H picks how to apply it: 0 calls g(), 1 re-applies
        // it to player I, and any other value changes only the flag and the config.
        target.E = !target.E;
        if (target.H == 0) {
            target.g();
        else if (target.H == 1) {
            target.a(target.I, target.E);
        // The new state is mirrored into the selection config: volume 0 when muted, 1 otherwise.
        c_2.f_2 volumeChangeListener = target.G;
        if (volumeChangeListener != null) {
            boolean muted = target.E;
            // This cast requires G to be the activity's $a listener.
            SelectionConfig config = ((PictureSelectorInstagramStyleActivity$a) volumeChangeListener).this$0.config;
            if (muted) {
                config.volumeLeft = 0;
                config.volumeRight = 0;
            } else {
                config.volumeLeft = 1;
                config.volumeRight = 1;
        if (target.recorder.playing) {
                String selector = ArrayUtils.pickRandom(names);
            }
        }
    }
    private static void invoke2(final StoryViewHolder2 target) {
        target.itemClick.showEmpty();
    }
        EditText editText = target.editText;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(new SpannableString(target.editText.getText()));
        spannable.insert(target.editText.getSelectionEnd(), "#");
        target.editText.setSelection(selectionStart + 1);
    }
}
