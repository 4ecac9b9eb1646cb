/*
 * Binds the views of the scan layout to typed fields. inflate creates the view tree and passes it
 * to bind, which looks up all eleven child ids, fails at once if any is missing, and wraps them
 * with the root in one instance. The constructor is private, so every instance comes from bind.
 * The two Group fields let callers show or hide the QR card's views and the scanner's views as
 * sets, because a ConstraintLayout Group applies its visibility to each view it references.
 */
package scan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import tw.welvivel.miin.R;

/** Hand-written binding for scan.xml, the add-friend screen (my QR card and the QR scanner). */
public final class ScanBinding implements ViewBinding {
    /**
     * The root is private and exposed only through getRoot, which meets the ViewBinding contract.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final TextView btnShare;
    @NonNull public final ImageView ivBack;
    @NonNull public final ImageView ivQrCode;
    @NonNull public final ImageView ivSwitch;
    @NonNull public final Group scanGroup;
    /**
     * This is the barcode scanner widget together with its viewfinder overlay.
     */
    @NonNull public final DecoratedBarcodeView scannerView;
    @NonNull public final Group shareGroup;
    @NonNull public final TextView tvNickName;
    @NonNull public final TextView tvSearch;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvUserName;

    private ScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnShare,
                        @NonNull ImageView ivBack, @NonNull ImageView ivQrCode,
                        @NonNull ImageView ivSwitch, @NonNull Group scanGroup,
                        @NonNull DecoratedBarcodeView scannerView, @NonNull Group shareGroup,
                        @NonNull TextView tvNickName, @NonNull TextView tvSearch,
                        @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.btnShare = btnShare;
        this.ivBack = ivBack;
        this.ivQrCode = ivQrCode;
        this.ivSwitch = ivSwitch;
        this.scanGroup = scanGroup;
        this.scannerView = scannerView;
        this.shareGroup = shareGroup;
        this.tvNickName = tvNickName;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false still lets the inflater build layout params for
        // that parent type. The view is then added by hand only when asked. If attachToParent is
        // true and parent is null, addView throws.
        View root = inflater.inflate(R.layout.scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScanBinding bind(@NonNull View rootView) {
        TextView btnShare = rootView.findViewById(R.id.btnShare);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivQrCode = rootView.findViewById(R.id.ivQrCode);
        ImageView ivSwitch = rootView.findViewById(R.id.ivSwitch);
        Group scanGroup = rootView.findViewById(R.id.scanGroup);
        DecoratedBarcodeView scannerView = rootView.findViewById(R.id.scannerView);
        Group shareGroup = rootView.findViewById(R.id.shareGroup);
        TextView tvNickName = rootView.findViewById(R.id.tvNickName);
        TextView tvSearch = rootView.findViewById(R.id.tvSearch);
        TextView tvTitle = rootView.findViewById(R.id.tvTitle);
        TextView tvUserName = rootView.findViewById(R.id.tvUserName);
        // If a layout change drops or renames any of these ids, binding fails here with one
        // message for all of them, not later with a null field.
        if (btnShare == null || ivBack == null || ivQrCode == null || ivSwitch == null || scanGroup == null
                || scannerView == null || shareGroup == null || tvNickName == null || tvSearch == null
                || tvTitle == null || tvUserName == null) {
            throw new NullPointerException("Missing required view in scan");
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ScanBinding((ConstraintLayout) rootView, btnShare, ivBack, ivQrCode, ivSwitch, scanGroup,
                scannerView, shareGroup, tvNickName, tvSearch, tvTitle, tvUserName);
    }
}
