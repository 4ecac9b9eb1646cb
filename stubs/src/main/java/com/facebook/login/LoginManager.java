// Stand-in for Facebook Login (com.facebook.login), which needs Facebook's app and servers: see README.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
