// Stand-in for Firebase Auth (com.google.firebase.auth), which can't run here: see README.
package com.google.firebase.auth;

/** A provider's token, as handed to {@link FirebaseAuth#signInWithCredential}. */
public class AuthCredential {
    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    String getToken() {
        return token;
    }
}
