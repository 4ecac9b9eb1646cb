package app.comment;

import android.view.View;

import app.navigation2.FragmentHider;

import app.navigation2.TimestampNavigator;

import onboarding2.OnboardingViewModel;

import onboarding2.SwitchPrivateCoroutine;

import app.listeners2.SettingFragment;

import share.SearchBinding;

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
         TimestampNavigator navigator = (TimestampNavigator)commentDialog.reportNavigator.getValue();
         navigator.showAt(commentDialog.Y3(), commentDialog.getStoryId());
         break;
      case 1:
         ReadyFragment ready = (ReadyFragment)this.target;
         OnboardingViewModel onboardingViewModel = ready.getViewModel();
         t5.b_2.g(a0.a_2.g(onboardingViewModel), null, null, new SwitchPrivateCoroutine(onboardingViewModel, null), 3);
         break;
      case 2:
         SettingFragment settingFragment = (SettingFragment)this.target;
         FragmentHider hider = (FragmentHider)settingFragment.fragmentHider.getValue();
         hider.hideDialog(settingFragment.Y3(), settingFragment);
         break;
      default:
         SearchBinding searchBinding = (SearchBinding)this.target;
         searchBinding.searchInput.setText((CharSequence)null);
      }

   }
}
