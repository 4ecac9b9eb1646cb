/*
 * Click handler that holds one target and casts it by kind when clicked. Kind 0 shows the comment
 * dialog's timestamp navigator for the dialog's story. Kind 1 calls switchPrivate on the ready
 * screen's onboarding view model. Kind 2 has the setting fragment's hider hide that fragment. Any
 * other kind clears the share-search text field.
 */
package app.comment;

import android.view.View;

import app.navigation2.FragmentHider;

import app.navigation2.TimestampNavigator;

import onboarding2.OnboardingViewModel;

import app.listeners2.SettingFragment;

import tw.welvivel.miin.story.databinding.ShareSearchDialogBinding;

import tw.welvivel.miin.onboarding.app.ReadyFragment;

// kind selects which action runs and how target is read
public final class FabClickListener implements View.OnClickListener {
   public final int kind;

   public final Object target;

   public FabClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         CommentDialogFragment commentDialog = (CommentDialogFragment)this.target;
         TimestampNavigator navigator = commentDialog.getTimestampNavigator();
         // The parent fragment manager and the story id are read when clicked, so they reflect the
         // dialog's state at that moment.
         navigator.showAt(commentDialog.getParentFragmentManager(), commentDialog.getStoryId());
         break;
      case 1:
         ReadyFragment ready = (ReadyFragment)this.target;
         OnboardingViewModel onboardingViewModel = ready.getViewModel();
         onboardingViewModel.switchPrivate();
         break;
      case 2:
         SettingFragment settingFragment = (SettingFragment)this.target;
         FragmentHider hider = settingFragment.getHider();
         // The fragment passes itself to hideDialog together with its parent fragment manager.
         hider.hideDialog(settingFragment.getParentFragmentManager(), settingFragment);
         break;
      default:
         ShareSearchDialogBinding searchBinding = (ShareSearchDialogBinding)this.target;
         // Passing null to setText leaves the field empty.
         searchBinding.etSearch.setText((CharSequence)null);
      }

   }
}
