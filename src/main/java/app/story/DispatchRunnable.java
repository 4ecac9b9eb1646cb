/*
 * Bundles three unrelated deferred actions into one Runnable, chosen by the type given to the
 * constructor. Type 0 rebinds a story comment holder with its model's content. Type 1 moves the
 * story detail comment list back to zero Y translation. Any other value scrolls the country picker
 * list to the country whose code matches the one stored under "key_current_code". The target must
 * be of the class that matches the type, or the cast throws ClassCastException.
 */
package app.story;

import android.os.BaseBundle;

import java.util.Iterator;

import app.bindings.SearchLayoutBinding;
import app.verify.ui.CountryData;
import app.verify.ui.CountryPickerDialog;
import databinding.CommentBinding;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // type selects which of the bundled actions runs on target
        switch (this.type) {
            case 0:
                StoryCommentViewHolder storyCommentViewHolder = (StoryCommentViewHolder) this.target;
                storyCommentViewHolder.bindContent(storyCommentViewHolder.getModel().content);
                return;
            case 1:
                StoryDetailFragment storyDetailFragment = (StoryDetailFragment) this.target;
                StoryDetailFragment.Companion companion = StoryDetailFragment.Companion;
                h3.a_2 commentBinding = storyDetailFragment.binding;
                ((CommentBinding) commentBinding).recyclerView.setTranslationY(0.0f);
                return;
            default:
                CountryPickerDialog countryPickerDialog = (CountryPickerDialog) this.target;
                int stable = CountryPickerDialog.STABLE;
                // With no bundle, or with no "key_current_code" string in it, the run does
                // nothing.
                BaseBundle bundle = countryPickerDialog.z;
                if (bundle != null) {
                    String string = bundle.getString("key_current_code");
                    if (string != null) {
                        // This is a linear search: index ends as the position of the first
                        // matching country, or -1 when none matches. For example, a match at the
                        // third country gives 2.
                        Iterator<CountryData> it = countryPickerDialog.getCountries().iterator();
                        int index = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                index = -1;
                                break;
                            } else if (zk.s_2.D(string, it.next().code, false)) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        h3.a_2 searchBinding = countryPickerDialog.binding;
                        ((SearchLayoutBinding) searchBinding).recyclerView.q0(index);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
