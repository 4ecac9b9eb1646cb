/*
 * Inflates or binds fragment_setting_page.xml and exposes every settings row and label it uses.
 * These cover account privacy, follower and block lists, share link, display and language options,
 * auto-translate, notifications, phone verification, feedback, legal pages, tutorial, account
 * deletion, logout and version. Both inflate overloads end in bind, which looks up each view by id
 * and throws if any lookup returns null. Otherwise it builds the binding through the private
 * constructor. Because that constructor is private, bind is the only way to get an instance, so
 * every field of a returned binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import tw.welvivel.miin.R;

/** Hand-written stand-in for the class the view-binding generator would write for fragment_setting_page.xml. */
public final class FragmentSettingPageBinding implements ViewBinding {
    /**
     * Root of the page, returned by getRoot. bind casts whatever view it receives to this type.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView iconBack;
    /**
     * returnArea, mySettingClip and divider1 are typed as plain View, so only View methods such as
     * setOnClickListener or setVisibility apply without a cast.
     */
    @NonNull public final View returnArea;
    @NonNull public final View mySettingClip;
    @NonNull public final LinearLayout llPrivateAccount;
    /**
     * ivPrivateAccount and ivAutoTranslate are bound separately from the llPrivateAccount and
     * llAutoTranslate rows. Code that changes the image must use these fields, not the row.
     */
    @NonNull public final ImageView ivPrivateAccount;
    @NonNull public final View divider1;
    @NonNull public final LinearLayout llFollowerRequestList;
    /**
     * tvFollowCount is its own view, separate from the tvFollowerList label, so a count can be
     * updated without touching the label text.
     */
    @NonNull public final TextView tvFollowCount;
    @NonNull public final TextView tvFollowerList;
    @NonNull public final TextView tvFollowingList;
    @NonNull public final TextView tvBlockList;
    @NonNull public final LinearLayout llShareLink;
    @NonNull public final TextView tvDarkMode;
    @NonNull public final TextView tvAppFontSize;
    @NonNull public final TextView tvAppLanguage;
    @NonNull public final LinearLayout llAutoTranslate;
    @NonNull public final ImageView ivAutoTranslate;
    @NonNull public final TextView tvPushNotification;
    /**
     * tvPhoneVerified and tvPhoneVerifiedBelow are two distinct views. bind requires both, so
     * neither can be dropped from the layout alone.
     */
    @NonNull public final TextView tvPhoneVerified;
    @NonNull public final TextView tvPhoneVerifiedBelow;
    @NonNull public final TextView tvFeedback;
    @NonNull public final TextView tvTermOfService;
    @NonNull public final TextView tvPrivacyPolicy;
    @NonNull public final TextView tvMiinTutorial;
    @NonNull public final TextView tvDeleteAccount;
    @NonNull public final TextView tvLogout;
    @NonNull public final TextView tvVersion;

    /**
     * The parameter list runs through many same-typed TextViews in a row. A new view must take the
     * same position in the fields, this signature, the assignments and the bind call. If it
     * doesn't, two TextViews end up swapped with no compile error.
     */
    private FragmentSettingPageBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView iconBack, @NonNull View returnArea, @NonNull View mySettingClip, @NonNull LinearLayout llPrivateAccount, @NonNull ImageView ivPrivateAccount, @NonNull View divider1, @NonNull LinearLayout llFollowerRequestList, @NonNull TextView tvFollowCount, @NonNull TextView tvFollowerList, @NonNull TextView tvFollowingList, @NonNull TextView tvBlockList, @NonNull LinearLayout llShareLink, @NonNull TextView tvDarkMode, @NonNull TextView tvAppFontSize, @NonNull TextView tvAppLanguage, @NonNull LinearLayout llAutoTranslate, @NonNull ImageView ivAutoTranslate, @NonNull TextView tvPushNotification, @NonNull TextView tvPhoneVerified, @NonNull TextView tvPhoneVerifiedBelow, @NonNull TextView tvFeedback, @NonNull TextView tvTermOfService, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvMiinTutorial, @NonNull TextView tvDeleteAccount, @NonNull TextView tvLogout, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.iconBack = iconBack;
        this.returnArea = returnArea;
        this.mySettingClip = mySettingClip;
        this.llPrivateAccount = llPrivateAccount;
        this.ivPrivateAccount = ivPrivateAccount;
        this.divider1 = divider1;
        this.llFollowerRequestList = llFollowerRequestList;
        this.tvFollowCount = tvFollowCount;
        this.tvFollowerList = tvFollowerList;
        this.tvFollowingList = tvFollowingList;
        this.tvBlockList = tvBlockList;
        this.llShareLink = llShareLink;
        this.tvDarkMode = tvDarkMode;
        this.tvAppFontSize = tvAppFontSize;
        this.tvAppLanguage = tvAppLanguage;
        this.llAutoTranslate = llAutoTranslate;
        this.ivAutoTranslate = ivAutoTranslate;
        this.tvPushNotification = tvPushNotification;
        this.tvPhoneVerified = tvPhoneVerified;
        this.tvPhoneVerifiedBelow = tvPhoneVerifiedBelow;
        this.tvFeedback = tvFeedback;
        this.tvTermOfService = tvTermOfService;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvMiinTutorial = tvMiinTutorial;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvLogout = tvLogout;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not turned into layout params, and the
     * view is left unattached.
     */
    @NonNull
    public static FragmentSettingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this layout's root. parent, if any, only
        // provides layout params.
        View root = inflater.inflate(R.layout.fragment_setting_page, parent, false);
        // A true value with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingPageBinding bind(@NonNull View rootView) {
        // Each lookup uses the id of the same name. A layout variant missing any of these ids
        // makes bind throw.
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ImageView iconBack = rootView.findViewById(R.id.iconBack);
        View returnArea = rootView.findViewById(R.id.returnArea);
        View mySettingClip = rootView.findViewById(R.id.mySettingClip);
        LinearLayout llPrivateAccount = rootView.findViewById(R.id.llPrivateAccount);
        ImageView ivPrivateAccount = rootView.findViewById(R.id.ivPrivateAccount);
        View divider1 = rootView.findViewById(R.id.divider1);
        LinearLayout llFollowerRequestList = rootView.findViewById(R.id.llFollowerRequestList);
        TextView tvFollowCount = rootView.findViewById(R.id.tvFollowCount);
        TextView tvFollowerList = rootView.findViewById(R.id.tvFollowerList);
        TextView tvFollowingList = rootView.findViewById(R.id.tvFollowingList);
        TextView tvBlockList = rootView.findViewById(R.id.tvBlockList);
        LinearLayout llShareLink = rootView.findViewById(R.id.llShareLink);
        TextView tvDarkMode = rootView.findViewById(R.id.tvDarkMode);
        TextView tvAppFontSize = rootView.findViewById(R.id.tvAppFontSize);
        TextView tvAppLanguage = rootView.findViewById(R.id.tvAppLanguage);
        LinearLayout llAutoTranslate = rootView.findViewById(R.id.llAutoTranslate);
        ImageView ivAutoTranslate = rootView.findViewById(R.id.ivAutoTranslate);
        TextView tvPushNotification = rootView.findViewById(R.id.tvPushNotification);
        TextView tvPhoneVerified = rootView.findViewById(R.id.tvPhoneVerified);
        TextView tvPhoneVerifiedBelow = rootView.findViewById(R.id.tvPhoneVerifiedBelow);
        TextView tvFeedback = rootView.findViewById(R.id.tvFeedback);
        TextView tvTermOfService = rootView.findViewById(R.id.tvTermOfService);
        TextView tvPrivacyPolicy = rootView.findViewById(R.id.tvPrivacyPolicy);
        TextView tvMiinTutorial = rootView.findViewById(R.id.tvMiinTutorial);
        TextView tvDeleteAccount = rootView.findViewById(R.id.tvDeleteAccount);
        TextView tvLogout = rootView.findViewById(R.id.tvLogout);
        TextView tvVersion = rootView.findViewById(R.id.tvVersion);
        // One combined check covers all lookups. The message does not say which id was missing, so
        // compare the ids above with the layout when it fires.
        if (toolbar == null || iconBack == null || returnArea == null || mySettingClip == null || llPrivateAccount == null || ivPrivateAccount == null || divider1 == null || llFollowerRequestList == null || tvFollowCount == null || tvFollowerList == null || tvFollowingList == null || tvBlockList == null || llShareLink == null || tvDarkMode == null || tvAppFontSize == null || tvAppLanguage == null || llAutoTranslate == null || ivAutoTranslate == null || tvPushNotification == null || tvPhoneVerified == null || tvPhoneVerifiedBelow == null || tvFeedback == null || tvTermOfService == null || tvPrivacyPolicy == null || tvMiinTutorial == null || tvDeleteAccount == null || tvLogout == null || tvVersion == null) {
            throw new NullPointerException("Missing required view in fragment_setting_page");
        }
        // rootView must be a LinearLayout, or the cast throws ClassCastException after every
        // lookup has passed.
        return new FragmentSettingPageBinding((LinearLayout) rootView, toolbar, iconBack, returnArea, mySettingClip, llPrivateAccount, ivPrivateAccount, divider1, llFollowerRequestList, tvFollowCount, tvFollowerList, tvFollowingList, tvBlockList, llShareLink, tvDarkMode, tvAppFontSize, tvAppLanguage, llAutoTranslate, ivAutoTranslate, tvPushNotification, tvPhoneVerified, tvPhoneVerifiedBelow, tvFeedback, tvTermOfService, tvPrivacyPolicy, tvMiinTutorial, tvDeleteAccount, tvLogout, tvVersion);
    }
}
