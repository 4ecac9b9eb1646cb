// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin), which needs Play services:
// see README. The fields and statics carry the short names the app's code reads.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /** profile, email, openid and games scopes */
    public static final Scope G = new Scope("profile");
    public static final Scope H = new Scope("email");
    public static final Scope I = new Scope("openid");
    public static final Scope J = new Scope("https://www.googleapis.com/auth/games");
    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions F = new GoogleSignInOptions(3, new ArrayList<>(List.of(I, G)), null,
            false, false, false, null, null, new HashMap<>(), null);
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = F;

    public final ArrayList<Scope> b;
    public final Account w;
    public final boolean x;
    public final boolean y;
    public final boolean z;
    public final String A;
    public final String B;
    public final ArrayList<Object> C;
    public final String D;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain, Map<Integer, Object> extensions,
                               String logSessionId) {
        this.b = scopes;
        this.w = account;
        this.x = idTokenRequested;
        this.y = serverAuthCodeRequested;
        this.z = forceCodeForRefreshToken;
        this.A = serverClientId;
        this.B = hostedDomain;
        this.C = new ArrayList<>(extensions.values());
        this.D = logSessionId;
    }

    public static Map<Integer, Object> U0(List<Object> extensions) {
        Map<Integer, Object> map = new HashMap<>();
        for (int i = 0; i < extensions.size(); i++) {
            map.put(i, extensions.get(i));
        }
        return map;
    }

    public static final class Builder {
        private final GoogleSignInOptions base;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            this.base = options;
            this.serverClientId = options.A;
        }

        public Builder requestIdToken(String serverClientId) {
            // Any value is kept, null included, and null turns the ID-token request off again at
            // build; the library's builder rejects an empty ID and a second, different one.
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(3, new ArrayList<>(base.b), base.w, serverClientId != null, base.y, base.z,
                    serverClientId, base.B, U0(base.C), base.D);
        }
    }
}
