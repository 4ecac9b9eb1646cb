/*
 * Click handler that holds a host fragment and casts it by kind when clicked. Kind 0 ends any
 * swipe in progress on the comment dialog's player. It then either requests the camera permission
 * or creates an image entry and launches the image picker with it. Kind 1 moves the tutorial pager
 * forward and, on page 2, completes the tutorial. Any other kind launches the auto-translate
 * switch in the setting view model's scope.
 */
package app.comment;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.util.Objects;

import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import app.ui.SwipeCallbacks;

import onboarding2.OnboardingViewModel;


import tw.welvivel.miin.onboarding.databinding.FragmentTutorialBinding;

import app.listeners2.SettingFragment;

import app.setting.base.SettingViewModel;

import app.setting.base.SwitchAutoTranslateCoroutineKt;

import androidx.fragment.app.Fragment;

import tw.welvivel.miin.onboarding.app.TutorialFragment;

// kind selects which action runs on the host fragment
public final class PickerClickListener implements View.OnClickListener {
   public final int kind;

   public final Fragment host;

   public PickerClickListener(Fragment host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         CommentDialogFragment commentDialog = (CommentDialogFragment)this.host;
         // The player controller can be null. In that case the swipe call is skipped and the
         // camera flow still goes on.
         SwipeCallbacks player = commentDialog.getVideoPlayerController();
         if (player != null) {
            player.onSwipeEnd();
         }

         Context context = commentDialog.getContext();
         int granted;
         // 0 is PackageManager.PERMISSION_GRANTED. A null context counts as not granted, so a
         // detached dialog always takes the permission request path.
         if (context != null && context.checkSelfPermission("android.permission.CAMERA") == 0) {
            granted = 1;
         } else {
            granted = 0;
         }

         // ask for the camera permission first, otherwise open the camera with a new image entry
         if (granted == 0) {
            // The permission is requested through audioPickerLauncher. When the permission is
            // missing, the camera is not opened on this click.
            commentDialog.audioPickerLauncher.launch("android.permission.CAMERA");
         } else {
            ContentValues values = new ContentValues();
            values.put("title", "New Picture");
            values.put("description", "From Camera");
            // insert adds a MediaStore image row with the title and description set above, and
            // returns its URI. That URI can be null if the insert fails.
            Uri imageUri = commentDialog.requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The URI is kept on the dialog before the launch, and the same URI is handed to
            // imagePickerLauncher.
            commentDialog.imageUri = imageUri;
            commentDialog.imagePickerLauncher.launch(imageUri);
         }

         return;
      case 1:
         TutorialFragment tutorial = (TutorialFragment)this.host;
         ViewBinding binding = tutorial.get_binding();
         Objects.requireNonNull(binding);
         // the last page finishes the tutorial, the others move to the next page
         if (((FragmentTutorialBinding)binding).vpTutorial.getCurrentItem() == 2) {
            OnboardingViewModel viewModel = tutorial.getViewModel();
            viewModel.onTutorialComplete();
         } else {
            ViewBinding pagerBinding = tutorial.get_binding();
            Objects.requireNonNull(pagerBinding);
            ViewPager2 pager = ((FragmentTutorialBinding)pagerBinding).vpTutorial;
            // getCurrentItem is read from the pager again and incremented by exactly one page.
            pager.setCurrentItem(pager.getCurrentItem() + 1);
         }

         return;
      default:
         SettingFragment settingFragment = (SettingFragment)this.host;
         SettingViewModel settingViewModel = settingFragment.getViewModel();
         // The coroutine runs in the view model's scope, so it is not tied to the click or to the
         // fragment's view.
         kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(settingViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SwitchAutoTranslateCoroutineKt.switchAutoTranslate(settingViewModel, continuation));
         break;
      }

   }
}
