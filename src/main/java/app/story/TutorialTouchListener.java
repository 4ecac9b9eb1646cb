/*
 * Steps through a three-stage story tutorial on each finger lift, moving which fake icon is
 * visible and updating the tutorial text. After the last stage it writes false to
 * key_is_story_tutorial_visible, hides the tutorial group and restores the bottom navigation. The
 * current stage is never stored; it is read back from which fake icon is VISIBLE.
 */
package app.story;

import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import h3.ViewBinding;

import navigation.BottomNavigationController;

import app.utils.PreferenceStore;

import storybinding.CommentBinding;

import tw.welvivel.miin.R;

public final class TutorialTouchListener implements View.OnTouchListener {
    public final CommentBinding binding;
    public final StoryDetailFragment fragment;

    public TutorialTouchListener(CommentBinding commentBinding, StoryDetailFragment storyDetailFragment) {
        this.binding = commentBinding;
        this.fragment = storyDetailFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Each tap advances the tutorial by one step
        if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
            View fakeIconPlayerControl = binding.fakeIconPlayerControl;
            // The checks run player, then share, then option. With the player icon visible, a tap
            // hides it, shows the share icon and sets the second tutorial text.
            if (fakeIconPlayerControl.getVisibility() == View.VISIBLE) {
                fakeIconPlayerControl.setVisibility(View.INVISIBLE);
                View fakeIconShareControl = binding.fakeIconShareControl;
                fakeIconShareControl.setVisibility(View.VISIBLE);
                binding.textTutorial.setText(fragment.c4(R.string.story_tutorial_two));
            } else {
                View fakeIconShareControl = binding.fakeIconShareControl;
                if (fakeIconShareControl.getVisibility() == View.VISIBLE) {
                    fakeIconShareControl.setVisibility(View.INVISIBLE);
                    View fakeIconOption = binding.fakeIconOption;
                    fakeIconOption.setVisibility(View.VISIBLE);
                    binding.textTutorial.setText(fragment.c4(R.string.story_tutorial_three));
                } else {
                    View fakeIconOption = binding.fakeIconOption;
                    // If none of the three icons is visible, the tap changes nothing but is still
                    // consumed.
                    if (fakeIconOption.getVisibility() == View.VISIBLE) {
                        PreferenceStore preferences = PreferenceStore.INSTANCE;
                        ViewBinding fragmentBinding = fragment.binding;
                        // The context comes from the fragment's own binding, cast to
                        // CommentBinding, not from the binding held by this listener, so the
                        // fragment's binding must be a CommentBinding as well.
                        preferences.putBoolean(((CommentBinding) fragmentBinding).groupTutorial.getContext(), "key_is_story_tutorial_visible", false);
                        Group groupTutorial = binding.groupTutorial;
                        groupTutorial.setVisibility(View.GONE);
                        BottomNavigationController controller = fragment.bottomNavigationController;
                        // The bar's background is set to the white00 color resource before the bar
                        // is made visible again.
                        controller.setBackgroundColorRes(R.color.white00);
                        fragment.bottomNavigationController.setVisible(true);
                    }
                }
            }
        }
        // Returning true consumes every touch, so views beneath stop receiving touches while this
        // listener is attached.
        return true;
    }
}
