// Branches that R8 merged into FragmentClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.binding.feed.FeedBinding;
import app.composer.binding.ViewPagerBinding;
import app.post.ClearRecordDialogListener;
                BindingFragment feedFragment = (FeedPagerFragment)this.owner;
                int feedDefault = FeedPagerFragment.DEFAULT_VALUE;
                h3.a_2 feedBinding = feedFragment.binding;
                ((FeedBinding)feedBinding).pager.d(1, true);
                ShareBottomSheetDialog.Companion sheetCompanion = ShareBottomSheetDialog.companion;
                sheet.Z4();
                    Readiness readiness = presenter.view;
                    if (readiness != null) {
                        readiness.onMoreClick();
            case 2:
                CreateStoryFragment storyFragment = (CreateStoryFragment)this.owner;
                CreateStoryFragment.Factory storyCompanion = CreateStoryFragment.Companion;
                Intrinsics.checkNotNullParameter(storyFragment, "this$0");
                AlertListener alertListener = storyFragment.alertListener;
                // Without an alert listener no prompt appears and nothing is removed.
                if (alertListener != null) {
                    String title = storyFragment.getString(R.string.remove_audio);
                    String content = storyFragment.getString(R.string.you_will_remove_this_audio);
                    String cancelText = storyFragment.getString(R.string.cancel);
                    Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
                    CancelDialogListener cancelListener = CancelDialogListener.INSTANCE;
                    AlertButton cancelButton = new AlertButton(cancelText, cancelListener);
                    String confirmText = storyFragment.getString(R.string.confirm);
                    Intrinsics.checkNotNullExpressionValue(confirmText, "getString(...)");
                    ClearRecordDialogListener clearListener = new ClearRecordDialogListener(storyFragment);
                    // The confirm button is passed first and the cancel button second.
                    alertListener.showAlert(
                        new Alert(title, content, new AlertButton(confirmText, clearListener), cancelButton, 16)
                    );
                settingFragment.Y3().W();
                WeldeLiaFragment.Companion voiceCompanion = WeldeLiaFragment.companion;
                    h3.a_2 voiceBinding = voiceFragment.binding;
                    int currentItem = ((ViewPagerBinding)voiceBinding).viewPager.getCurrentItem();
                    if (voicePresenter.recordingRequested) {
                        t5.b_2.g(voicePresenter, voicePresenter.dispatchers.dispatcher(), null, new CombineVoiceCoroutine(voicePresenter, packageName, null), 2);
                        WeldeLiaPresenterView presenterView = voicePresenter.view;
                            presenterView.finish(null);
                    PreferenceStore.instance.putInt2(null, "key_last_post_mode", currentItem);
                break;
}
