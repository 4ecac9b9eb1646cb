/*
 * Binds text_item, a row with an auto-completing text field, hashtag and mention labels, an image
 * view ivASR and a bottom container. bind looks up five children by id and throws if any of them
 * is missing. It then passes the root twice, as rootView and as rootLayout, so those two fields
 * always refer to the same ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView;
import tw.welvivel.miin.R;

/** Hand-written view binding for text_item.xml (the caption row of the voice-post composer, PostComposerViewHolder). */
public final class TextItemBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    /**
     * Typed as a plain View, so only View methods are available without a cast. The id may
     * therefore name a view of any type.
     */
    @NonNull public final View bottomContainer;
    /**
     * A third-party auto-complete text view. The binding only locates it; any hashtag or mention
     * adapters must be set by the caller.
     */
    @NonNull public final SocialAutoCompleteTextView content;
    @NonNull public final AppCompatTextView hashtag;
    @NonNull public final ImageView ivASR;
    @NonNull public final AppCompatTextView mention;
    /**
     * Same object as rootView, so the two fields are always identical references.
     */
    @NonNull public final ConstraintLayout rootLayout;

    private TextItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomContainer, @NonNull SocialAutoCompleteTextView content, @NonNull AppCompatTextView hashtag, @NonNull ImageView ivASR, @NonNull AppCompatTextView mention, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.bottomContainer = bottomContainer;
        this.content = content;
        this.hashtag = hashtag;
        this.ivASR = ivASR;
        this.mention = mention;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied. The row may
        // also need parent layout params before it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the row's own root rather than the parent lets bind cast it. attachToParent
        // true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        View bottomContainer = rootView.findViewById(R.id.bottomContainer);
        SocialAutoCompleteTextView content = rootView.findViewById(R.id.content);
        AppCompatTextView hashtag = rootView.findViewById(R.id.hashtag);
        ImageView ivASR = rootView.findViewById(R.id.ivASR);
        AppCompatTextView mention = rootView.findViewById(R.id.mention);
        // rootLayout is left out of this check because it is the root view itself, which is never
        // null here.
        if (bottomContainer == null || content == null || hashtag == null || ivASR == null || mention == null) {
            throw new NullPointerException("Missing required view in text_item");
        }
        // The root carries the id rootLayout, so it is also bound under that name.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new TextItemBinding(rootLayout, bottomContainer, content, hashtag, ivASR, mention, rootLayout);
    }
}
