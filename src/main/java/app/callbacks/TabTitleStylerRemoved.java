// Branches that R8 merged into TabTitleStyler.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import androidx.fragment.app.Fragment;
import app.callbacks.b_2;
import rk.Intrinsics;
public final class TabTitleStyler implements d9.r_2.a_2, be.a_2.a_3, TabLayoutMediator.TabConfigurationStrategy {
    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).h0();
    @Override // be.a_2.a_3
    public final void b(be.b_2 event) {
        be.a_2.a_3 first = (be.a_2.a_3) this.fragment;
        be.a_2.a_3 second = (be.a_2.a_3) this.colorStateList;
        int marker = bd.r_2.c;
        first.b(event);
        second.b(event);
        Fragment this$0 = (ExploreFragment) this.fragment;
        int initialPosition = ExploreFragment.INITIAL_POSITION;
        Intrinsics.g(this$0, "this$0");
        Intrinsics.g(colorStateList, "$colorStateList");
                        str = this$0.c4(R.string.search_tag);
                    str = this$0.c4(R.string.search_story);
                str = this$0.c4(R.string.search_channel);
            str = this$0.c4(R.string.search_most_relevant);
        Intrinsics.d(str);
        TextView textView = new TextView(this$0.J4());
        textView.setPadding(AppUtils.dpToPixels(12), AppUtils.dpToPixels(8), AppUtils.dpToPixels(12), AppUtils.dpToPixels(8));
        ThreadLocal<TypedValue> threadLocal = x0.d_2.a;
        textView.setBackground(x0.d_2.a_2.a(resources, R.drawable.bg_search_tab, null));
        tab.b(textView);
        tab.c(str);
    }
}
