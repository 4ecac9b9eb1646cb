// Branches that R8 merged into MultiActionClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import com.luck.picture.lib.PictureSelectorActivity;
import dialog.PreviewDialog;
import sharing.ShareTextHelper;
import voice.VoiceItemBinding;
            // Mode 0: target is a PictureSelectorActivity and extra is a PreviewDialog. The dialog
            // is dismissed only while the activity is not finishing.
            case 0:
                    PictureSelectorActivity activity = (PictureSelectorActivity) target;
                    PreviewDialog dialog = (PreviewDialog) extra;
                    int requestCode = PictureSelectorActivity.M0;
                    if (!activity.isFinishing()) {
                        dialog.dismiss();
                    androidx.appcompat.widget.n_2.d(activity);
                    activity.H0 = true;
                        binding.scannerView.a();
                        binding.tvTitle.setText(fragment.c4(R.string.business_card));
                        binding.scannerView.b();
                        binding.tvTitle.setText(fragment.c4(R.string.scan_qrcode));
                    HashtagFragment.Companion companion = HashtagFragment.COMPANION;
                    if (model.hashtag != null && model.shareLink != null) {
                        a4.a_2 client = AnalyticsTracker.getClient();
                        dk.k_2[] pairArray = new dk.k_2[1];
                        String string = ShareTextHelper.build(fragment.query);
                        pairArray[0] = new dk.k_2<>("hashtag", string);
                        AnalyticsTracker.trackEvent(client, "share_hashtag", ek.c0_2.h(pairArray));
                        SettingsNavigator settingsNavigator = fragment.shareDialogNavigator;
                        SettingsNavigator.Companion.filter$default(settingsNavigator, fragment.Y3(), null, null, null, new ShareHashtag(model.hashtag, model.hashtag, model.shareLink), false, 44, null);
                {
                    VoiceItemBinding binding = (VoiceItemBinding) extra;
                    if (holder.controller.playing) {
                        binding.ivPlay.setImageResource(R.drawable.ic_voice_post_play_previous);
                            String pick = ek.k_2.R(fileList);
                                binding.ivPlay.setImageResource(R.drawable.ic_voice_post_stop_previous);
                    break;
    }
}
