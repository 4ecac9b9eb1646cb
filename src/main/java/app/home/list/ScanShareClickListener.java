/*
 * Handles a click in one of two ways chosen by kind. With kind 0 the target is the home
 * ActivityHomeBinding and extra its HomeActivity, and the click swaps between scan mode and share
 * mode, flipping the two groups' visibility, pausing or resuming the scanner and changing the scan
 * button's label and icon. With any other kind the target is an ItemViewHolder and extra a
 * FeedItem.TTERItem, and the item's URL is shown through the holder's item click handler. Both
 * target and extra must match kind, or the casts throw ClassCastException.
 */
package app.home.list;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import app.story.ItemViewHolder;

import app.story2.FeedItem;

import android.widget.TextView;
import databinding.ActivityHomeBinding;

import tw.welvivel.miin.R;
import tw.welvivel.miin.home.app.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScanShareClickListener implements View.OnClickListener {
    
    public final Object target;
    public final Object extra;
    public final int kind;
    
    public ScanShareClickListener(Object Host, Object extra, int type) {
        this.kind = type;
        this.target = Host;
        this.extra = extra;
    }
    
    @Override
    public final void onClick(View element) {
        
        switch (kind) {
            // 0 = HomeActivity, otherwise ItemViewHolder
            case 0:
                ActivityHomeBinding homeLayoutBinding = (ActivityHomeBinding) target;
                HomeActivity owner = (HomeActivity) extra;
                
                Intrinsics.checkNotNullParameter(homeLayoutBinding, "$this_with");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                View scanGroup = homeLayoutBinding.scanGroup;
                Intrinsics.checkNotNullExpressionValue(scanGroup, "scanGroup");
                // 0 is View.VISIBLE, so a visible scan group means scan mode is on and this click
                // switches to share mode.
                boolean isScan = scanGroup.getVisibility() == 0;
                if (isScan) {
                    Group scanGroup2 = homeLayoutBinding.scanGroup;
                    Intrinsics.checkNotNullExpressionValue(scanGroup2, "scanGroup");
                    // 8 is View.GONE; the scanner is paused while its group is gone and resumed in
                    // the other branch when the group returns.
                    scanGroup2.setVisibility(8);
                    Group shareGroup = homeLayoutBinding.shareGroup;
                    Intrinsics.checkNotNullExpressionValue(shareGroup, "shareGroup");
                    shareGroup.setVisibility(0);
                    
                    homeLayoutBinding.scanner.pause();
                    
                    ((TextView) homeLayoutBinding.btnScan.findViewById(R.id.tvScan)).setText(owner.getString(R.string.business_card));
                    // Label and icon change in the same branch as the groups, so each mode keeps
                    // its own pair: business_card with ic_qrcode in share mode, scan_qrcode with
                    // ic_scan_qrcode in scan mode.
                    homeLayoutBinding.ivScan.setImageResource(R.drawable.ic_qrcode);
                } else {
                    Group scanGroup3 = homeLayoutBinding.scanGroup;
                    Intrinsics.checkNotNullExpressionValue(scanGroup3, "scanGroup");
                    scanGroup3.setVisibility(0);
                    Group shareGroup2 = homeLayoutBinding.shareGroup;
                    Intrinsics.checkNotNullExpressionValue(shareGroup2, "shareGroup");
                    shareGroup2.setVisibility(8);
                    
                    homeLayoutBinding.scanner.resume();
                    
                    ((TextView) homeLayoutBinding.btnScan.findViewById(R.id.tvScan)).setText(owner.getString(R.string.scan_qrcode));
                    homeLayoutBinding.ivScan.setImageResource(R.drawable.ic_scan_qrcode);
                    
                }
             
                break;
            
            default:
                ItemViewHolder viewHolder = (ItemViewHolder) target;
                FeedItem.TTERItem item = (FeedItem.TTERItem) extra;
                
                int i = ItemViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                
                // showWebView gets the item's URL with null and false as its other two arguments.
                viewHolder.getItemClick().showWebView(item.getUrl(), null, false);
             
                break;
        }
    }
}
