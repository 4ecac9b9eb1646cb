// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which needs Play services: see README.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    /** the ID token (the app reads the field w) */
    public final String w;

    GoogleSignInAccount(String idToken) {
        this.w = idToken;
    }

    public String getIdToken() {
        return w;
    }
}
