// Branches that R8 merged into NavClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import com.luck.picture.lib.instagram.c_2;
import app.collections.MapUtils;
import app.tuples.Tuple;
 * One listener for four kinds of target, chosen by action. Any action above 2 takes the last
 * branch. The target must have the type its branch casts to.
            case 0:
                invoke0((c_2) target);
                return;
    private static void invoke0(final c_2 $this) {
        $this.e();
        AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "share_radio", MapUtils.mapOf(new Tuple<>("from", "userpage"), new Tuple<>("user_id", $this.getUserId())));
        FragmentManager fragmentManager = $this.Y3();
        String name = model != null ? (model.nickName != null ? model.nickName : model.username) : "";
        String link = model != null ? (model.shareLink != null ? model.shareLink : "") : "";
        // Default mask 52 (32+16+4) marks the third, fifth and sixth arguments as defaulted, so
        // the values passed there are not used.
        SettingsNavigator.Companion.filter$default(navigator, fragmentManager, null, null, new ShareUser(id, name, link), null, false, 52, null);
}
