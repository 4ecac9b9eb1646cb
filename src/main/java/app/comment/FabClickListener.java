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
         TimestampNavigator navigator = commentDialog.getTimestampNavigator();
         navigator.showAt(commentDialog.getParentFragmentManager(), commentDialog.getStoryId());
         break;
      case 1:
         ReadyFragment ready = (ReadyFragment)this.target;
         OnboardingViewModel onboardingViewModel = ready.getViewModel();
         kotlinx.coroutines.BuildersKt.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(onboardingViewModel), null, null, new SwitchPrivateCoroutine(onboardingViewModel, null), 3, null);
         break;
      case 2:
         SettingFragment settingFragment = (SettingFragment)this.target;
         FragmentHider hider = (FragmentHider)settingFragment.fragmentHider.getValue();
         hider.hideDialog(settingFragment.getParentFragmentManager(), settingFragment);
         break;
      default:
         SearchBinding searchBinding = (SearchBinding)this.target;
         searchBinding.searchInput.setText((CharSequence)null);
      }

   }
}
