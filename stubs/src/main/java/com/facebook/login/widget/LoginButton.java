// Stand-in for the Facebook SDK's LoginButton (com.facebook.login.widget), which can't run here: see README.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import java.util.Arrays;
import java.util.List;

/**
 * A button that starts Facebook Login: a click starts Facebook's login screen for a result (no app
 * answers it here; a test delivers the result). The result comes back through the activity's
 * CallbackManager: RESULT_OK with the extra {@link #EXTRA_ACCESS_TOKEN} succeeds, RESULT_CANCELED
 * cancels, anything else is an error.
 */
public class LoginButton extends Button {
    /** Facebook Login's request code (CallbackManagerImpl.RequestCodeOffset.Login). */
    public static final int REQUEST_CODE = 0xface;
    public static final String ACTION_LOGIN = "com.facebook.platform.PLATFORM_ACTIVITY";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    private List<String> permissions;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
            } else if (callback != null) {
                callback.onError(new FacebookException("Facebook Login needs an activity"));
            }
        });
    }

    public void setPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
            if (resultCode == Activity.RESULT_OK && token != null) {
                callback.onSuccess(new LoginResult(new AccessToken(token)));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.onError(new FacebookException("Facebook Login failed"));
            }
            return true;
        });
    }
}
