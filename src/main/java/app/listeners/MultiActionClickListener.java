/*
 * Click handler shared by three unrelated views; actionType picks the branch, and target and extra
 * are cast to that branch's types. Type 1 flips an add-friend screen between its QR scanner and
 * its business card views. Type 2 logs an event and opens a share dialog for a hashtag. Any other
 * value toggles playback of a recorded voice file. A mismatched pairing of type and objects throws
 * ClassCastException on click.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import java.io.File;

import addfriend.AddFriendFragment;
import app.analytics.AnalyticsTracker;
import app.composer.RecordViewHolder;
import app.hashtag.HashtagFragment;
import app.hashtag2.HashtagHomeModel;
import app.model2.ShareHashtag;
import app.navigation2.SettingsNavigator;
import kotlin.jvm.internal.Intrinsics;
import playback.VoicePlayRunnable;
import scan.ScanBinding;
import app.util.io.IoHelpers;
import tw.welvivel.miin.R;
import tw.welvivel.miin.databinding.ItemVoiceBinding;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object target;
    public final Object extra;
    public MultiActionClickListener(Object target, Object extra, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.extra = extra;
    }
    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 1:
                {
                    ScanBinding binding = (ScanBinding) target;
                    AddFriendFragment fragment = (AddFriendFragment) extra;
                    AddFriendFragment.Companion companion = AddFriendFragment.Companion;
                    Intrinsics.checkNotNullParameter(binding, "$this_with");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Group group = binding.scanGroup;
                    Intrinsics.checkNotNullExpressionValue(group, "scanGroup");
                    // The scan group's current visibility decides the direction, so repeated
                    // clicks alternate between the two states.
                    boolean scanVisible = group.getVisibility() == View.VISIBLE;
                    // Switches between the scanner and the shareable business card.
                    if (scanVisible) {
                        Group group2 = binding.scanGroup;
                        Intrinsics.checkNotNullExpressionValue(group2, "scanGroup");
                        group2.setVisibility(View.GONE);
                        Group group3 = binding.shareGroup;
                        Intrinsics.checkNotNullExpressionValue(group3, "shareGroup");
                        group3.setVisibility(View.VISIBLE);
                        // The scanner is paused while its group is hidden and resumed when the
                        // group is shown again, so it runs only while visible.
                        binding.scannerView.pause();
                        binding.tvTitle.setText(fragment.getString(R.string.business_card));
                        ImageView imageView = binding.ivSwitch;
                        imageView.setImageResource(R.drawable.ic_qrcode);
                    } else {
                        Group group4 = binding.scanGroup;
                        Intrinsics.checkNotNullExpressionValue(group4, "scanGroup");
                        group4.setVisibility(View.VISIBLE);
                        Group group5 = binding.shareGroup;
                        Intrinsics.checkNotNullExpressionValue(group5, "shareGroup");
                        group5.setVisibility(View.GONE);
                        binding.scannerView.resume();
                        binding.tvTitle.setText(fragment.getString(R.string.scan_qrcode));
                        ImageView imageView = binding.ivSwitch;
                        imageView.setImageResource(R.drawable.ic_scan_qrcode);
                    }
                    break;
                }
            case 2:
                {
                    HashtagHomeModel model = (HashtagHomeModel) target;
                    HashtagFragment fragment = (HashtagFragment) extra;
                    Intrinsics.checkNotNullParameter(model, "$model");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Nothing happens, not even the analytics event, unless both the hashtag and
                    // the share link are present.
                    if (model.getHashtag() != null && model.getShareLink() != null) {
                        com.amplitude.android.Amplitude client = AnalyticsTracker.getClient();
                        kotlin.Pair[] pairArray = new kotlin.Pair[1];
                        // The event's hashtag value comes from the fragment's query passed through
                        // ensureHashPrefix, not from the model's hashtag.
                        String string = IoHelpers.ensureHashPrefix(fragment.query);
                        pairArray[0] = new kotlin.Pair<>("hashtag", string);
                        AnalyticsTracker.trackEvent(client, "share_hashtag", kotlin.collections.MapsKt.mutableMapOf(pairArray));
                        SettingsNavigator settingsNavigator = fragment.getShareDialogNavigator();
                        // shareDialogNavigator is a late-initialized property; clicking before it
                        // is set throws UninitializedPropertyAccessException.
                        if (settingsNavigator == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("shareDialogNavigator");
                            throw null;
                        }
                        // The model's hashtag fills both of ShareHashtag's first two arguments.
                        settingsNavigator.filter(fragment.getParentFragmentManager(), null, null, null, new ShareHashtag(model.getHashtag(), model.getHashtag(), model.getShareLink()), false);
                    }
                    break;
                }
            default:
                {
                    RecordViewHolder holder = (RecordViewHolder) target;
                    ItemVoiceBinding binding = (ItemVoiceBinding) extra;
                    int MSG_AMPLITUDE = RecordViewHolder.MSG_AMPLITUDE;
                    Intrinsics.checkNotNullParameter(holder, "this$0");
                    Intrinsics.checkNotNullParameter(binding, "$this_with");
                    // The controller's playing flag decides the branch. A click on a playing item
                    // stops it, restores the play icon and releases audio focus.
                    if (holder.controller.getPlaying()) {
                        holder.controller.stopPlayback();
                        binding.iconPlay.setImageResource(R.drawable.ic_voice_post_play_previous);
                        holder.controller.abandonAudioFocus();
                    } else {
                        String postDir = holder.getPostDir();
                        File file = new File(postDir);
                        // File.list returns null when postDir is not a readable directory. That
                        // case and an empty directory both leave the click with no effect.
                        String[] fileList = file.list();
                        if (fileList != null) {
                            // Only the last name in the listing is played.
                            String pick = kotlin.collections.ArraysKt.lastOrNull(fileList);
                            if (pick != null) {
                                holder.controller.playFile(holder.getPostDir() + "/" + pick);
                                holder.isRecording = true;
                                // Sets isRecording and schedules VoicePlayRunnable on the holder's
                                // main handler 250 ms later. It then shows the stop icon and
                                // requests audio focus.
                                holder.mainHandler.postDelayed(new VoicePlayRunnable(holder, 1), 250L);
                                binding.iconPlay.setImageResource(R.drawable.ic_voice_post_stop_previous);
                                holder.controller.requestAudioFocus();
                            }
                        }
                    }
                    break;
                }
        }
    }
}
