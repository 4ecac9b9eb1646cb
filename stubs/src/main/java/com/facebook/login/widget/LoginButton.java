// Stand-in for the Facebook SDK's LoginButton (com.facebook.login.widget), which can't run here: see README.
package com.facebook.login.widget;

import android.content.Context;
import android.widget.Button;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import java.util.Arrays;
import java.util.List;

/** A button that starts Facebook Login; here a click reports at once that Facebook Login is unavailable. */
public class LoginButton extends Button {
    private List<String> permissions;
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
        setOnClickListener(v -> {
            if (callback != null) {
                callback.onError(new FacebookException("Facebook Login is not available"));
            }
        });
    }

    public void setPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
