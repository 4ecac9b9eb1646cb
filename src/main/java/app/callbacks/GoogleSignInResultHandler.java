/*
 * Three callbacks share one stored object, and each entry point casts it differently. invoke calls
 * i0() on each b_2. b(Display) treats the object as an e9.k_2 and derives frame timing from the
 * display's refresh rate. onActivityResult treats it as a LoginActivity and finishes a Google
 * sign-in. Because the field is typed Object, each path assumes the constructor was given the
 * matching type.
 */
package app.callbacks;

import android.view.Display;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import app.loading.LoadingStateBinding;
import app.login.GoogleSignInResultCoroutine;
import app.login.LoginViewModel;
import app.ui.util.AppCompatActivityExtensionsKt;
import app.callbacks.b_2;
import kotlin.jvm.internal.Intrinsics;
import tw.welvivel.miin.R;
import tw.welvivel.miin.login.app.LoginActivity;

public final class GoogleSignInResultHandler implements d9.r_2.a_2, e9.k_2.b_2.a_2, ActivityResultCallback {
    public final Object activity;

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).i0();
    }

    public GoogleSignInResultHandler(Object obj) {
        this.activity = obj;
    }

    public final void b(Display display) {
        e9.k_2 releaseHelper = (e9.k_2) this.activity;
        Objects.requireNonNull(releaseHelper);
        if (display != null) {
            // k becomes nanoseconds per refresh and l becomes 80 percent of k, both using integer
            // math; at 60 Hz, k is 16666666 and l is 13333332.
            releaseHelper.k = (long) (1.0E9d / display.getRefreshRate());
            releaseHelper.l = (releaseHelper.k * 80) / 100;
            return;
        }
        // Without a display, both fields receive the same fixed value, so the two are always reset
        // together.
        d9.s_2.g("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        releaseHelper.k = -9223372036854775807L;
        releaseHelper.l = -9223372036854775807L;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        LoginActivity this$0 = (LoginActivity) this.activity;
        ActivityResult result = (ActivityResult) obj;
        LoginActivity.Companion companion = LoginActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only a nonzero result.a proceeds; zero leaves the screen unchanged and shows no message.
        if (result.a != 0) {
            try {
                Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(result.b);
                Intrinsics.checkNotNullExpressionValue(signInTask, "getSignedInAccountFromIntent(...)");
                // getResult rethrows a failed sign-in as ApiException. That exception, a failed
                // null check below and any other exception all land in the catch and show the
                // failure message.
                GoogleSignInAccount account = (GoogleSignInAccount) signInTask.getResult(ApiException.class);
                Intrinsics.checkNotNull(account);
                LoginViewModel viewModel = this$0.getViewModel();
                String str = account.w;
                // The account's w value is passed into GoogleSignInResultCoroutine together with
                // the view model.
                t5.b_2.g(a0.a_2.g(viewModel), null, null, new GoogleSignInResultCoroutine(viewModel, str, null), 3);
            } catch (Exception unused) {
                String string = this$0.getString(R.string.login_google_failed);
                // The failure text is shown as a snackbar or alert anchored on the binding's root
                // view.
                if (string != null) {
                    androidx.viewbinding.ViewBinding bindingHolder = this$0.binding;
                    Intrinsics.checkNotNull(bindingHolder);
                    AppCompatActivityExtensionsKt.showSnackbarOrAlert(this$0, string, ((LoadingStateBinding) bindingHolder).root);
                }
            }
        }
    }
}
