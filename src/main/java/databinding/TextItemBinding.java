package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import tw.welvivel.miin.R;

/** Hand-written view binding for text_item.xml (the caption row of the voice-post composer, PostComposerViewHolder). */
public final class TextItemBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final SocialAutoCompleteTextView content;

    private TextItemBinding(@NonNull ConstraintLayout rootView, @NonNull SocialAutoCompleteTextView content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        SocialAutoCompleteTextView content = rootView.findViewById(R.id.content);
        if (content == null) {
            throw new NullPointerException("Missing required view in text_item");
        }
        return new TextItemBinding((ConstraintLayout) rootView, content);
    }
}
