// Stand-in for Firebase Auth (com.google.firebase.auth), which can't run here: see README.
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook", accessToken);
    }
}
